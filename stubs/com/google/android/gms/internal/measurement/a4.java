package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag group (obfuscated a4): only the type is named. */
public interface a4
{
}
