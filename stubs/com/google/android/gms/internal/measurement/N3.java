package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated N3). */
public final class N3
{
    public static final FlagValue w = new FlagValue(null);
}
