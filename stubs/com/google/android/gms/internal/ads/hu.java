package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' overlay info parcel (obfuscated hu): state and URL. */
public class hu
{
    public int a;
    public String b;
}
