package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' native-ad listener wrapper (obfuscated p9). */
public class p9
{
    public final Object listener;

    public p9(Object listener, int kind)
    {
        this.listener = listener;
    }

    public void deliver(NativeAd ad)
    {
        ((NativeAd.OnNativeAdLoadedListener) listener).onNativeAdLoaded(ad);
    }
}
