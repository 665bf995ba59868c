package com.google.android.gms.internal.ads;

/**
 * The app's string helpers.
 */
public final class DA
{
    /** a followed by b. */
    public static String g(String a, String b)
    {
        return a + b;
    }
}
