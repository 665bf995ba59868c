package core;

/** Stand-in for Google Mobile Ads' AdLoadCallback: its load results. */
public abstract class AdLoadCallback
{
    public void onAdFailedToLoad(adcallbacks.AdFailure error)
    {
    }

    public void onAdLoaded(Object ad)
    {
    }
}
