package com.google.android.gms.internal.ads;

/** Stand-in for a protobuf message builder inside Google Mobile Ads (obfuscated a4). */
public abstract class a4 extends PB
{
}
