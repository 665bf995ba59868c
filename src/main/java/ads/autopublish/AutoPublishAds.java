/*
 * Manages the app's ads. It fetches a server list of house-ad image URLs with matching redirect
 * URLs and keeps the images and the list on disk. From a static configuration it drives banner,
 * native, interstitial and rewarded placements. The constructor starts a RefreshTask thread and
 * posts refreshTask on the main looper; initAds does the blocking fetch through retryRequest, then
 * calls downloadDescriptor and saveList, and uses the loadSavedList copy when offline. autoShowAd
 * is the decision point: displayMode picks which ad objects loadAdType requests, and requestMode
 * picks the schedule for showing them. Static counters are restored by loadAdConfig, written back
 * by toConfigString and reported as deltas by analyticsSummary.
 */
package ads.autopublish;

import adclient.AdClientRegistry;
import adclient.AdListenerAdapter;
import adclient.ClientBuilderFactory;
import adclient.AdLoaderService;
import adclient.FallbackLoaderStub;
import adclient.FlagRegistry;
import adclient.NativeLoaderBuilder;
import adclient.NativeLoaderBuilderTask;
import adclient.RequestParams;
import adclient.RequestParamsBuilder;
import adclient.RequestParcels;

import ads.promo.AdLoadCallback;
import ads.promo.ClickDispatcher;
import ads.promo.FullScreenAdCallback;

import adsdk.AdRequestData;
import adsdk.BannerAdView;
import adsdk.BannerSize;
import adsdk.NativeAdLoader;
import adsdk.RewardCallback;

import adutil.AdExecutors;
import adutil.AdLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.emoji2.text.FileDownloadJob;

import checks.Validation;

import app.support.GameInfo;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.B7;
import com.google.android.gms.internal.ads.Db;
import com.google.android.gms.internal.ads.G7;
import com.google.android.gms.internal.ads.Ha;
import com.google.android.gms.internal.ads.Uc;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.p9;
import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.measurement.NetworkAndColors;

import data.NativeAdListener;

import interstitial.InterstitialLoader;

import java.io.File;
import java.util.HashMap;

import loadtask.LoadRunnable;

import logging.ErrorLogger;

import app.analytics.ConfigFlags;

import appdata.ConfigStore;

import requests.RequestBuilder;

import schedule.ScheduledTask;

import app.tasks.RefreshTask;

import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

import xml.XML2FIELDS;

/**
 * Implements RewardCallback: showRewardedInterstitial passes this instance as the callback, and
 * its onAdDismissed adds to the static dismissCount.
 */
public final class AutoPublishAds implements RewardCallback {
    /**
     * Bound to the main looper, so refreshTask runs on the UI thread; destroy removes the task
     * from this same handler.
     */
    public final Handler handler;
    public int state;
    /**
     * Posted on handler at the end of the constructor and removed only in destroy.
     */
    public final ScheduledTask refreshTask;
    public final int requestScheme;
    public final String primaryHost;
    public final String secondaryHost;
    public final String pathSuffix;
    public final String xmlRootTag;
    public Activity activity;
    /**
     * Directory that holds both the downloaded images, each named by the last segment of its URL,
     * and the list file named by cacheFileName.
     */
    public final String cacheDir;
    public final String cacheFileName;
    /**
     * Volatile because retryRequest spins on it while the response is delivered on another thread;
     * true means a request is in flight.
     */
    public volatile boolean waitingResponse;
    /**
     * True once loadSavedList has read the list file; initAds then compares new URLs against
     * urlList when online and copies the cached lists when offline.
     */
    public boolean cacheLoaded;
    public Bitmap bannerBitmap;
    /**
     * urlItems and redirectItems are filled in step, so one index gives an image URL and the page
     * opened for it; currentIndex selects into both.
     */
    public GameInfo urlItems;
    public GameInfo redirectItems;
    public int currentIndex;
    /**
     * Image and redirect lists as saveList last wrote them, read back by loadSavedList.
     */
    public String[] urlList;
    public String[] redirectUrlList;
    /**
     * Set when the rotation starts or moves on, so refreshBannerImage decodes a new bitmap only at
     * those moments.
     */
    public boolean imageReady;
    /**
     * Time of the last rotation step in milliseconds; 0 means the rotation has not started.
     */
    public long lastRefreshTime;
    /**
     * Gives loadAdType the game screen whose views, resources and config store it uses.
     */
    public final AppManager host;
    public FrameLayout bannerContainer;

    public String bannerAdUnitId;
    /**
     * When false, autoShowAd asks for a banner or native refresh on every pass.
     */
    public boolean bannerLoaded;
    public boolean interstitialReady;
    public BannerAdView bannerView;
    /**
     * Reload bookkeeping for refreshBanner; the constructor sets -1, which means no load has been
     * recorded yet.
     */
    public long lastBannerLoad;
    public ca interstitialAd;
    public String interstitialAdUnitId;
    public final boolean rewardedEnabled;
    public Uc rewardedInterstitialAd;
    public NativeAdLoader nativeAdLoader;
    /**
     * Same rule as lastBannerLoad, used by showNativeBanner.
     */
    public long lastNativeLoad;
    public FrameLayout nativeContainer;
    public String nativeAdUnitId;
    /**
     * Chooses the ad pair in autoShowAd: 1 banner and interstitial, 2 native and interstitial, 3
     * banner and rewarded, 4 native and rewarded, and any other value behaves like 1.
     */
    public static int displayMode;
    /**
     * Chooses the schedule in autoShowAd: -1 rotates house images, 0 hides the banner, 1 uses the
     * stepped event schedule, 2 to 4 use delayLimit, 5 and 6 add the sticky popupPending check,
     * and any other value shows once 30 events are reached.
     */
    public static int requestMode;
    /**
     * Event count at which modes 2 to 6 show the full-screen ad; it also multiplies eventRatio in
     * the popup formula.
     */
    public static int delayLimit;
    /**
     * Target for eventCount + eventRatio * delayLimit in requestMode 3 to 6.
     */
    public static int popupThreshold;
    public static int bannerStyle;
    /**
     * The fifteen counters from impressionCount to loadCountJ are written in this order by
     * toConfigString and read back in the same order by loadAdConfig.
     */
    public static long impressionCount;
    public static long clickCount;
    public static long loadCountA;
    public static long loadCountB;
    public static long eventCount;
    public static long loadCountC;
    public static long loadCountD;
    /**
     * Multiplied by delayLimit in the popup formula of autoShowAd.
     */
    public static long eventRatio;
    public static long loadCountE;
    public static long dismissCount;
    public static long loadCountF;
    public static long loadCountG;
    public static long loadCountH;
    public static long loadCountI;
    public static long loadCountJ;
    /**
     * Baselines set at the end of loadAdConfig; analyticsSummary subtracts them to report growth
     * since the last load.
     */
    public static long totalLoadsSnapshot;
    public static long secondLoadSnapshot;
    public static long baseImpressions;
    public static long baseClicks;
    public static long baseRevenueUnits;
    public static long baseRequests;
    public static long baseRefreshes;
    public static long baseFailures;
    /**
     * Static and sticky: requestMode 5 and 6 set it and keep showing on later passes until a pass
     * in modes 2 to 4 clears it.
     */
    public static boolean popupPending;

    static {
        // Defaults used until loadAdConfig or the setters change them.
        displayMode = 1;
        requestMode = 2;
        delayLimit = 40;
        popupThreshold = 500;
        bannerStyle = 1;
    }

    /**
     * Values outside 1 to 10000 are ignored and the previous threshold stays.
     */
    public static void setPopupThreshold(int threshold) {
        if (threshold > 0 && threshold <= 10000)
            popupThreshold = threshold;
    }

