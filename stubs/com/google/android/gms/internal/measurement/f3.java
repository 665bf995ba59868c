package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag definition (obfuscated f3), at a plain default. */
public final class f3
{
    public static final FlagValue a = new FlagValue(0L);
}
