package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads flag (obfuscated B7): its default value. */
public class B7
{
    public final Object value;

    public B7(Object value)
    {
        this.value = value;
    }
}
