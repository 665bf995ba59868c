package viewmodel;

/** Stand-in for Google Mobile Ads' InterstitialAd type. */
public abstract class LoadedAd
{
}
