package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/** Stand-in for Google Mobile Ads' hash encoder (obfuscated X5): a hash as big-endian bytes. */
public class X5
{
    public X5(int kind)
    {
    }

    public byte[] B1(long hash)
    {
        return ByteBuffer.allocate(8).putLong(hash).array();
    }
}
