/*
 * Dispatches full-screen ad events for two kinds of source, chosen by which constructor ran. Kind
 * 0 wraps an AdLoadCallback and updates its AutoPublishAds owner: it folds the pending static
 * counters into their running totals and reloads the interstitial once the ad closes. Kind 1 wraps
 * an adapter listener and forwards close and open events to that listener's remote interface after
 * a main-thread check. Kind 0 failures are logged and swallowed.
 */
package ads.promo;

import logging.ErrorLogger;

import ads.autopublish.AutoPublishAds;

import adcallbacks.FullScreenCallback;

import adutil.AdLog;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.kr;

import lifecycle.AdapterListener;

import preconditions.ThreadAssert;

public final class AdViewCallback extends FullScreenCallback {
    // kind 0: callbacks for an interstitial loaded through AdLoadCallback
    // kind 1: forwards events to the listener of an ad view adapter

    public final int kind;
    /**
     * Holds the AdLoadCallback for kind 0 or the listener for kind 1. Each handler casts it
     * according to kind, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public AdViewCallback(AdLoadCallback loadCallback) {
        this.kind = 0;
        this.target = loadCallback;
    }

    /**
     * The adapter argument is not kept; only the listener is stored.
     */
    public AdViewCallback(AbstractAdViewAdapter adapter, AdapterListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    @Override
    public void onAdClicked() {
        // Only kind 0 reacts to clicks; kind 1 ignores them.
        switch (this.kind) {
            case 0:
                try {
                    // Each pending counter is added to its total and then zeroed, so a value is
                    // counted once; for example, eventCount 3 and loadCountA 10 become 0 and 13.
                    // loadCountD counts the click itself.
                    AutoPublishAds.loadCountA += AutoPublishAds.eventCount;
                    AutoPublishAds.eventCount = 0L;
                    AutoPublishAds.loadCountC += AutoPublishAds.eventRatio;
                    AutoPublishAds.eventRatio = 0L;
                    AutoPublishAds.loadCountD += 1L;
                    AutoPublishAds.loadCountE += AutoPublishAds.loadCountG;
                    AutoPublishAds.loadCountG = 0L;
                    AutoPublishAds.loadCountH += AutoPublishAds.loadCountJ;
                    AutoPublishAds.loadCountJ = 0L;
                    AutoPublishAds.popupPending = false;
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdClicked", Log.getStackTraceString(e));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 0: {
                try {
                    AutoPublishAds ads = ((AdLoadCallback) this.target).owner;
                    // Readiness is cleared before loadInterstitial, so the closed ad is not
                    // offered again while its replacement loads.
                    ads.interstitialReady = false;
                    ads.loadInterstitial();
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(e));
                }
                break;
            }
            default: {
                kr controller = (kr) this.target;
                // Dereferencing the listener makes a null target fail here, before the thread
                // check and the remote call.
                controller.getClass();
                ThreadAssert.assertMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdClosed.");
                try {
                    ((Oa) controller.w).c();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShow() {
        switch (this.kind) {
            case 0: {
                // A failed show only clears readiness; unlike onAdClosed, no reload is started
                // here.
                try {
                    ((AdLoadCallback) this.target).owner.interstitialReady = false;
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdFailedToShowFullScreenContent", Log.getStackTraceString(e));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0: {
                try {
                    // The impression is first counted in eventRatio. When requestMode is 2, that
                    // count moves at once into loadCountC; for example, eventRatio 1 becomes 2,
                    // loadCountC gains 2, and eventRatio returns to 0. Other modes leave it
                    // pending for the click or dismiss handlers.
                    long count = AutoPublishAds.eventRatio + 1L;
                    AutoPublishAds.eventRatio = count;
                    AutoPublishAds.loadCountA += AutoPublishAds.eventCount;
                    AutoPublishAds.eventCount = 0L;
                    AutoPublishAds.loadCountH += AutoPublishAds.loadCountJ;
                    AutoPublishAds.loadCountJ = 0L;
                    if (AutoPublishAds.requestMode == 2) {
                        AutoPublishAds.loadCountC += count;
                        AutoPublishAds.eventRatio = 0L;
                        AutoPublishAds.loadCountE += AutoPublishAds.loadCountG;
                        AutoPublishAds.loadCountG = 0L;
                    }
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdImpression", Log.getStackTraceString(e));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.kind) {
            case 0: {
                // Readiness is cleared as soon as the ad opens, so the same ad is not offered for
                // display again.
                try {
                    ((AdLoadCallback) this.target).owner.interstitialReady = false;
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLGA_AdPubliAdapt:onAdShowedFullScreenContent", Log.getStackTraceString(e));
                }
                break;
            }
            default: {
                kr controller = (kr) this.target;
                controller.getClass();
                // Mirrors the close path, but forwards the open event through the remote
                // interface's r method.
                ThreadAssert.assertMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdOpened.");
                try {
                    ((Oa) controller.w).r();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                break;
            }
        }
    }
}
