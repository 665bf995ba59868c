/*
 * Receives the result of an interstitial load for an AutoPublishAds owner and records it there. A
 * failure clears the stored ad and its ready flag. A success stores the ad, marks it ready, and
 * attaches an AdViewCallback as the ad's content callback through its remote interface. Exceptions
 * on either path are logged rather than propagated.
 */
package ads.promo;

import logging.ErrorLogger;

import ads.autopublish.AutoPublishAds;

import adcallbacks.AdFailure;

import adclient.ContentCallbackWrapper;
import adclient.RemoteInterstitial;

import android.os.RemoteException;
import android.util.Log;

import adutil.AdLog;

import com.google.android.gms.internal.ads.ca;

import viewmodel.LoadedAd;
import viewmodel.ViewModelBase;

public final class AdLoadCallback extends ViewModelBase {
    public final AutoPublishAds owner;

    public AdLoadCallback(AutoPublishAds ads) {
        this.owner = ads;
    }

    @Override
    public final void onAdFailedToLoad(AdFailure adError) {
        try {
            AutoPublishAds ads = this.owner;
            // The reference and the flag are reset together, so the owner does not keep a failed
            // ad marked as ready.
            ads.interstitialAd = null;
            ads.interstitialReady = false;
        } catch (Exception ex) {
            ErrorLogger.log("Error_MLGA_AdPubliAdapt:CargarAdInters", Log.getStackTraceString(ex));
        }
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        LoadedAd ad = (LoadedAd) loadedAd;
        AutoPublishAds ads = this.owner;
        try {
            // The flag and ad are stored before the callback is attached, so a RemoteException
            // while attaching still leaves the ad ready for display.
            ads.interstitialReady = true;
            ads.interstitialAd = (ca) ad;
            AdViewCallback callback = new AdViewCallback(this);
            ca interstitial = (ca) ad;
            try {
                RemoteInterstitial remote = interstitial.c;
                // When the ad has no remote interface, no content callback is attached, and later
                // show events for this ad do not reach AdViewCallback.
                if (remote != null) {
                    remote.setContentCallback(new ContentCallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        } catch (Exception ex) {
            ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdLoaded", Log.getStackTraceString(ex));
        }
    }
}
