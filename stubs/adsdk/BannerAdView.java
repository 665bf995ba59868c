package adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adcallbacks.AdEventListener;

/** Stand-in for Google Mobile Ads' AdView: a blank placeholder banner whose loads succeed. */
public class BannerAdView extends FrameLayout
{
    public String adUnitId;
    public BannerSize adSize;
    public AdEventListener adListener;
    public int loads;

    public BannerAdView(Activity activity)
    {
        super(activity);
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener listener)
    {
        this.adListener = listener;
    }

    public void setAdSize(BannerSize size)
    {
        this.adSize = size;
    }

    /** Reports the load to the listener on the main thread. */
    public void loadAd(AdRequestData request)
    {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null)
                adListener.onAdShowed();
        });
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void destroy()
    {
        adListener = null;
    }
}
