package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Db;
import com.google.android.gms.internal.ads.p9;

/**
 * Stand-in for Google Mobile Ads' native loader service: each load hands a blank native ad to
 * the native listener and reports the load to the ad listener, on the main thread.
 */
public class AdLoaderService
{
    public p9 nativeListener;
    public AdListenerAdapter adListener;

    public AdLoaderService(FallbackLoaderStub stub)
    {
    }

    public void loadAd(Object parcel) throws RemoteException
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeListener != null)
                nativeListener.deliver(new Db());
            if (adListener != null)
                adListener.listener.onAdLoaded();
        });
    }
}
