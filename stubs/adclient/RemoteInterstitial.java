package adclient;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' remote interstitial: the content callback it reports to. */
public final class RemoteInterstitial
{
    public ContentCallbackWrapper callback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException
    {
        this.callback = callback;
    }
}
