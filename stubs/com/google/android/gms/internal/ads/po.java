package com.google.android.gms.internal.ads;

import java.util.Arrays;

/** Stand-in for ExoPlayer's Util inside Google Mobile Ads (obfuscated po): binary search floor. */
public final class po
{
    public static int j(long[] values, long value, boolean stayInBounds)
    {
        int index = Arrays.binarySearch(values, value);
        return index >= 0 ? index : Math.max(-index - 2, stayInBounds ? 0 : -1);
    }
}
