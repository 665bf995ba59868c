package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag group (obfuscated t3_2): only the type is named. */
public interface t3_2
{
}
