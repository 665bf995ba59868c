package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' stored-ping task (obfuscated wj). */
public class wj implements Runnable
{
    public wj(dn executor, int kind, M3_2 report)
    {
    }

    @Override
    public void run()
    {
    }
}
