package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Firebase measurement's central object (not the app's AppManager): the parts that
 * the measurement tasks read.
 */
public class AppManager
{
    public AppLogs appLogs;
    public SessionState sessionState;
    public Object clock;
    public Config config;
    public ParamBuilder params;
    public EventLogger eventLogger;
    public Scheduler scheduler;
    public int taskCount;
    public AtomicInteger initCount = new AtomicInteger();

    public static final class Config
    {
        public boolean isAllowed()
        {
            return false;
        }
    }

    public boolean isEnabled()
    {
        return false;
    }

    public static void checkSession(SessionState state)
    {
        checkNotNull(state);
    }

    public static void checkLogs(AppLogs logs)
    {
        checkNotNull(logs);
    }

    public static void requireScheduler(Scheduler scheduler)
    {
        checkNotNull(scheduler);
    }

    public static void checkNotNull(Object value)
    {
        if (value == null)
            throw new IllegalStateException("Component not created");
    }
}
