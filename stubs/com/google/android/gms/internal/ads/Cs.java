package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' checks and logging helpers (obfuscated Cs). */
public final class Cs
{
    public static void Z(boolean state)
    {
        if (!state)
            throw new IllegalStateException();
    }

    /** The words of a line. */
    public static String[] H(String text, boolean keepPunctuation)
    {
        return text.trim().isEmpty() ? new String[0] : text.trim().split("[^\\p{L}\\p{N}']+");
    }

    public static void r(String message, Throwable error)
    {
        android.util.Log.e("Ads", message, error);
    }

    public static int d(String token)
    {
        return token.hashCode();
    }
}
