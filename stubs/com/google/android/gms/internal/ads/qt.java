package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): default device signals.
 */
public class qt
{
    public static r4 a;
}
