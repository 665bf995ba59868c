package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.RemoteInterstitial;
import viewmodel.LoadedAd;

/**
 * Stand-in for Google Mobile Ads' interstitial ad (obfuscated ca): a blank ad whose show
 * reports opened, impression and closed to its content callback.
 */
public class ca extends LoadedAd
{
    public final RemoteInterstitial c = new RemoteInterstitial();
    public int shows;

    public void b(Activity activity)
    {
        shows++;
        if (c.callback == null)
            return;
        c.callback.callback.onAdOpened();
        c.callback.callback.onAdImpression();
        c.callback.callback.onAdClosed();
    }
}
