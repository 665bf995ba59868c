/*
 * Groups pause, resume and destroy callbacks, so one object can follow all three stages.
 */
package lifecycle;

public interface LifecycleCallbacks
{
    void onPause();

    void onResume();

    void onDestroy();
}
