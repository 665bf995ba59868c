package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' flag holder (obfuscated g8): off by default. */
public final class g8
{
    public static final Flag c = new Flag();

    public static final class Flag
    {
        public Object p()
        {
            return Boolean.FALSE;
        }
    }
}
