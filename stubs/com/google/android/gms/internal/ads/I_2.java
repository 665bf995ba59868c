package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's FLAC seek-table seek map inside Google Mobile Ads (obfuscated I_2). */
public class I_2 implements T_2
{
    public I_2(J_2 metadata, long firstFrameOffset, int kind)
    {
    }
}
