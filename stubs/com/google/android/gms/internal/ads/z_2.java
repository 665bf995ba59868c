package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's ExtractorInput inside Google Mobile Ads (obfuscated z_2): peekFully. */
public interface z_2
{
    boolean G(byte[] target, int offset, int length, boolean allowEndOfInput);
}
