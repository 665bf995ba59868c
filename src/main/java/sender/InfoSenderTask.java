package sender;

import app.http.client.RawHttpClient;
import realtime.PingTarget;

/**
 * Sends a usage ping, the keys and values as query parameters, to the endpoint that
 * realtime.PingTarget holds (host, path, fixed query); with retry,
 * a failed ping is sent once more to the second host (fallbackHost).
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
        // Keys and values are appended as given, so they must already be URL-safe.
        StringBuilder url = new StringBuilder("GET https://").append(host).append(PingTarget.path).append('?');
        if (PingTarget.query != null && !PingTarget.query.isEmpty())
            url.append(PingTarget.query).append('&');
        // values must be at least as long as keys.
        for (int i = 0; i < keys.length; i++)
            url.append(i == 0 ? "" : "&").append(keys[i]).append('=').append(values[i]);
        waiting = true;
        // Both configure times are kind * 1000: kind 5 gives 5000 and 5000.
        configure(kind * 1000, kind * 1000, url.toString(), null);
        // Blocks this thread in 100 ms steps until onStatus gets 5 or a negative status, so run it
        // off the main thread.
        while (waiting)
            android.os.SystemClock.sleep(100);
        // Success needs status 5 and a response text.
        return result == 5 && getResponseText() != null;
    }

    @Override
    public void run()
    {
        if (PingTarget.mode != 1 || PingTarget.path == null || PingTarget.host == null)
            return;
        // The fallback host is tried only after a failed first send, and only with retry.
        if (!send(PingTarget.host) && retry && PingTarget.fallbackHost != null)
            send(PingTarget.fallbackHost);
    }
}
