package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag-group holder (obfuscated d3). */
public final class d3
{
    public static final FlagValue w = new FlagValue(null);
}
