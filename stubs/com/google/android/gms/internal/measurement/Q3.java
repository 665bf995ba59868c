package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated Q3). */
public final class Q3
{
    public static final FlagValue w = new FlagValue(null);
}
