package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.p9;

/** Stand-in for Google Mobile Ads' AdLoader.Builder: the listeners of the loader it builds. */
public final class NativeLoaderBuilder
{
    private final AdLoaderService service = new AdLoaderService(null);

    public void setNativeAdListener(p9 listener) throws RemoteException
    {
        service.nativeListener = listener;
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException
    {
        service.adListener = listener;
    }

    public AdLoaderService build() throws RemoteException
    {
        return service;
    }
}
