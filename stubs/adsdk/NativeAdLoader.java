package adsdk;

import android.content.Context;

import adclient.FallbackLoaderService;

/** Stand-in for Google Mobile Ads' AdLoader: its context and the loader service. */
public final class NativeAdLoader
{
    public final Context context;
    public final FallbackLoaderService service;

    public NativeAdLoader(Context context, FallbackLoaderService service)
    {
        this.context = context;
        this.service = service;
    }
}
