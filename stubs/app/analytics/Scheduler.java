package app.analytics;

/** Stand-in for Firebase measurement's engagement scheduler. */
public class Scheduler
{
    public void schedule(long time)
    {
    }
}
