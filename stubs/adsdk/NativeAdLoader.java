package adsdk;

import android.content.Context;

import adclient.AdLoaderService;

/** Stand-in for Google Mobile Ads' AdLoader: its context and the loader service. */
public final class NativeAdLoader
{
    public final Context context;
    public final AdLoaderService service;

    public NativeAdLoader(Context context, AdLoaderService service)
    {
        this.context = context;
        this.service = service;
    }
}
