package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's FLAC seek table inside Google Mobile Ads (obfuscated nz): sample numbers. */
public class nz
{
    public long[] w;
}
