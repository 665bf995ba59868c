/*
 * A thread named "fonts-androidx" that drops its own priority to the background level before
 * running the given runnable.
 */
package app.support;

import android.os.Process;

public final class FontsThread extends Thread {
    public final int priority = Process.THREAD_PRIORITY_BACKGROUND;

    public FontsThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
    }

    @Override
    public final void run() {
        Process.setThreadPriority(priority);
        super.run();
    }
}
