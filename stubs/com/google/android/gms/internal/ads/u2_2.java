package com.google.android.gms.internal.ads;

import java.util.Comparator;

/** Stand-in for Google Mobile Ads' hash queue comparator (obfuscated u2_2). */
public class u2_2 implements Comparator<Object>
{
    public u2_2(int kind)
    {
    }

    @Override
    public int compare(Object a, Object b)
    {
        return Long.compare(((Y5) a).b, ((Y5) b).b);
    }
}
