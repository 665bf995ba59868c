package app.consent;

import android.app.Application;

/**
 * Stand-in for UMP's activity lifecycle tracker of a shown consent form.
 */
public abstract class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
    public Host host;

    public static class Host
    {
        public Application application;
    }
}
