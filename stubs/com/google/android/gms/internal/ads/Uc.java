package com.google.android.gms.internal.ads;

import android.app.Activity;

import adsdk.RewardCallback;

/** Stand-in for Google Mobile Ads' rewarded interstitial ad (obfuscated Uc). */
public class Uc
{
    public void b(Activity activity, RewardCallback callback)
    {
        callback.onAdDismissed();
    }
}
