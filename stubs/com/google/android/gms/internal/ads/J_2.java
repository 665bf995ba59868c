package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's FlacStreamMetadata inside Google Mobile Ads (obfuscated J_2): only the type. */
public class J_2
{
}
