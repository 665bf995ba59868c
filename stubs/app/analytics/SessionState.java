package app.analytics;

/** Stand-in for Firebase measurement's session state: its engagement event. */
public class SessionState
{
    public AnalyticsEvent event;
}
