/*
 * Holds two timestamps and two untyped references whose types depend on the method used.
 * logEngagement treats payload as a SessionTracker and owner as a TaskRunner, while the interface
 * methods cast them to other types. logEngagement turns the time since lastTimestamp into an "_e"
 * event and reschedules the owning task. i hands out pendingTime once and then clears it.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Cs;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.po;

public final class EngagementSession implements com.google.android.gms.internal.ads.I1_2 {

    public long lastTimestamp;
    public long pendingTime;
    public Object owner;
    public Object payload;

    public EngagementSession(String owner, byte[] payload, long lastTimestamp, long pendingTime) {
        this.owner = owner;
        this.payload = payload;
        this.lastTimestamp = lastTimestamp;
        this.pendingTime = pendingTime;
    }

    /**
     * When force is false and under 1000 ms have passed, it returns false and neither timestamp
     * changes; for example, lastTimestamp 5000 and timestamp 5600 give 600 and no event. When
     * condition is false, the reported time is measured from pendingTime instead, pendingTime
     * advances, and an "_e" event with origin "auto" is logged. With condition true nothing is
     * logged, but lastTimestamp still moves and the task is still reset.
     */
    public boolean logEngagement(long timestamp, boolean force, boolean condition) {
        String evName;
        String evOrigin;
        SessionTracker tracker = (SessionTracker) this.payload;
        tracker.checkOnThread();
        tracker.checkLocked();
        AppManager app = (AppManager) tracker.app;

        boolean enabled = app.isEnabled();
        AppLogs logs = app.appLogs;
        if (enabled) {
            SessionState session = app.sessionState;
            AppManager.checkSession(session);
            AnalyticsEvent event = session.event;
            // getClass() here only throws a NullPointerException when clock is null.
            app.clock.getClass();
            event.setLastTime(System.currentTimeMillis());
        }

        long engagementTime = timestamp - this.lastTimestamp;

        if (!force && engagementTime < 1000L) {
            AppManager.checkLogs(logs);
            logs.logger.logValue(engagementTime, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }

        if (!condition) {
            engagementTime = timestamp - this.pendingTime;
            this.pendingTime = timestamp;
        }

        AppManager.checkLogs(logs);
        logs.logger.logValue(engagementTime, "Recording user engagement, ms");

        Bundle eventParams = new Bundle();
        eventParams.putLong("_et", engagementTime);

        boolean debugMode = !app.config.isAllowed();
        ParamBuilder params = app.params;
        AppManager.checkNotNull(params);
        Bundle params_bundle = params.getParams(debugMode);

        BundleUtils.addBundle(params_bundle, eventParams, true);

        if (!condition) {
            evOrigin = "auto";
            evName = "_e";
            EventLogger eventLogger = app.eventLogger;
            AppManager.checkNotNull(eventLogger);
            eventLogger.logEvent(evOrigin, evName, eventParams);
        }

        this.lastTimestamp = timestamp;
        TaskRunner task = (TaskRunner) this.owner;
        task.reset();
        Long delay = (Long) Constants.DELAY_FLAG.get(null);
        task.setDelay(delay);
        return true;
    }

    @Override
    public com.google.android.gms.internal.ads.T_2 b() {
        Cs.Z(this.lastTimestamp != -1L);
        long lastTimestamp = this.lastTimestamp;
        com.google.android.gms.internal.ads.J_2 source = (com.google.android.gms.internal.ads.J_2) this.owner;
        return new com.google.android.gms.internal.ads.I_2(source, lastTimestamp, 0);
    }

    @Override
    public void d(long position) {
        this.pendingTime = ((long[])(((nz)this.payload).w))[po.j(((long[])(((nz)this.payload).w)), position, true)];
    }

    /**
     * Yields pendingTime only once. A value of 10 returns -12 and sets pendingTime to -1, so the
     * next call returns -1.
     */
    @Override
    public long i(com.google.android.gms.internal.ads.E_2 input) {
        if(this.pendingTime < 0L) {
            return -1L;
        }

        long savedOffset = this.pendingTime;
        this.pendingTime = -1L;
        return -(savedOffset + 2L);
    }

    public EngagementSession(long lastTimestamp) {
        Cs.Z(owner == null);
        this.lastTimestamp = lastTimestamp;
        // pendingTime starts 65536 after lastTimestamp; for example, 100 gives 65636.
        this.pendingTime = lastTimestamp + 65536L;
    }

    public EngagementSession() {}
}
