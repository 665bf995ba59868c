package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' result receiver (obfuscated GC). */
public interface GC
{
    void x1(Object result);
}
