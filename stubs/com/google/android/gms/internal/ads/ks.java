package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' attribution manager (obfuscated ks): its executor. */
public class ks
{
    public dn a;
}
