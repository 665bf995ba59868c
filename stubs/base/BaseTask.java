package base;

import app.analytics.AppManager;

/** Stand-in for Firebase measurement's component base: its owner. */
public abstract class BaseTask
{
    public Object app;

    public BaseTask(AppManager app)
    {
        this.app = app;
    }
}
