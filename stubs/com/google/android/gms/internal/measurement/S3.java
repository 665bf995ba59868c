package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase measurement flag definition (obfuscated S3), at a plain default. */
public final class S3
{
    public static final FlagValue a = new FlagValue(false);
}
