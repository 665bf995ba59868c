package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' callback holder (obfuscated lj). */
public class lj implements GC
{
    @Override
    public void x1(Object result)
    {
    }
}
