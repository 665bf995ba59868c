package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag definition (obfuscated b4), at a plain default. */
public final class b4
{
    public static final FlagValue a = new FlagValue(false);
}
