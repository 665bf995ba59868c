package interstitial;

import android.app.Activity;

/** Stand-in for Google Mobile Ads' ad overlay: its activity and close reason. */
public class AdOverlay
{
    public Activity activity;
    public int closeReason;
}
