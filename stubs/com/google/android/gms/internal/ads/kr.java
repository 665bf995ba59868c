package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' mediation interstitial listener (obfuscated kr). */
public class kr
{
    public Object w;
}
