package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' ad configuration (obfuscated Tq). */
public class Tq
{
    public boolean i0;
    public Object x0;
}
