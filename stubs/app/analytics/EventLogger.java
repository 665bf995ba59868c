package app.analytics;

import android.os.Bundle;

/** Stand-in for Firebase measurement's event logger. */
public class EventLogger
{
    public void logEvent(String origin, String name, Bundle params)
    {
    }
}
