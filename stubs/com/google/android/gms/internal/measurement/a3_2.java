package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated a3_2). */
public final class a3_2
{
    public static final FlagValue w = new FlagValue(null);
}
