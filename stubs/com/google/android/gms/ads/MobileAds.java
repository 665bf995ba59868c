package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for Google Mobile Ads' entry point: initialization completes at once. */
public final class MobileAds
{
    public static void initialize(Context context, OnInitializationCompleteListener listener)
    {
        // Called at once with null status, unlike the SDK's later callback.
        listener.onInitializationComplete(null);
    }
}
