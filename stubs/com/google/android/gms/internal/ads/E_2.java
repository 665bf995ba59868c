package com.google.android.gms.internal.ads;

/** Stand-in for an ExoPlayer type inside Google Mobile Ads (obfuscated E_2): only the type. */
public interface E_2
{
}
