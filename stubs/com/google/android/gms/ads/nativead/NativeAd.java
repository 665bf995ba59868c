package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd and its loaded listener. */
public abstract class NativeAd
{
    public interface OnNativeAdLoadedListener
    {
        void onNativeAdLoaded(NativeAd ad);
    }
}
