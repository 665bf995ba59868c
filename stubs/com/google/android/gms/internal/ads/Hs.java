package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' OMID ad session (obfuscated Hs): finish. */
public class Hs
{
    public void a()
    {
    }
}
