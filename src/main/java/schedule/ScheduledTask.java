package schedule;

import ads.autopublish.AutoPublishAds;

/**
 * The ad controller's tick (kind 23): decides which ad to show, then comes back after
 * INTERVAL ms on the controller's main-thread handler.
 */
public final class ScheduledTask implements Runnable
{
    public static final long INTERVAL = 5000;

    public final AutoPublishAds ads;
    public final int kind;

    public ScheduledTask(AutoPublishAds ads, int kind)
    {
        this.ads = ads;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        if (kind != 23)
            return;
        ads.autoShowAd();
        // Removing a pending post first keeps only one tick queued, even when run is also called
        // directly.
        ads.handler.removeCallbacks(this);
        ads.handler.postDelayed(this, INTERVAL);
    }
}
