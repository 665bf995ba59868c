package com.google.android.gms.internal.measurement;

import java.util.Arrays;

/**
 * The app's array helpers.
 */
public final class ArrayHelpers
{
    /** The array grown or cut to newLength. */
    public static byte[] resize(int newLength, byte[] src)
    {
        return Arrays.copyOf(src, newLength);
    }

    /** The array grown or cut to newLength. */
    public static String[] resize(int newLength, String[] src)
    {
        return Arrays.copyOf(src, newLength);
    }

    /** The array grown or cut to newLength. */
    public static <T> T[] resize(T[] src, int newLength)
    {
        return Arrays.copyOf(src, newLength);
    }
}
