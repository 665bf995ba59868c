package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' failure result (obfuscated Mx). */
public class Mx
{
    public Mx(String message, int kind)
    {
    }
}
