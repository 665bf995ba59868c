package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated j3_2). */
public final class j3_2
{
    public static final FlagValue w = new FlagValue(null);
}
