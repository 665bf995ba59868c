/*
 * Handles ad events for an AutoPublishAds owner in two modes chosen by kind. Kind 0 tracks a
 * banner: it sets bannerLoaded and its load time, and refreshes the banner image after a failed
 * load. Any other kind tracks a native load, counting it in loadCountJ and dropping nativeAdLoader
 * on failure. On dismissal both modes fold the pending static counters into their totals and clear
 * popupPending. Shown, clicked and impression events are ignored for every kind.
 */
package ads.promo;

import logging.ErrorLogger;

import ads.autopublish.AutoPublishAds;

import adcallbacks.AdEventListener;
import adcallbacks.AdFailure;

import android.util.Log;

public final class FullScreenAdCallback extends AdEventListener {
    public final int kind;
    public final AutoPublishAds owner;

    public FullScreenAdCallback(AutoPublishAds ads, int kind) {
        this.kind = kind;
        this.owner = ads;
    }

    @Override
    public final void onAdShown() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0: {
                AutoPublishAds ads = this.owner;
                try {
                    // eventCount holds banner loads not yet folded into loadCountA; the dismiss
                    // handler here and the click and impression handlers of AdViewCallback move it
                    // across.
                    ads.bannerLoaded = true;
                    AutoPublishAds.eventCount += 1;
                    ads.lastBannerLoad = System.currentTimeMillis();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLogger.noteError();
                }
                break;
            }
            default: {
                AutoPublishAds ads = this.owner;
                try {
                    // Dereferencing the owner makes a null owner fail inside the try, where the
                    // error is logged.
                    ads.getClass();
                    // loadCountJ accumulates native loads until a dismissal, click or impression
                    // adds it to loadCountH.
                    AutoPublishAds.loadCountJ += 1;
                    ads.getClass();
                    ads.lastNativeLoad = System.currentTimeMillis();
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(e));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdFailure error) {
        switch (this.kind) {
            case 0: {
                AutoPublishAds ads = this.owner;
                try {
                    // Clearing bannerLoaded makes ClickDispatcher kind 0 open the redirect link on
                    // the next click.
                    ads.bannerLoaded = false;
                    ads.refreshBannerImage();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLogger.noteError();
                }
                break;
            }
            default: {
                AutoPublishAds ads = this.owner;
                try {
                    // Only the loader reference is dropped; no retry is started here.
                    ads.nativeAdLoader = null;
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(e));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                try {
                    // The same folding as AdViewCallback.onAdClicked, except the dismissal is
                    // counted in loadCountB instead of a click in loadCountD; for example,
                    // loadCountG 2 and loadCountE 5 become 0 and 7.
                    AutoPublishAds.loadCountA += AutoPublishAds.eventCount;
                    AutoPublishAds.eventCount = 0L;
                    AutoPublishAds.loadCountB += 1L;
                    AutoPublishAds.loadCountC += AutoPublishAds.eventRatio;
                    AutoPublishAds.eventRatio = 0L;
                    AutoPublishAds.loadCountE += AutoPublishAds.loadCountG;
                    AutoPublishAds.loadCountG = 0L;
                    AutoPublishAds.loadCountH += AutoPublishAds.loadCountJ;
                    AutoPublishAds.loadCountJ = 0L;
                    AutoPublishAds.popupPending = false;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLogger.noteError();
                }
                break;
            }
            default: {
                try {
                    // Other kinds fold the same counters but count the dismissal in loadCountI,
                    // and they log errors with a tag rather than only noting them.
                    AutoPublishAds.loadCountA += AutoPublishAds.eventCount;
                    AutoPublishAds.eventCount = 0L;
                    AutoPublishAds.loadCountC += AutoPublishAds.eventRatio;
                    AutoPublishAds.eventRatio = 0L;
                    AutoPublishAds.loadCountE += AutoPublishAds.loadCountG;
                    AutoPublishAds.loadCountG = 0L;
                    AutoPublishAds.loadCountH += AutoPublishAds.loadCountJ;
                    AutoPublishAds.loadCountJ = 0L;
                    AutoPublishAds.loadCountI += 1L;
                    AutoPublishAds.popupPending = false;
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(e));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }
}
