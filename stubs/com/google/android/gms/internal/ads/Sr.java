package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' holder of the session service (obfuscated Sr). */
public class Sr
{
    public Object v;
}
