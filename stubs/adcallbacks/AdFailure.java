package adcallbacks;

/** Stand-in for Google Mobile Ads' LoadAdError. */
public class AdFailure
{
}
