package adclient;

/** Stand-in for Google Mobile Ads' client flag reader (as the web bridge names it): each flag answers its default. */
public final class AdClientConfig
{
    public static final AdClientConfig instance = new AdClientConfig();
    public final ClientConfig.Flags flags = new ClientConfig.Flags();
}
