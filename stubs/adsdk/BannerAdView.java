package adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adcallbacks.AdEventListener;

/**
 * Stand-in for Google Mobile Ads' AdView: a blank placeholder banner whose loads succeed; once
 * loaded it loads again every REFRESH ms until paused or destroyed.
 */
public class BannerAdView extends FrameLayout
{
    public static final long REFRESH = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = () -> loadAd(null);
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
        handler.post(() -> {
            if (adListener != null)
                adListener.onAdLoaded();
        });
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH);
    }

    public void pause()
    {
        handler.removeCallbacks(refresh);
    }

    public void resume()
    {
        handler.removeCallbacks(refresh);
        if (loads > 0 && adListener != null)
            handler.postDelayed(refresh, REFRESH);
    }

    public void destroy()
    {
        adListener = null;
        handler.removeCallbacks(refresh);
    }
}
