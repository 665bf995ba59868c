package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag group (obfuscated I3_2): only the type is named. */
public interface I3_2
{
}
