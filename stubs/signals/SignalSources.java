package signals;

/**
 * Stand-in for a Google Mobile Ads SDK internal: where the device and ad signals come from.
 */
public class SignalSources
{
    public Object deviceSignals;
    public Object adSignals;
}
