package app.analytics;

/** Stand-in for Firebase measurement's session tracker: its owner and thread checks. */
public class SessionTracker
{
    public Object app;

    public void checkOnThread()
    {
    }

    public void checkLocked()
    {
    }
}
