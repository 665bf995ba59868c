package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' hash queue entry (obfuscated Y5): the hash value. */
public class Y5
{
    public long b;
}
