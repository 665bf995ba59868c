package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag definition (obfuscated J3_2), at a plain default. */
public final class J3_2
{
    public static final FlagValue a = new FlagValue(false);
}
