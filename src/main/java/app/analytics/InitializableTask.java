/*
 * Provides a base for tasks that add themselves to AppManager's taskCount when constructed and can
 * be initialized at most once. initialize bumps initCount and marks the task only when
 * canInitialize returns false.
 */
package app.analytics;

import base.BaseTask;

public abstract class InitializableTask extends BaseTask {

    public boolean initialized;

    public InitializableTask(AppManager app) {
        super(app);
        ((AppManager) this.app).taskCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * When canInitialize returns true, the task stays uninitialized, so initialize can be called
     * again and checkInitialized still throws.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!canInitialize()) {
            ((AppManager) this.app).initCount.incrementAndGet();
            this.initialized = true;
        }
    }

    // Returning true skips counting this task and marking it initialized.
    public abstract boolean canInitialize();
}
