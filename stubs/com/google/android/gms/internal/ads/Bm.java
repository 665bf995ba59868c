package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's ParsableByteArray inside Google Mobile Ads (obfuscated Bm): its data. */
public class Bm
{
    public final byte[] a;

    public Bm(int length)
    {
        a = new byte[length];
    }
}
