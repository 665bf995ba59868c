package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): default ad signals.
 */
public class rt
{
    public static r4 a;
}
