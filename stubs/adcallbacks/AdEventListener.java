package adcallbacks;

/** Stand-in for Google Mobile Ads' AdListener (onAdShowed is the load). */
public abstract class AdEventListener
{
    public void onAdShown()
    {
    }

    public void onAdShowed()
    {
    }

    public void onAdFailedToShow(AdFailure failure)
    {
    }

    public void onAdClicked()
    {
    }

    public void onAdDismissedFullScreenContent()
    {
    }

    public void onAdImpressionNoop()
    {
    }
}
