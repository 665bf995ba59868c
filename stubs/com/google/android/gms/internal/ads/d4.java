package com.google.android.gms.internal.ads;

/** Stand-in for a protobuf message inside Google Mobile Ads (obfuscated d4): its bytes. */
public interface d4
{
    byte[] d();
}
