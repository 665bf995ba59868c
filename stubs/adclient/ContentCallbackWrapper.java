package adclient;

import adcallbacks.FullScreenCallback;

/** Stand-in for Google Mobile Ads' wrapper of a FullScreenContentCallback. */
public final class ContentCallbackWrapper
{
    public final FullScreenCallback callback;

    public ContentCallbackWrapper(FullScreenCallback callback)
    {
        this.callback = callback;
    }
}
