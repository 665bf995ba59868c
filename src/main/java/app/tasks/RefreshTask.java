package app.tasks;

import ads.autopublish.AutoPublishAds;
import app.http.client.RawHttpClient;

/**
 * A background job of the app, chosen by kind.
 * 4: loads the ad controller's house-ad list.
 * 12: sends the request of a RawHttpClient.
 */
public final class RefreshTask implements Runnable
{
    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        // target must be of the class its kind expects, or the cast throws ClassCastException; any
        // other kind does nothing.
        switch (kind)
        {
            case 4:
                ((AutoPublishAds) target).initAds();
                break;
            case 12:
                ((RawHttpClient) target).sendRequest();
                break;
            default:
                break;
        }
    }
}
