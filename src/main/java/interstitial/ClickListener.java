package interstitial;

import android.os.Handler;
import android.os.Looper;

import ads.autopublish.BackgroundTaskThread;

/**
 * Counts the taps on a view: taps less than 350 ms apart add up, and when no further tap
 * follows, onClick gets the view's name and the count on the main thread.
 */
public abstract class ClickListener
{
    /**
     * Static, so one time is shared by all listeners.
     */
    public static long lastClickTime = 0;

    public final int kind;
    private int clicks = 0;

    public ClickListener(int kind)
    {
        this.kind = kind;
    }

    public abstract void onClick(String viewName, int clicks);

    /** Registers a tap on the named view; BackgroundTaskThread times it. */
    public final void launch(String viewName)
    {
        new BackgroundTaskThread(2, this, viewName).start();
    }

    public final void logEvent(String viewName)
    {
        launch(viewName);
    }

    public final void showMoreApps(String viewName)
    {
        launch(viewName);
    }

    public final void handleDoubleClick(long time, String action, boolean isDouble)
    {
        final int count;
        // Locked on the class, as lastClickTime is shared by all listeners.
        synchronized (ClickListener.class)
        {
            // A tap not flagged as double starts the count again at 1.
            clicks = isDouble ? clicks + 1 : 1;
            // A later tap is still being timed: it reports the whole count.
            if (time != lastClickTime)
                return;
            count = clicks;
            // The count restarts once reported.
            clicks = 0;
        }
        // onClick runs on the main thread, after the lock is released.
        new Handler(Looper.getMainLooper()).post(() -> onClick(action, count));
    }
}
