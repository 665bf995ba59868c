package com.google.android.gms.internal.ads;

/**
 * The app's string helpers.
 */
public final class StringHelpers
{
    /** a followed by b. */
    public static String concat(String a, String b)
    {
        return a + b;
    }
}
