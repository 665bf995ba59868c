package ads.autopublish;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The ads SDK's start-up listener; the app loads its ads later, after the server sync.
 */
public final class AdsInitListener implements OnInitializationCompleteListener
{
    /**
     * Left empty, so SDK start-up alone never loads an ad.
     */
    @Override
    public void onInitializationComplete(Object status)
    {
    }
}
