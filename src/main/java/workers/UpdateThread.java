package workers;

import ads.autopublish.AppManager;

/**
 * AppManager's background thread: kind 1 checks the update status and syncs with the server.
 */
public final class UpdateThread extends Thread
{
    public final AppManager manager;
    public final int kind;

    public UpdateThread(AppManager manager, int kind)
    {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        // Any kind other than 1 makes run return without doing anything.
        if (kind == 1)
            AppManager.checkUpdateStatus(manager);
    }
}
