package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdRequestData;
import com.google.android.gms.internal.ads.ca;
import core.AdLoadCallback;

/** Stand-in for Google Mobile Ads' InterstitialAd.load: a blank interstitial loads at once. */
public final class InterstitialLoader
{
    public static void load(Activity activity, String adUnitId, AdRequestData request, AdLoadCallback callback)
    {
        // Ignores the unit id and request and never fails; the SDK fetches an ad and may report a
        // failure.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new ca()));
    }
}
