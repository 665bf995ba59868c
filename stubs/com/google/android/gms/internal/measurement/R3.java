package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag group (obfuscated R3): only the type is named. */
public interface R3
{
}
