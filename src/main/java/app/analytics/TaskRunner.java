/*
 * Runs one of three jobs, chosen by kind, on an untyped target. Kind 0 logs engagement for an
 * EngagementSession and reschedules the scheduler, and kind 1 starts an upload. Any other kind
 * sends a trigger broadcast to the next queued package and then moves on to the next entry. The
 * target's type must match kind, or the cast throws ClassCastException.
 */
package app.analytics;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

public final class TaskRunner extends Task {

    public final int kind;
    public final Object target;

    public TaskRunner(Object target, TaskCallback callback, int kind) {
        super(callback);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EngagementSession session = (EngagementSession) this.target;
                ((SessionTracker) session.payload).checkOnThread();
                SessionTracker tracker = (SessionTracker) session.payload;
                AppManager app = (AppManager) tracker.app;
                app.clock.getClass();
                // With neither flag set, an event is logged only if at least 1000 ms have passed
                // since lastTimestamp, and pendingTime advances.
                session.logEngagement(SystemClock.elapsedRealtime(), false /* force */, false /* condition */);
                Scheduler scheduler = app.scheduler;
                AppManager.requireScheduler(scheduler);
                app.clock.getClass();
                scheduler.schedule(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadJob job = (UploadJob) this.target;
                job.prepare();
                AppLogs logs = ((AppManager) job.app).appLogs;
                AppManager.checkLogs(logs);
                logs.logger.log("Starting upload from DelayedRunnable");
                job.uploader.startUpload();
                return;
            default:
                TriggerDispatcher dispatcher = (TriggerDispatcher) this.target;
                dispatcher.getService().ensureOnThread();
                // An empty queue yields null, which skips the broadcast, but dispatchNext still
                // runs.
                String packageName = (String) dispatcher.pending.pollFirst();
                if (packageName != null) {
                    dispatcher.getClock().getClass();
                    dispatcher.lastSent = SystemClock.elapsedRealtime();
                    AppLogs logs2 = dispatcher.getLogs();
                    logs2.logger.logValue(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = dispatcher.host.context;
                    // Below API 34 a plain broadcast is sent. From API 34 on, the broadcast
                    // carries an options bundle built from BroadcastOptions.makeBasic().
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        context.sendBroadcast(intent);
                    } else {
                        Bundle options = BroadcastCompat.makeOptions(BroadcastOptions.makeBasic()).toBundle();
                        BroadcastCompat.sendBroadcast(context, intent, options);
                    }
                }
                dispatcher.dispatchNext();
                return;
        }
    }
}
