package app.analytics;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for Firebase measurement's trigger-URI notifier: the queue of package names. */
public class TriggerDispatcher
{
    public final Deque pending = new ArrayDeque();
    public long lastSent;
    public Host host;

    public static final class Host
    {
        public Context context;
    }

    public static final class Service
    {
        public void ensureOnThread()
        {
        }
    }

    public Service getService()
    {
        return new Service();
    }

    public Object getClock()
    {
        return new Object();
    }

    public AppLogs getLogs()
    {
        return new AppLogs();
    }

    public void dispatchNext()
    {
    }
}
