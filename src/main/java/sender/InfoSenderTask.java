package sender;

import app.http.client.RawHttpClient;
import realtime.RandomSource;

/**
 * Sends a usage ping, the keys and values as query parameters, to the endpoint that
 * realtime.RandomSource holds (host medium, path trackingId, fixed query details); with retry,
 * a failed ping is sent once more to the second host (campaign).
 */
public final class InfoSenderTask extends RawHttpClient implements Runnable
{
    public final String[] keys;
    public final String[] values;
    public final int kind;
    public final boolean retry;
    private volatile boolean waiting;
    private volatile int result;

    public InfoSenderTask(String[] keys, String[] values, int kind, boolean retry)
    {
        this.keys = keys;
        this.values = values;
        this.kind = kind;
        this.retry = retry;
    }

    @Override
    public void onStatus(int status)
    {
        if (status == 5 || status < 0)
        {
            result = status;
            waiting = false;
        }
    }

    private boolean send(String host)
    {
        StringBuilder url = new StringBuilder("GET https://").append(host).append(RandomSource.trackingId).append('?');
        if (RandomSource.details != null && !RandomSource.details.isEmpty())
            url.append(RandomSource.details).append('&');
        for (int i = 0; i < keys.length; i++)
            url.append(i == 0 ? "" : "&").append(keys[i]).append('=').append(values[i]);
        waiting = true;
        configure(kind * 1000, kind * 1000, url.toString(), null);
        while (waiting)
            android.os.SystemClock.sleep(100);
        return result == 5 && getResponseText() != null;
    }

    @Override
    public void run()
    {
        if (RandomSource.mode != 1 || RandomSource.trackingId == null || RandomSource.medium == null)
            return;
        if (!send(RandomSource.medium) && retry && RandomSource.campaign != null)
            send(RandomSource.campaign);
    }
}
