package loadtask;

import adclient.RequestParams;
import adclient.RequestParcels;
import adsdk.NativeAdLoader;

/** Stand-in for Google Mobile Ads' background AdLoader load. */
public final class LoadRunnable implements Runnable
{
    private final NativeAdLoader loader;
    private final RequestParams params;

    public LoadRunnable(NativeAdLoader loader, RequestParams params, int kind, boolean flag)
    {
        this.loader = loader;
        this.params = params;
    }

    @Override
    public void run()
    {
        try
        {
            loader.service.loadAd(RequestParcels.from(loader.context, params));
        }
        catch (Exception e)
        {
            adutil.AdLog.error("Failed to load ad.", e);
        }
    }
}
