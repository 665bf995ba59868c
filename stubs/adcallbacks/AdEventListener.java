package adcallbacks;

/** Stand-in for Google Mobile Ads' AdListener. */
public abstract class AdEventListener
{
    public void onAdShown()
    {
    }

    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(AdFailure failure)
    {
    }

    public void onAdClicked()
    {
    }

    public void onAdDismissedFullScreenContent()
    {
    }

    public void onAdImpression()
    {
    }
}
