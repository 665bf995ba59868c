package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' checks and logging helpers (obfuscated Cs). */
public final class Cs
{
    public static void Z(boolean state)
    {
        if (!state)
            throw new IllegalStateException();
    }
}
