package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): touch and click counters.
 */
public class u_2
{
    public long a;
    public long b;
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
}
