package adclient;

import android.app.Activity;

import com.google.android.gms.internal.ads.Ha;

/** Stand-in for Google Mobile Ads' task that makes an AdLoader.Builder. */
public final class NativeLoaderBuilderTask
{
    public NativeLoaderBuilderTask(ClientBuilderFactory factory, Activity activity, String adUnitId, Ha adapters)
    {
    }

    public Object run(Activity activity, boolean remote)
    {
        return new NativeLoaderBuilder();
    }
}
