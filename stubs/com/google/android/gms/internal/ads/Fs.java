package com.google.android.gms.internal.ads;

import java.util.PriorityQueue;

/** Stand-in for Google Mobile Ads' shingle hashing helpers (obfuscated Fs). */
public final class Fs
{
    public static void L(int maxSize, long hash, String shingle, int length, PriorityQueue queue)
    {
        Y5 entry = new Y5();
        entry.b = hash;
        queue.add(entry);
        if (queue.size() > maxSize)
            queue.poll();
    }

    public static long P(int count, String[] tokens)
    {
        long hash = 0;
        for (int i = 0; i < count; i++)
            hash = (hash * 16785407L + (Cs.d(tokens[i]) + 2147483647L) % 1073807359L) % 1073807359L;
        return hash;
    }

    public static String t(String[] tokens, int from, int count)
    {
        return String.join(" ", java.util.Arrays.copyOfRange(tokens, from, from + count));
    }

    public static long c(int exponent, long base)
    {
        long result = 1;
        for (int i = 0; i < exponent; i++)
            result = result * base % 1073807359L;
        return result;
    }
}
