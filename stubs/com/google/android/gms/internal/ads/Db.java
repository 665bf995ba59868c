package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' native ad (obfuscated Db): a blank ad with a body only. */
public class Db extends NativeAd
{
    public wj c;

    public CharSequence a()
    {
        return "Ad";
    }

    public CharSequence e()
    {
        return null;
    }

    public CharSequence f()
    {
        return null;
    }

    public CharSequence g()
    {
        return null;
    }

    public Double h()
    {
        return null;
    }

    public CharSequence i()
    {
        return null;
    }
}
