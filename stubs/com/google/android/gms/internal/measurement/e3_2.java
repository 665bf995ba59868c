package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag group (obfuscated e3_2): only the type is named. */
public interface e3_2
{
}
