package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): the visibility tracker.
 */
public class n5
{
    public long a;
    public long b;
    public long c;
    public boolean d;
}
