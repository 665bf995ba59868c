package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag definition (obfuscated P3), at a plain default. */
public final class P3
{
    public static final FlagValue g = new FlagValue(false), d = new FlagValue(false);
}
