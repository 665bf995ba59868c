package app.analytics;

/** Stand-in for Firebase measurement's delayed runnable: cancel and schedule. */
public abstract class Task implements Runnable
{
    public long delay;

    public Task(TaskCallback callback)
    {
    }

    public void reset()
    {
        delay = 0;
    }

    public void setDelay(long delay)
    {
        this.delay = delay;
    }
}
