package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag definition (obfuscated l3_2), at a plain default. */
public final class l3_2
{
    public static final FlagValue b = new FlagValue(false);
}
