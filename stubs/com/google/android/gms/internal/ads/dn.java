package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' executor (obfuscated dn). */
public class dn
{
    public void b(Runnable task)
    {
        task.run();
    }
}