    /**
     * No range check; autoShowAd treats any unlisted value as the 30-event schedule.
     */
    public static void setRequestMode(int mode) {
        requestMode = mode;
    }

    /**
     * Only 1 to 200 is accepted, so 0 is ignored and the popup formula keeps a nonzero eventRatio
     * term.
     */
    public static void setDelayLimit(int limit) {
        if (limit > 0 && limit <= 200)
            delayLimit = limit;
    }

    /**
     * A value must contain at least one digit, but parseInt still throws NumberFormatException on
     * text such as 2a, and nothing here catches it, so the caller receives the exception.
     */
    public static void setBannerStyle(String style) {
        if (ErrorLogger.digitCount(style) > 0)
            bannerStyle = Integer.parseInt(style);
    }

    /**
     * No range check; unknown values fall to the last branch of autoShowAd, which is the banner
     * and interstitial pair.
     */
    public static void setDisplayMode(int mode) {
        displayMode = mode;
    }

    /**
     * Must run off the main thread: retryRequest sleeps until each reply arrives, and up to four
     * requests can be sent in a row.
     */
    public final void initAds() {
        try {
            // Reads the cache first, so cacheLoaded and urlList are ready for the online
            // comparison and for the offline fallback.
            loadSavedList();
            if (activity != null)
                NetworkAndColors.checkNetwork(activity);
            NetworkAndColors.g = 0;
            // Online path: fetch and parse the server list. The cached-copy path after this block
            // runs only when the device is offline.
            if (NetworkAndColors.online) {
                RequestListener listener = new RequestListener(this, 2);
                // Tries 0 to 3 alternate between the primary, secondary, primary and secondary
                // hosts. The first try always runs and each later one runs only while
                // isValidResponse is false, so a valid reply to try 1 ends the loop after two
                // requests.
                for (int tries = 0; tries <= 3 && (tries == 0 || !isValidResponse(listener)); tries++)
                    retryRequest(listener, tries);
                try {
                    // Accepts a non-empty body whose first character is not a minus sign; any
                    // other body skips parsing and leaves the item lists as they were.
                    if ((ErrorLogger.asString(listener.responseBody) != null) && (ErrorLogger.asString(listener.responseBody).length() >= 1) && (!ErrorLogger.asString(listener.responseBody).equals("")) && (!ErrorLogger.asString(listener.responseBody).substring(0, 1).equals("-"))) {
                        // Row keys: index 0 is the image URL and index 1 the redirect URL, and the
                        // same indexes are used when reading each row below.
                        String[] list = new String[]{"UrlAutoPubli", "RedirUrlAutoPubli"};
                        XML2FIELDS xml = new XML2FIELDS(xmlRootTag, list);
                        try {
                            xml.parse(ErrorLogger.asString(listener.responseBody));
                        } catch (Exception e) {
                            // A parse failure is only logged and processing goes on with whatever
                            // rows the parser holds; the method ends only when that logging itself
                            // fails.
                            try {
                                ErrorLogger.logError("Error_ML:Lista_ListXml:LeerXml", Log.getStackTraceString(e));
                            } catch (Exception ee) {
                                ErrorLogger.logError("Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli->Xml", Log.getStackTraceString(ee));
                                return;
                            }
                        }
                        // Rows are read from the parser even after a logged parse failure.
                        HashMap[] arrHM = xml.rows;
                        // Lists are rebuilt only when at least one row arrived, so an empty reply
                        // keeps the previous items and does not overwrite the saved file.
                        if ((arrHM != null) && (arrHM.length >= 1)) {
                            int i;
                            int num = arrHM.length;
                            // Both lists start empty here, so entries from an earlier call do not
                            // remain.
                            urlItems = new GameInfo(10, (byte) 0);
                            redirectItems = new GameInfo(10, (byte) 0);
                            for (i = 0; i < num; i++) {
                                String urlStr;
                                // A row whose reads throw is skipped before any download check; an
                                // add that already succeeded in that row stays in its list.
                                try {
                                    urlItems.add((String) arrHM[i].get(list[0]));
                                    redirectItems.add((String) arrHM[i].get(list[1]));
                                    // The URL is taken again after both adds, so it is used only
                                    // when the reads of the whole row succeeded.
                                    urlStr = (String) arrHM[i].get(list[0]);
                                } catch (Exception ee) {
                                    continue;
                                }
                                try {
                                    // Downloads only when needed. A matching URL at the same index
                                    // of the cached list, with its file on disk, skips the fetch;
                                    // a changed URL, an index past the end of the cached list, or
                                    // no cache always downloads. With a cached list of two URLs
                                    // and three rows, row 2 is always fetched.
                                    if (cacheLoaded) {
                                        if (urlList.length > i) {
                                            if (urlStr.equals(urlList[i])) {
                                                if (!fileExists(urlStr)) {
                                                    downloadDescriptor(urlStr);
                                                }
                                            } else {
                                                downloadDescriptor(urlStr);
                                            }
                                        } else
                                            downloadDescriptor(urlStr);
                                    } else
                                        downloadDescriptor(urlStr);
                                } catch (Exception ee) {
                                    // Download failures are logged per row, and the loop and the
                                    // saveList call after it still run.
                                    try {
                                        ErrorLogger.logError("Error_MLGA_AdPubliAdapt:VerifDescAP", Log.getStackTraceString(ee));
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            // Saves the new lists, so the next offline start and the next
                            // comparison see them.
                            saveList();
                        }
                    }
                } catch (Exception ee) {
                    // A failure outside the per-row handling ends the online path without saving
                    // the list.
                    ErrorLogger.logError("Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli->Xml", Log.getStackTraceString(ee));
                    return;
                }
                // A server response, valid or not, ends here. The cached-list fallback below runs
                // only when NetworkAndColors.online is false.
                return;
            }
            // Offline: copies the cached lists into the live items so refreshBannerImage and
            // openRedirectUrl still have data. A failure at one index does not stop the later
            // ones.
            if (cacheLoaded) {
                int num = urlList.length;
                urlItems = new GameInfo(10, (byte) 0);
                redirectItems = new GameInfo(10, (byte) 0);
                for (int i = 0; i < num; i++) {
                    try {
                        urlItems.add(urlList[i]);
                        redirectItems.add(redirectUrlList[i]);
                    } catch (Exception ee) {
                    }
                }
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli", Log.getStackTraceString(ee));
        }
    }

    /**
     * Stores the unit and the container even when one of them is null, so refreshBanner can build
     * the view later; the banner view is built now only when both are present.
     */
    public final void initBannerAd(FrameLayout adContainer, String adUnitId) {
        try {
            bannerAdUnitId = adUnitId;
            bannerContainer = adContainer;
            if ((adUnitId == null) || (adContainer == null))
                return;
            loadBannerAd();
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:Ini_AdBanner", Log.getStackTraceString(ee));
        }
    }

    /**
     * When the interstitial is marked ready, it is passed the activity through b and the method
     * returns. Otherwise a load starts if a unit id is known, so the ad can be shown on a later
     * call.
     */
    public final void showInterstitial() {
        try {
            if (interstitialReady && interstitialAd != null) {
                try {
                    interstitialAd.b(activity);
                } catch (Exception ee) {
                    ErrorLogger.logError("Error_MLGA_AdPubliAdapt:Publicar_AdInters", Log.getStackTraceString(ee));
                }
                return;
            }
            if (interstitialAdUnitId != null)
                loadInterstitial();
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:MostrarPubli_AdInters", Log.getStackTraceString(ee));
        }
    }

    /**
     * Acts only when rewardedEnabled is true and an ad object exists; this instance is passed as
     * the reward callback.
     */
    public final void showRewardedInterstitial() {
        try {
            if (rewardedEnabled && (rewardedInterstitialAd != null)) {
                try {
                    rewardedInterstitialAd.b(activity, this);
                } catch (Exception ee) {
                    ErrorLogger.logError("Error_MLGA_AdPubliAdapt:CargarAdIntersBonificado", Log.getStackTraceString(ee));
                }
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:MostrarPubli_AdIntersBoni", Log.getStackTraceString(ee));
        }
    }

    /**
     * The container is stored even without a unit id, because the rebuild check in
     * showNativeBanner needs both; the loader is built only when the id is present.
     */
    public final void initNativeBannerAd(FrameLayout adContainer, String adUnitId) {
        try {
            nativeContainer = adContainer;
            nativeAdUnitId = adUnitId;
            if (adUnitId != null)
                loadNativeAd();
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:Ini_AdNativeBanner", Log.getStackTraceString(ee));
        }
    }

    /**
     * Loads one ad type for the game screen: 1 banner, 2 interstitial, 4 native banner; any other
     * type loads nothing. sendRealTimeInfo(1) runs afterwards in every case, even when loading
     * failed or was skipped.
     */
    public final void loadAdType(int type) {
        InterfazJuego gameinterfaz = host.gameActivity;
        try {
            // While the game activity reports isStopped no ad is loaded, but the analytics call
            // below still runs.
            if (!gameinterfaz.isStopped) {
                if (type == 1) {
                    int promoMode = InterfazJuego.gameHolder.promoMode;
                    // Placement rule: promoMode 1, or promoMode 2 with lastAdPosition 1, uses the
                    // bottom container; promoMode 0, or promoMode 2 with lastAdPosition 0, goes to
                    // the top branch below. Any other combination, such as promoMode 3 or
                    // lastAdPosition 2, loads nothing.
                    if ((promoMode != 0) && ((promoMode != 2) || (gameinterfaz.lastAdPosition != 0))) {
                        if ((promoMode == 1) || ((promoMode == 2) && (gameinterfaz.lastAdPosition == 1))) {
                            // bannerStyle selects the unit string; values other than 1 and 2 load
                            // no banner, but the position is still recorded.
                            if (bannerStyle == 1)
                                initBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerAbajo), gameinterfaz.activity.getResources().getString(R.string.AdBanner_Abajo));
                            else if (bannerStyle == 2)
                                initBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerAbajo), gameinterfaz.activity.getResources().getString(R.string.AdBanner_Abajo2));
                            // Records the chosen position in the config store under
                            // UltPosInterfazPubli: 0 after a bottom placement and 1 after a top
                            // placement.
                            try {
                                ConfigStore configStore = InterfazJuego.gameHolder.config;
                                if (configStore != null)
                                    configStore.put("UltPosInterfazPubli", "0");
                            } catch (Exception ee) {
                                ErrorLogger.logError("Error:VerifGAIni:IniAdView->InsertValor2", Log.getStackTraceString(ee));
                            }
                        }
                    }
                    else {
                        // Top branch: uses the BannerArriba container and records position 1.
                        if (bannerStyle == 1)
                            initBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerArriba), gameinterfaz.activity.getResources().getString(R.string.AdBanner_Abajo));
                        else if (bannerStyle == 2)
                            initBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerArriba), gameinterfaz.activity.getResources().getString(R.string.AdBanner_Abajo2));
                        try {
                            ConfigStore configStore = InterfazJuego.gameHolder.config;
                            if (configStore != null)
                                configStore.put("UltPosInterfazPubli", "1");
                        } catch (Exception ee) {
                            ErrorLogger.logError("Error:VerifGAIni:IniAdView->InsertValor1", Log.getStackTraceString(ee));
                        }
                    }
                }
                else if (type == 2) {
                    // The interstitial unit comes from resources, and loading starts at once so
                    // showInterstitial can find the ad ready later.
                    String adInterUnitId = gameinterfaz.activity.getResources().getString(R.string.AdUnitId_10_AdInters);
                    try {
                        interstitialAdUnitId = adInterUnitId;
                        if (adInterUnitId != null)
                            loadInterstitial();
                    } catch (Exception ee) {
                        ErrorLogger.logError("Error_MLGA_AdPubliAdapt:Ini_AdInters", Log.getStackTraceString(ee));
                    }
                }
                else if (type == 4) {
                    int promoMode = InterfazJuego.gameHolder.promoMode;
                    // Same promoMode and lastAdPosition test as type 1, but every allowed case
                    // uses the bottom container, and nothing is recorded in the config store.
                    if ((promoMode != 0) && ((promoMode != 2) || (gameinterfaz.lastAdPosition != 0))) {
                        if ((promoMode == 1) || ((promoMode == 2) && (gameinterfaz.lastAdPosition == 1))) {
                            if (bannerStyle == 1)
                                initNativeBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerAbajo), gameinterfaz.activity.getResources().getString(R.string.AdUnitId_12_AdNativeBanner));
                            else if (bannerStyle == 2)
                                initNativeBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerAbajo), gameinterfaz.activity.getResources().getString(R.string.AdUnitId_12b_AdNativeBanner2));
                        }
                    }
                    else if (bannerStyle == 1)
                        initNativeBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerAbajo), gameinterfaz.activity.getResources().getString(R.string.AdUnitId_12_AdNativeBanner));
                    else if (bannerStyle == 2)
                        initNativeBannerAd((FrameLayout) gameinterfaz.activity.findViewById(R.id.BannerAbajo), gameinterfaz.activity.getResources().getString(R.string.AdUnitId_12b_AdNativeBanner2));
                }
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_InterfazJuego:VerifGAIni:ResulFinSincroServUltVersApp->ListenerAdPubli", Log.getStackTraceString(ee));
        }
        try {
            gameinterfaz.sendRealTimeInfo(1);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_InterfazJuego:IniAdView->MyAnalyticsApp 1", Log.getStackTraceString(ee));
        }
    }

    /**
     * Sets every field before starting the thread and posting the task, so both see initialized
     * state.
     */
    public AutoPublishAds(AppManager appManager, InterfazJuego game, String p1, String p2, String p3, String dir) {
        interstitialReady = false;
        rewardedEnabled = false;
        handler = new Handler(Looper.getMainLooper());
        state = 0;
        // The task is built around this instance; it runs only once it is posted at the end of the
        // constructor.
        refreshTask = new ScheduledTask(this, 23);
        waitingResponse = false;
        cacheLoaded = false;
        currentIndex = 0;
        lastRefreshTime = 0;
        imageReady = false;
        lastBannerLoad = -1L;
        lastNativeLoad = -1L;

        host = appManager;
        activity = game;

        requestScheme = 1;
        primaryHost = p1;
        secondaryHost = p2;
        pathSuffix = p3;
        cacheDir = dir;
        xmlRootTag = "IAPXML";
        cacheFileName = "GestAP";
        try {
            // Runs RefreshTask on its own thread; a failure to start it is logged and construction
            // goes on.
            new Thread(new RefreshTask(this, 4)).start();
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:Hilo_IniCargGestAutoPubli", Log.getStackTraceString(ee));
        }
        // Queues refreshTask on the main looper; destroy must be called to remove it.
        handler.post(refreshTask);
    }

    /**
     * Parses the format that toConfigString writes:
     * [displayMode:requestMode:delayLimit:popupThreshold:bannerStyle];[15 comma-separated
     * counters]. Missing trailing fields keep their values, so [2:5] sets only displayMode to 2
     * and requestMode to 5. Unlike the setters, it checks no ranges.
     */
    public static void loadAdConfig(String config) {
        try {
            // An empty string changes nothing, not even the baselines; a null string throws, and
            // the exception is logged.
            if (config.length() > 0) {
                String[] arrStr = config.split(";");
                if (arrStr.length >= 1) {
                    // Uses the text between the first [ and the first ] of the section; a section
                    // without a closing bracket throws, and only the fields parsed before it keep
                    // their new values.
                    String[] sub = arrStr[0].substring(arrStr[0].indexOf('[') + 1, arrStr[0].indexOf(']')).split(":");
                    int len = sub.length;
                    if (len >= 1) {
                        // A field must contain a digit to be parsed. One like 4x passes this test
                        // but makes parseInt throw, and the catch then skips every later field and
                        // the baseline update.
                        if (ErrorLogger.digitCount(sub[0]) > 0) {
                            displayMode = Integer.parseInt(sub[0]);
                        }
                    }
                    if ((len >= 2) && (ErrorLogger.digitCount(sub[1]) > 0))
                        requestMode = Integer.parseInt(sub[1]);
                    if ((len >= 3) && (ErrorLogger.digitCount(sub[2]) > 0))
                        delayLimit = Integer.parseInt(sub[2]);
                    if ((len >= 4) && (ErrorLogger.digitCount(sub[3]) > 0))
                        popupThreshold = Integer.parseInt(sub[3]);
                    if ((len >= 5) && (ErrorLogger.digitCount(sub[4]) > 0))
                        bannerStyle = Integer.parseInt(sub[4]);
                }
                // The counter section is optional; without it the baselines below are still taken
                // from the current counter values.
                if (arrStr.length >= 2) {
                    String[] sub2 = arrStr[1].substring(arrStr[1].indexOf('[') + 1, arrStr[1].indexOf(']')).split(",");
                    int len2 = sub2.length;
                    // The first two counters are parsed as int, so values beyond the int range
                    // throw even though the fields are long.
                    if (len2 >= 1) {
                        if (ErrorLogger.digitCount(sub2[0]) > 0)
                            impressionCount = Integer.parseInt(sub2[0]);
                    }
                    if ((len2 >= 2) && (ErrorLogger.digitCount(sub2[1]) > 0))
                        clickCount = Integer.parseInt(sub2[1]);
                    if ((len2 >= 3) && (ErrorLogger.digitCount(sub2[2]) > 0))
                        loadCountA = Long.parseLong(sub2[2]);
                    if ((len2 >= 4) && (ErrorLogger.digitCount(sub2[3]) > 0))
                        loadCountB = Long.parseLong(sub2[3]);
                    if ((len2 >= 5) && (ErrorLogger.digitCount(sub2[4]) > 0))
                        eventCount = Long.parseLong(sub2[4]);
                    if ((len2 >= 6) && (ErrorLogger.digitCount(sub2[5]) > 0))
                        loadCountC = Long.parseLong(sub2[5]);
                    if ((len2 >= 7) && (ErrorLogger.digitCount(sub2[6]) > 0))
                        loadCountD = Long.parseLong(sub2[6]);
                    if ((len2 >= 8) && (ErrorLogger.digitCount(sub2[7]) > 0))
                        eventRatio = Long.parseLong(sub2[7]);
                    if ((len2 >= 9) && (ErrorLogger.digitCount(sub2[8]) > 0))
                        loadCountE = Long.parseLong(sub2[8]);
                    if ((len2 >= 10) && (ErrorLogger.digitCount(sub2[9]) > 0))
                        dismissCount = Long.parseLong(sub2[9]);
                    if ((len2 >= 11) && (ErrorLogger.digitCount(sub2[10]) > 0))
                        loadCountF = Long.parseLong(sub2[10]);
                    if ((len2 >= 12) && (ErrorLogger.digitCount(sub2[11]) > 0))
                        loadCountG = Long.parseLong(sub2[11]);
                    if ((len2 >= 13) && (ErrorLogger.digitCount(sub2[12]) > 0))
                        loadCountH = Long.parseLong(sub2[12]);
                    if ((len2 >= 14) && (ErrorLogger.digitCount(sub2[13]) > 0))
                        loadCountI = Long.parseLong(sub2[13]);
                    if ((len2 >= 15) && (ErrorLogger.digitCount(sub2[14]) > 0))
                        loadCountJ = Long.parseLong(sub2[14]);
                }
                // Baselines pair the counters the same way analyticsSummary does: loadCountA 10
                // with eventCount 5 gives 15, and later values 12 and 7 then report 4.
                totalLoadsSnapshot = loadCountA + eventCount;
                secondLoadSnapshot = loadCountB;
                baseImpressions = loadCountC + eventRatio;
                baseClicks = loadCountD;
                baseRevenueUnits = loadCountE + loadCountG;
                baseRequests = loadCountF;
                baseRefreshes = loadCountH + loadCountJ;
                baseFailures = loadCountI;
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:CargarDatPubli", Log.getStackTraceString(ee));
        }
    }

    /**
     * Removes the posted task first; if that fails and even logging the failure fails, the method
     * returns before touching the ads.
     */
    public final void destroy() {
        try {
            if (handler != null)
                handler.removeCallbacks(refreshTask);
        }
        catch (Exception ee) {
            try {
                ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc1", Log.getStackTraceString(ee));
            }
            catch (Exception ee2) {
                ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc", Log.getStackTraceString(ee2));
                return;
            }
        }
        try {
            try {
                if (bannerView != null) {
                    // The banner view is destroyed and then dropped; the other ad objects below
                    // are only released by nulling their fields.
                    bannerView.destroy();
                    bannerView = null;
                }
            }
            catch (Exception ee) {
                ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc2", Log.getStackTraceString(ee));
            }
            try {
                if (interstitialAd != null)
                    interstitialAd = null;
            }
            catch (Exception ee) {
                ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc3", Log.getStackTraceString(ee));
            }
            try {
                if (rewardedInterstitialAd != null)
                    rewardedInterstitialAd = null;
            }
            catch (Exception ee) {
                ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc4", Log.getStackTraceString(ee));
            }
            try {
                if (nativeAdLoader != null)
                    nativeAdLoader = null;
            }
            catch (Exception ee){
                ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc5", Log.getStackTraceString(ee));
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MyLibGApps_AdPubliAdaptive:Destruc", Log.getStackTraceString(ee));
        }
    }

    /**
     * The order must match the parsing in loadAdConfig exactly, because this output is the input
     * that loadAdConfig reads back.
     */
    public static String toConfigString() {
        return "[" + displayMode + ":" + requestMode + ":" + delayLimit + ":" + popupThreshold + ":" + bannerStyle + "];[" + impressionCount + "," + clickCount + "," + loadCountA + "," + loadCountB + "," + eventCount + "," + loadCountC + "," + loadCountD + "," + eventRatio + "," + loadCountE + "," + dismissCount + "," + loadCountF + "," + loadCountG + "," + loadCountH + "," + loadCountI + "," + loadCountJ + "]";
    }

    /**
     * Returns nine comma-separated deltas since the last loadAdConfig; dismissCount is the only
     * value reported raw, with no baseline subtracted. Before any loadAdConfig every baseline is
     * 0, so full totals are reported.
     */
    public static String analyticsSummary() {
        try {
            return (loadCountA + eventCount - totalLoadsSnapshot) + "," + (loadCountB - secondLoadSnapshot) + "," + (loadCountC + eventRatio - baseImpressions) + "," + (loadCountD - baseClicks) + "," + (loadCountE + loadCountG - baseRevenueUnits) + "," + dismissCount + "," + (loadCountF - baseRequests) + "," + (loadCountH + loadCountJ - baseRefreshes) + "," + (loadCountI - baseFailures);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:ObtCadDatPublixAnalytics", Log.getStackTraceString(ee));
            return "";
        }
    }

    /**
     * A reply is valid only when the EstHeader header is present and non-null, contains none of
     * the substrings 30, 40 or 50, and the body converts to a non-null string. Any exception, such
     * as a null header map, gives false.
     */
    public static boolean isValidResponse(RequestListener listener) {
        try {
            if ((listener.getResponseHeaders() == null) || (!listener.getResponseHeaders().containsKey("EstHeader")) || (listener.getResponseHeaders().get("EstHeader") == null) || (((String) listener.getResponseHeaders().get("EstHeader")).indexOf("30") != -1) || (((String) listener.getResponseHeaders().get("EstHeader")).indexOf("40") != -1) || (((String) listener.getResponseHeaders().get("EstHeader")).indexOf("50") != -1))
                return false;
            return ErrorLogger.asString(listener.responseBody) != null;
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:VerifRespSolicitud", Log.getStackTraceString(ee));
            return false;
        }
    }

    public final void retryRequest(RequestListener listener, int num) {
        String str = "https://";
        try {
            StringBuilder sb;
            // Set before the request starts, so its callback always comes after.
            waitingResponse = true;
            if (num == 0) {
                sb = new StringBuilder();
                sb.append("GET ");
                sb.append(str);
                sb.append(primaryHost);
                sb.append(pathSuffix);
                // Every try passes the same arguments apart from the URL line, so only the host
                // differs between tries.
                listener.configure(3500, 35000, sb.toString(), null);
            }
            else if (num == 1) {
                sb = new StringBuilder();
                sb.append("GET ");
                sb.append(str);
                sb.append(secondaryHost);
                sb.append(pathSuffix);
                listener.configure(3500, 35000, sb.toString(), null);
            }
            else if (num == 2) {
                sb = new StringBuilder();
                sb.append("GET ");
                sb.append(str);
                sb.append(primaryHost);
                sb.append(pathSuffix);
                listener.configure(3500, 35000, sb.toString(), null);
            }
            else {
                sb = new StringBuilder();
                sb.append("GET ");
                sb.append(str);
                sb.append(secondaryHost);
                sb.append(pathSuffix);
                listener.configure(3500, 35000, sb.toString(), null);
            }
            // The wait ends only when waitingResponse becomes false; the only other way out is an
            // exception.
            while (waitingResponse) {
                SystemClock.sleep(333);
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:VolverSolicitarAutoPubli", Log.getStackTraceString(ee));
        }
    }

    @Override
    public final void onAdDismissed() {
        // Added to the static total that toConfigString saves and analyticsSummary reports.
        dismissCount += 1L;
    }

    /**
     * Assigns the layout's views to the ad view's asset slots, then handles each optional asset: a
     * null value hides its view, a non-null value is set and shown. Any exception, such as a view
     * id missing from the layout, skips the remaining assets and setNativeAd.
     */
    public static void populateNativeAd(AutoPublishAds manager, Db nativeAd, NativeAdView adView) {
        wj icon = nativeAd.c;
        try {
            adView.setHeadlineView(adView.findViewById(R.id.TituloAdNativeBanner));
            adView.setBodyView(adView.findViewById(R.id.MensajeAdNativeBanner));
            adView.setCallToActionView(adView.findViewById(R.id.BotonAdNativeBanner));
            adView.setIconView(adView.findViewById(R.id.ImagenAdNativeBanner));
            adView.setPriceView(adView.findViewById(R.id.PrecioAdNativeBanner));
            adView.setStarRatingView(adView.findViewById(R.id.ClasifAdNativeBanner));
            adView.setStoreView(adView.findViewById(R.id.TiendaAdNativeBanner));
            adView.setAdvertiserView(adView.findViewById(R.id.AnunciAdNativeBanner));
            // INVISIBLE keeps the space of missing text fields. The icon uses GONE and gives up
            // its space instead.
            if (nativeAd.a() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            }
            else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.a());
            }
            if (nativeAd.f() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
            else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.f());
            }
            // A null icon removes the icon view from layout instead of only hiding it; otherwise
            // the image is set before the view is shown.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            }
            else {
                ((ImageView) adView.getIconView()).setImageDrawable((Drawable) icon.x);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.g() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            }
            else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.g());
            }
            if (nativeAd.i() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            }
            else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.i());
            }
            if (nativeAd.h() == null) {
                // A null rating hides the bar; otherwise its float value is set before the bar is
                // shown.
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            }
            else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.e() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }
            else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.e());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Called last, after every asset view has been assigned and filled.
            adView.setNativeAd(nativeAd);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:PreCargar_AdNativeBanner->onNativeAdLoaded", Log.getStackTraceString(ee));
        }
    }

    /**
     * Each displayMode branch first requests any missing ad objects, then applies the same
     * requestMode ladder. Only the banner refresher (refreshBanner or showNativeBanner) and the
     * full-screen call differ, so a change to the schedule must be repeated in all five branches.
     */
    public final void autoShowAd() {
        try {
            if (displayMode == 1) {
                // Loads only when no ad object exists yet, so repeated passes do not restart
                // loads.
                if (bannerView == null)
                    loadAdType(1);
                if (interstitialAd == null)
                    loadAdType(2);
                if (requestMode == -1) {
                    // Mode -1 shows the rotation of house images instead of a network banner.
                    setBannerVisible(true);
                    refreshBannerImage();
                }
                else if (requestMode == 0) {
                    setBannerVisible(false);
                }
                else if (requestMode == 1) {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        refreshBanner();
                    // Stepped schedule: every 5th event from 75 to 90, every 3rd from 91 to 114,
                    // every 2nd from 115 to 149, and every event from 150 on. For example 80
                    // shows, 81 does not, 93 shows and 120 shows.
                    long events = eventCount;
                    if ((events >= 75L) && (events < 91L) && (events % 5L == 0L))
                        showInterstitial();
                    else if ((events >= 91L) && (events < 115L) && (events % 3L == 0L))
                        showInterstitial();
                    else if ((events >= 115L) && (events < 150L) && (events % 2L == 0L))
                        showInterstitial();
                    else if (events >= 150L)
                        showInterstitial();
                }
                else if ((requestMode != 2) && (requestMode != 3) && (requestMode != 4)) {
                    if ((requestMode != 5) && (requestMode != 6)) {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            refreshBanner();
                        // Schedule for unlisted requestMode values: shows once eventCount reaches
                        // 30.
                        if (eventCount >= 30L)
                            showInterstitial();
                    }
                    else {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            refreshBanner();
                        long events = eventCount;
                        // Popup formula: with eventCount 20, eventRatio 12 and delayLimit 40, 20 +
                        // 480 = 500 reaches the default threshold of 500 and sets popupPending,
                        // which then triggers the ad on later passes as well.
                        if ((events + eventRatio * delayLimit) >= popupThreshold)
                            popupPending = true;
                        if ((events >= delayLimit) || (popupPending))
                            showInterstitial();
                    }
                }
                else {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        refreshBanner();
                    // Modes 2 to 4 clear the sticky flag. Mode 2 shows only from delayLimit on;
                    // modes 3 and 4 also use the popup formula but do not set the flag.
                    popupPending = false;
                    long events = eventCount;
                    if (events >= delayLimit)
                        showInterstitial();
                    else if (((requestMode == 3) || (requestMode == 4)) && ((events + eventRatio * delayLimit) >= popupThreshold)) {
                        showInterstitial();
                    }
                }
            }
            else if (displayMode == 2) {
                // Native and interstitial pair: showNativeBanner replaces refreshBanner, and the
                // schedule is unchanged.
                if (nativeAdLoader == null)
                    loadAdType(4);
                if (interstitialAd == null)
                    loadAdType(2);
                if (requestMode == -1) {
                    setBannerVisible(true);
                    refreshBannerImage();
                }
                else if (requestMode == 0) {
                    setBannerVisible(false);
                }
                else if (requestMode == 1) {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        showNativeBanner();
                    long events = eventCount;
                    if ((events >= 75L) && (events < 91L) && (events % 5L == 0L))
                        showInterstitial();
                    else if ((events >= 91L) && (events < 115L) && (events % 3L == 0L))
                        showInterstitial();
                    else if ((events >= 115L) && (events < 150L) && (events % 2L == 0L))
                        showInterstitial();
                    else if (events >= 150L)
                        showInterstitial();
                }
                else if ((requestMode != 2) && (requestMode != 3) && (requestMode != 4)) {
                    if ((requestMode != 5) && (requestMode != 6)) {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            showNativeBanner();
                        if (eventCount >= 30L)
                            showInterstitial();
                    }
                    else {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            showNativeBanner();
                        long events = eventCount;
                        if ((events + eventRatio * delayLimit) >= popupThreshold)
                            popupPending = true;
                        if ((events >= delayLimit) || (popupPending))
                            showInterstitial();
                    }
                }
                else {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        showNativeBanner();
                    popupPending = false;
                    long events = eventCount;
                    if (events >= delayLimit)
                        showInterstitial();
                    else if (((requestMode == 3) || (requestMode == 4)) && ((events + eventRatio * delayLimit) >= popupThreshold)) {
                        showInterstitial();
                    }
                }
            }
            else if (displayMode == 3) {
                // Banner and rewarded pair: same ladder as mode 1, with showRewardedInterstitial
                // as the full-screen call.
                if (bannerView == null)
                    loadAdType(1);
                if (rewardedInterstitialAd == null)
                    loadAdType(3);
                if (requestMode == -1) {
                    setBannerVisible(true);
                    refreshBannerImage();
                }
                else if (requestMode == 0) {
                    setBannerVisible(false);
                }
                else if (requestMode == 1) {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        refreshBanner();
                    long events = eventCount;
                    if ((events >= 75L) && (events < 91L) && (events % 5L == 0L))
                        showRewardedInterstitial();
                    else if ((events >= 91L) && (events < 115L) && (events % 3L == 0L))
                        showRewardedInterstitial();
                    else if ((events >= 115L) && (events < 150L) && (events % 2L == 0L))
                        showRewardedInterstitial();
                    else if (events >= 150L)
                        showRewardedInterstitial();
                }
                else if ((requestMode != 2) && (requestMode != 3) && (requestMode != 4)) {
                    if ((requestMode != 5) && (requestMode != 6)) {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            refreshBanner();
                        if (eventCount >= 30L)
                            showRewardedInterstitial();
                    }
                    else {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            refreshBanner();
                        long events = eventCount;
                        if ((events + eventRatio * delayLimit) >= popupThreshold)
                            popupPending = true;
                        if ((events >= delayLimit) || (popupPending))
                            showRewardedInterstitial();
                    }
                }
                else {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        refreshBanner();
                    popupPending = false;
                    long events = eventCount;
                    if (events >= delayLimit)
                        showRewardedInterstitial();
                    else if (((requestMode == 3) || (requestMode == 4)) && ((events + eventRatio * delayLimit) >= popupThreshold)) {
                        showRewardedInterstitial();
                    }
                }
            }
            else if (displayMode == 4) {
                // Native and rewarded pair: showNativeBanner together with
                // showRewardedInterstitial.
                if (nativeAdLoader == null)
                    loadAdType(4);
                if (rewardedInterstitialAd == null)
                    loadAdType(3);
                if (requestMode == -1) {
                    setBannerVisible(true);
                    refreshBannerImage();
                }
                else if (requestMode == 0) {
                    setBannerVisible(false);
                }
                else if (requestMode == 1) {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        showNativeBanner();
                    long events = eventCount;
                    if ((events >= 75L) && (events < 91L) && (events % 5L == 0L))
                        showRewardedInterstitial();
                    else if ((events >= 91L) && (events < 115L) && (events % 3L == 0L))
                        showRewardedInterstitial();
                    else if ((events >= 115L) && (events < 150L) && (events % 2L == 0L))
                        showRewardedInterstitial();
                    else if (events >= 150L)
                        showRewardedInterstitial();
                }
                else if ((requestMode != 2) && (requestMode != 3) && (requestMode != 4)) {
                    if ((requestMode != 5) && (requestMode != 6)) {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            showNativeBanner();
                        if (eventCount >= 30L)
                            showRewardedInterstitial();
                    }
                    else {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            showNativeBanner();
                        long events = eventCount;
                        if ((events + eventRatio * delayLimit) >= popupThreshold)
                            popupPending = true;
                        if ((events >= delayLimit) || (popupPending))
                            showRewardedInterstitial();
                    }
                }
                else {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        showNativeBanner();
                    popupPending = false;
                    long events = eventCount;
                    if (events >= delayLimit)
                        showRewardedInterstitial();
                    else if (((requestMode == 3) || (requestMode == 4)) && ((events + eventRatio * delayLimit) >= popupThreshold)) {
                        showRewardedInterstitial();
                    }
                }
            }
            else {
                // Any other displayMode behaves as mode 1.
                if (bannerView == null)
                    loadAdType(1);
                if (interstitialAd == null)
                    loadAdType(2);
                if (requestMode == -1) {
                    setBannerVisible(true);
                    refreshBannerImage();
                }
                else if (requestMode == 0) {
                    setBannerVisible(false);
                }
                else if (requestMode == 1) {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        refreshBanner();
                    long events = eventCount;
                    if ((events >= 75L) && (events < 91L) && (events % 5L == 0L))
                        showInterstitial();
                    else if ((events >= 91L) && (events < 115L) && (events % 3L == 0L))
                        showInterstitial();
                    else if ((events >= 115L) && (events < 150L) && (events % 2L == 0L))
                        showInterstitial();
                    else if (events >= 150L)
                        showInterstitial();
                }
                else if ((requestMode != 2) && (requestMode != 3) && (requestMode != 4)) {
                    if ((requestMode != 5) && (requestMode != 6)) {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            refreshBanner();
                        if (eventCount >= 30L)
                            showInterstitial();
                    }
                    else {
                        setBannerVisible(true);
                        if (!bannerLoaded)
                            refreshBanner();
                        long events = eventCount;
                        if ((events + eventRatio * delayLimit) >= popupThreshold)
                            popupPending = true;
                        if ((events >= delayLimit) || (popupPending))
                            showInterstitial();
                    }
                }
                else {
                    setBannerVisible(true);
                    if (!bannerLoaded)
                        refreshBanner();
                    popupPending = false;
                    long events = eventCount;
                    if (events >= delayLimit)
                        showInterstitial();
                    else if (((requestMode == 3) || (requestMode == 4)) && ((events + eventRatio * delayLimit) >= popupThreshold)) {
                        showInterstitial();
                    }
                }
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:AutoMostrarPubli", Log.getStackTraceString(ee));
        }
    }

    /**
     * Advances the house-image rotation and paints the current image as the banner background. The
     * first call starts a 15-second clock and shows index 0; later calls move to the next index
     * only after more than 15000 ms and wrap to 0 at the end. Calls at 0 s, 10 s and 16 s decode
     * index 0, skip, then decode index 1.
     */
    public final void refreshBannerImage() {
        try {
            if (lastRefreshTime == 0) {
                lastRefreshTime = System.currentTimeMillis();
                imageReady = true;
            }
            else if (System.currentTimeMillis() - lastRefreshTime > 15000) {
                currentIndex += 1;
                imageReady = true;
                // The wrap uses the live list size, so a list that became shorter after a new
                // fetch restarts at index 0.
                if (currentIndex >= urlItems.size)
                    currentIndex = 0;
                lastRefreshTime = System.currentTimeMillis();
            }
            // With no bitmap yet, even a call that is not ready decodes, so a decode that earlier
            // returned null is retried on the next call.
            if ((!imageReady) && (bannerBitmap != null))
                return;
            // Counts one impression per decode; calls that wait inside the 15-second window add
            // nothing.
            impressionCount += 1;
            // Cleared so calls within the 15-second window skip the decode.
            imageReady = false;
            String currentUrl = urlItems.get(currentIndex);
            // The file name is the last path segment of the URL, the same name under which
            // downloadDescriptor saves the file in cacheDir.
            String imageFileName = currentUrl.substring(currentUrl.lastIndexOf('/') + 1);
            String imageFilePath = cacheDir + "/" + imageFileName;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // The old bitmap is recycled before the new decode; a missing or unreadable file
                // makes decodeFile return null.
                if (bannerBitmap != null)
                    bannerBitmap.recycle();
                bannerBitmap = BitmapFactory.decodeFile(imageFilePath, options);
            } catch (Exception ee) {
                ErrorLogger.logError("Error_MLGA_AdPubliAdapt:CambImagen", Log.getStackTraceString(ee));
            }
        } catch (Exception ee) {
            // A failure before decoding, such as urlItems not being built yet, ends the call
            // without touching the view.
            Log.getStackTraceString(ee);
            ErrorLogger.markError();
            return;
        }
        if (activity == null)
            return;
        try {
            // Uses the banner view as the canvas; with no bannerView the exception is only marked.
            bannerView.setBackground(new BitmapDrawable(activity.getResources(), bannerBitmap));
        } catch (Exception ee) {
            Log.getStackTraceString(ee);
            ErrorLogger.markError();
        }
    }

    /**
     * Requests a new banner ad when requestMode is positive and either no load has been recorded
     * (-1) or at least 25000 ms have passed since lastBannerLoad; 20 s after the last load,
     * nothing is sent. With no banner view yet it builds one if the unit and the container are
     * known, and that view's first ad is requested on the next call. requestMode 0 hides the
     * banner; negative modes change nothing.
     */
    public final void refreshBanner() {
        try {
            if (requestMode > 0) {
                if (bannerView != null) {
                    long currentTime = System.currentTimeMillis();
                    if ((lastBannerLoad > -1) && (currentTime - lastBannerLoad >= 25000L)) {
                        RequestBuilder requestBuilder = new RequestBuilder(14);
                        AdRequestData request = new AdRequestData(requestBuilder);
                        bannerView.loadAd(request);
                    }
                    else if (lastBannerLoad < 0) {
                        RequestBuilder requestBuilder = new RequestBuilder(14);
                        AdRequestData request = new AdRequestData(requestBuilder);
                        bannerView.loadAd(request);
                    }
                }
                else if ((bannerAdUnitId != null) && (bannerContainer != null))
                    loadBannerAd();
                // Shown even when no request was sent on this call.
                setBannerVisible(true);
            }
            else if (requestMode == 0)
                setBannerVisible(false);
        } catch (Exception ee) {
            Log.getStackTraceString(ee);
            ErrorLogger.markError();
        }
    }

    /**
     * Looks for the last path segment of the URL in cacheDir; a URL without a slash is used whole
     * as the name.
     */
    public final boolean fileExists(String url) {
        try {
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            return new File(cacheDir + "/" + fileName).exists();
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:VerifFile", Log.getStackTraceString(ee));
            return false;
        }
    }

    /**
     * Splits the URL at its last .one/ marker. baseUrl keeps everything up to and including .one,
     * dirPath runs from the slash that follows up to the last slash, and fileName is the last
     * segment, so the rebuilt GET line keeps the same path. The file is fetched on a new thread
     * into cacheDir, so initAds does not wait and refreshBannerImage may try to decode before the
     * file exists.
     */
    public final void downloadDescriptor(String url) {
        try {
            String baseUrl = url.substring(0, url.lastIndexOf(".one/") + 4);
            String dirPath = url.substring(url.lastIndexOf(".one/") + 4, url.lastIndexOf('/'));
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            ConfigFlags app = new ConfigFlags(24);
            String varConStatut = "GET " + baseUrl + dirPath + "/" + fileName;
            try {
                new Thread(new FileDownloadJob(app, varConStatut, cacheDir, fileName)).start();
            } catch (Exception ee) {
                ErrorLogger.logError("Error_MLG.Net->BasicPetHttp:Hilo_LinkDescFileRed", Log.getStackTraceString(ee));
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:DescAP", Log.getStackTraceString(ee));
        }
    }

    /**
     * Writes both lists as one text: image URLs, then a comma, then redirect URLs, each list
     * joined by semicolons. Items a and b with redirects c and d give a;b,c;d. Entries must not
     * contain commas or semicolons, or loadSavedList splits them wrongly.
     */
    public final void saveList() {
        try {
            File cacheDir = new File(this.cacheDir);
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            File cacheFile = new File(this.cacheDir + "/" + cacheFileName);
            String imageUrls = "";
            String redirectList = "";
            int i = 0;
            while (i < urlItems.size) {
                if (i == urlItems.size - 1) {
                    imageUrls = imageUrls + urlItems.get(i);
                    redirectList = redirectList + redirectItems.get(i);
                }
                else {
                    imageUrls = imageUrls + urlItems.get(i) + ";";
                    redirectList = redirectList + redirectItems.get(i) + ";";
                }
                ++i;
            }
            ConfigFlags.writeStringToFile(imageUrls + "," + redirectList, cacheFile, false);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:GuardListAP", Log.getStackTraceString(ee));
        }
    }

    /**
     * Reverses saveList: splits at the comma, then splits each half at semicolons. cacheLoaded
     * becomes true whenever text was read, even when one half is missing, and an absent file
     * leaves cacheLoaded unchanged.
     */
    public final void loadSavedList() {
        try {
            File cacheFile = new File(cacheDir + "/" + cacheFileName);
            if (cacheFile.exists()) {
                // Asks for as many units as the file's length, cast to int.
                String savedLists = ConfigFlags.readFileHead(cacheFile, (int) cacheFile.length());
                if (savedLists != null) {
                    // A saved empty list is a lone comma, and split drops trailing empty strings,
                    // so no parts come back and urlList keeps its previous value.
                    String[] split = savedLists.split(",");
                    if (split.length >= 1)
                        urlList = split[0].split(";");
                    if (split.length >= 2)
                        redirectUrlList = split[1].split(";");
                    cacheLoaded = true;
                }
                else
                    cacheLoaded = false;
            }
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:ExtListAP", Log.getStackTraceString(ee));
        }
    }

    /**
     * Replaces any existing banner with a new view in bannerContainer, attaches the listeners and
     * sets an adaptive size from the container width in dp; it requests no ad itself. It needs
     * bannerContainer to be set, and initBannerAd and refreshBanner check for it before calling.
     */
    public final void loadBannerAd() {
        Activity hostActivity = activity;
        try {
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            // The new view uses the activity captured on entry.
            bannerView = new BannerAdView(hostActivity);
            bannerView.setAdUnitId(bannerAdUnitId);
            // Clears the container so only the new view remains in it.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
            // Banner listeners; loadNativeAd uses the same callback class with 1 where this uses
            // 0.
            bannerView.setAdListener(new FullScreenAdCallback(this, 0));
            bannerView.setOnClickListener(new ClickDispatcher(this, 0));
            BannerAdView adView = bannerView;
            int widthDp;
            try {
                Display defaultDisplay = hostActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getRealMetrics(metrics);
                float density = metrics.density;
                // Example: an unmeasured container on a screen 1080 pixels wide with density 3.0
                // gives 360 dp, the same value the fallback below uses.
                float width = bannerContainer.getWidth();
                // banner width in dp; the screen width is used while the container is not laid out yet
                widthDp = (int) ((width == 0.0F ? metrics.widthPixels : width) / density);
            } catch (Exception ee) {
                Log.getStackTraceString(ee);
                ErrorLogger.markError();
                widthDp = 360;
            }
            BannerSize size = BannerSize.ofWidth(hostActivity, widthDp);
            adView.setAdSize(size);
        } catch (Exception ee) {
            Log.getStackTraceString(ee);
            ErrorLogger.markError();
        }
    }

    /**
     * Starts an asynchronous interstitial load whose result reaches this instance through
     * AdLoadCallback. This method sets neither interstitialReady nor interstitialAd, and
     * showInterstitial needs both.
     */
    public final void loadInterstitial() {
        try {
            RequestBuilder requestBuilder = new RequestBuilder(14);
            AdRequestData request = new AdRequestData(requestBuilder);
            AdLoadCallback callback = new AdLoadCallback(this);
            InterstitialLoader.load(activity, interstitialAdUnitId, request, callback);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:CargarAdInters", Log.getStackTraceString(ee));
        }
    }

    /**
     * Builds a native ad loader for nativeAdUnitId with a loaded-ad listener and an ad listener;
     * it requests no ad itself, showNativeBanner does. Listener failures are logged and building
     * goes on. If build fails, a loader over FallbackLoaderStub is stored instead, so
     * nativeAdLoader is still non-null afterwards.
     */
    public final void loadNativeAd() {
        try {
            Activity hostActivity = this.activity;
            String adUnitId = this.nativeAdUnitId;
            // Checks the activity before any builder work.
            Validation.notNull(hostActivity, "context cannot be null");
            ClientBuilderFactory factory = AdClientRegistry.instance.builderFactory;
            Ha adapters = new Ha();
            NativeLoaderBuilder builder = (NativeLoaderBuilder) new NativeLoaderBuilderTask(factory, hostActivity, adUnitId, adapters).run(hostActivity, false);
            NativeAdListener nativeLoadedListener = new NativeAdListener(this, 20);
            try {
                builder.setNativeAdListener(new p9(nativeLoadedListener, 1));
            } catch (RemoteException ee) {
                AdLog.warn("Failed to add google native ad listener", ee);
            }
            FullScreenAdCallback fsac = new FullScreenAdCallback(this, 1);
            try {
                builder.setAdListener(new AdListenerAdapter(fsac));
            } catch (RemoteException ee) {
                AdLog.warn("Failed to set AdListener.", ee);
            }
            NativeAdLoader loader;
            try {
                loader = new NativeAdLoader(hostActivity, builder.build());
            } catch (RemoteException ee) {
                AdLog.error("Failed to build AdLoader.", ee);
                // The fallback keeps a usable loader object, so the null checks in autoShowAd do
                // not start a rebuild on every pass.
                loader = new NativeAdLoader(hostActivity, new AdLoaderService(new FallbackLoaderStub()));
            }
            nativeAdLoader = loader;
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:PreCargar_AdNativeBanner", Log.getStackTraceString(ee));
        }
    }

    /**
     * Counts the click and opens the redirect of the image that currentIndex shows in the
     * rotation; the two lists must stay index-aligned for the two to match. Any failure, such as
     * no activity or no app to handle the URI, is logged.
     */
    public final void openRedirectUrl() {
        try {
            ++clickCount;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(redirectItems.get(currentIndex)));
            activity.startActivity(intent);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:RedirUrlAutoPubli", Log.getStackTraceString(ee));
        }
    }

    /**
     * Native counterpart of refreshBanner, with the same 25000 ms and -1 rules applied to
     * lastNativeLoad. When both boolean checks pass, the load goes to AdExecutors.background and
     * the method returns after showing the container. Otherwise loadAd is called on the loader's
     * service on this thread.
     */
    public final void showNativeBanner() {
        NativeAdLoader loader;
        try {
            if (requestMode > 0) {
                if (nativeAdLoader != null) {
                    long now = System.currentTimeMillis();
                    if ((lastNativeLoad > -1) && (now - lastNativeLoad >= 25000L)) {
                        loader = nativeAdLoader;
                        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
                        // Every request carries the same fixed test-device entry.
                        paramsBuilder.testDeviceIds.add("TEST_DEVICE_ID_PLACEHOLDER");
                        RequestParams params = new RequestParams(paramsBuilder);
                        Context context = loader.context;
                        G7.a(context);
                        if (((Boolean) g8.c.p()).booleanValue()) {
                            B7 flag = G7.La;
                            FlagRegistry registry = FlagRegistry.instance;
                            if (((Boolean) registry.flags.get(flag)).booleanValue()) {
                                AdExecutors.background.execute(new LoadRunnable(loader, params, 5, false));
                                setBannerVisible(true);
                                return;
                            }
                        }
                        try {
                            loader.service.loadAd(RequestParcels.from(context, params));
                        } catch (RemoteException ee) {
                            AdLog.error("Failed to load ad.", ee);
                        }
                    }
                    else if (lastNativeLoad < 0) {
                        loader = nativeAdLoader;
                        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
                        paramsBuilder.testDeviceIds.add("TEST_DEVICE_ID_PLACEHOLDER");
                        RequestParams params = new RequestParams(paramsBuilder);
                        Context context = loader.context;
                        G7.a(context);
                        if (((Boolean) g8.c.p()).booleanValue()) {
                            B7 flag = G7.La;
                            FlagRegistry registry = FlagRegistry.instance;
                            if (((Boolean) registry.flags.get(flag)).booleanValue()) {
                                AdExecutors.background.execute(new LoadRunnable(loader, params, 5, false));
                                setBannerVisible(true);
                                return;
                            }
                        }
                        try {
                            loader.service.loadAd(RequestParcels.from(context, params));
                        } catch (RemoteException ee) {
                            AdLog.error("Failed to load ad.", ee);
                        }
                    }
                }
                else if ((nativeAdUnitId != null) && (nativeContainer != null))
                    loadNativeAd();
                // Shown even when the interval held back a request.
                setBannerVisible(true);
            }
            else if (requestMode == 0)
                setBannerVisible(false);
        } catch (Exception ee) {
            ErrorLogger.logError("Error_MLGA_AdPubliAdapt:MostrarPubli_AdNativeBanner", Log.getStackTraceString(ee));
        }
    }

    /**
     * With an ad object present and bannerContainer set, true shows the container and the banner
     * unless requestMode is 0, and false hides both; true with mode 0 changes nothing. With no ad
     * object, only hiding applies. Only bannerContainer and bannerView are changed, never
     * nativeContainer.
     */
    public final void setBannerVisible(boolean isVisible) {
        try {
            if ((bannerView != null) || (nativeAdLoader != null)) {
                if (bannerContainer != null) {
                    if ((isVisible) && (requestMode != 0)) {
                        bannerContainer.setVisibility(View.VISIBLE);
                        if (bannerView != null)
                            bannerView.setVisibility(View.VISIBLE);
                    }
                    else {
                        if (!isVisible) {
                            bannerContainer.setVisibility(View.GONE);
                            if (bannerView != null)
                                bannerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            else {
                if ((bannerContainer != null) && (!isVisible))
                    bannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception ee) {
            Log.getStackTraceString(ee);
            ErrorLogger.markError();
        }
    }
}
