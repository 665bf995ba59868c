package app.consent;

import com.google.android.gms.internal.ads.Kt;

/** Stand-in for Google Play services' Clearcut log event builder. */
public class ConsentTask
{
    public int code;

    public ConsentTask(Kt logger, byte[] data)
    {
    }

    public void submit()
    {
    }
}
