package appdata;

import ads.autopublish.AppManager;
import app.http.client.RawHttpClient;

/**
 * A request of AppManager to the app's server (kind 0 the config sync, 1 the package check):
 * a finished or failed request ends AppManager's wait.
 */
public final class RemoteRequest extends RawHttpClient
{
    public final AppManager manager;
    public final int kind;

    public RemoteRequest(AppManager manager, int kind)
    {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onStatus(int status)
    {
        // Only status 5 or a negative status clears waitingResponse; any other status leaves
        // AppManager waiting.
        if (status == 5 || status < 0)
            manager.waitingResponse = false;
    }
}
