package data;

import android.view.LayoutInflater;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Db;

import ads.autopublish.AutoPublishAds;
import theteacher.additionandsubstraction.R;

/**
 * The ad controller's native-ad listener (kind 20): shows each loaded native ad in the native
 * container, its assets filled in by the controller.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public final AutoPublishAds ads;
    public final int kind;

    public NativeAdListener(AutoPublishAds ads, int kind)
    {
        this.ads = ads;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad)
    {
        // Ads of any other kind, or arriving when there is no container, are ignored.
        if (kind != 20 || ads.nativeContainer == null)
            return;
        NativeAdView view = new NativeAdView(ads.activity);
        LayoutInflater.from(ads.activity).inflate(R.layout.ad_native_banner, view, true);
        // The ad is cast to Db, so a loaded ad of another class throws ClassCastException.
        AutoPublishAds.populateNativeAd(ads, (Db) ad, view);
        // Only one native ad is shown at a time: the previous one is removed first.
        ads.nativeContainer.removeAllViews();
        ads.nativeContainer.addView(view);
    }
}
