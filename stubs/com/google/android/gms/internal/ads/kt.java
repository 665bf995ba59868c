package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): the signal client config.
 */
public class kt
{
    public Object a;
    public Object b;
    public Object c;
}
