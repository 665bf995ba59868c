package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' stored-ping task and native ad image (obfuscated wj). */
public class wj implements Runnable
{
    public Object x;

    public wj(dn executor, int kind, M3_2 report)
    {
    }

    @Override
    public void run()
    {
    }
}
