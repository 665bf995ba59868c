package adclient;

import adcallbacks.AdEventListener;

/** Stand-in for Google Mobile Ads' wrapper of an AdListener. */
public final class AdListenerAdapter
{
    public final AdEventListener listener;

    public AdListenerAdapter(AdEventListener listener)
    {
        this.listener = listener;
    }
}
