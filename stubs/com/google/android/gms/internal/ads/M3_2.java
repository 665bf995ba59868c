package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' URL ping record (obfuscated M3_2). */
public class M3_2
{
    public M3_2(long time, String id, String url, int code)
    {
    }
}
