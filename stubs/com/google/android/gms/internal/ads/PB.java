package com.google.android.gms.internal.ads;

/** Stand-in for a protobuf builder inside Google Mobile Ads (obfuscated PB): build. */
public abstract class PB
{
    public abstract Object b();
}
