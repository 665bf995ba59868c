package app.analytics;

/** Stand-in for Firebase measurement's stored engagement time. */
public class AnalyticsEvent
{
    public long lastTime;

    public void setLastTime(long time)
    {
        lastTime = time;
    }
}
