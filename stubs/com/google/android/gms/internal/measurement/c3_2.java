package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase measurement's main flag definitions (obfuscated c3_2), at plain defaults. */
public final class c3_2
{
    public static final FlagValue j = new FlagValue(0L), k = new FlagValue(""), Z = new FlagValue(0L), w = new FlagValue(0L), C = new FlagValue(false), m0 = new FlagValue(0L), a = new FlagValue(0L);
}
