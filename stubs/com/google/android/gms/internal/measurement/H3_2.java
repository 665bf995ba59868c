package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated H3_2). */
public final class H3_2
{
    public static final FlagValue w = new FlagValue(null);
}
