package app.consent;

import com.google.android.gms.internal.ads.Kt;

/**
 * Stand-in for UMP's task that sends the app's assets to the consent form, and for Google Play
 * services' Clearcut log event builder (the same shortened name).
 */
public class ConsentTask implements Runnable
{
    public int code;

    public ConsentTask(ConsentController controller, int kind)
    {
    }

    public ConsentTask(Kt logger, byte[] data)
    {
    }

    @Override
    public void run()
    {
    }

    public void submit()
    {
    }
}
