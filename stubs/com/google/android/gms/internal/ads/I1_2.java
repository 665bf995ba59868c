package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's OggSeeker inside Google Mobile Ads (obfuscated I1_2). */
public interface I1_2
{
    T_2 b();

    void d(long position);

    long i(E_2 input);
}
