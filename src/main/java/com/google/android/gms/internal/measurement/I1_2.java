package com.google.android.gms.internal.measurement;

import java.util.Arrays;

/**
 * The app's array helpers.
 */
public final class I1_2
{
    /** The array grown or cut to newLength. */
    public static byte[] i(int newLength, byte[] src)
    {
        return Arrays.copyOf(src, newLength);
    }

    /** The array grown or cut to newLength. */
    public static String[] k(int newLength, String[] src)
    {
        return Arrays.copyOf(src, newLength);
    }

    /** The array grown or cut to newLength. */
    public static <T> T[] j(T[] src, int newLength)
    {
        return Arrays.copyOf(src, newLength);
    }
}
