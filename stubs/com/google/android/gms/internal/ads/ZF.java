package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' FutureCallback failure half (obfuscated ZF). */
public interface ZF
{
    void v(Throwable error);
}
