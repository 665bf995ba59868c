package lifecycle;

/** Stand-in for Google Mobile Ads' MediationInterstitialListener type. */
public interface AdapterListener
{
}
