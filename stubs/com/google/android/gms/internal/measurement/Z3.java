package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated Z3). */
public final class Z3
{
    public static final FlagValue w = new FlagValue(null);
}
