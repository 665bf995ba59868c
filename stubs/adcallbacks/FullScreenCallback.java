package adcallbacks;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: the events it reports. */
public abstract class FullScreenCallback
{
    public void onAdClicked()
    {
    }

    public void onAdFailedToShow()
    {
    }

    public void onAdImpression()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdOpened()
    {
    }
}
