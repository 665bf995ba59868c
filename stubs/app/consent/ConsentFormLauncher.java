package app.consent;

import android.app.Dialog;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for UMP's consent form: its dialog, listeners and consent store.
 */
public class ConsentFormLauncher
{
    public final AtomicReference<Object> pendingLoadListener = new AtomicReference<>();
    public final AtomicReference<Object> activityTracker = new AtomicReference<>();
    public final AtomicReference<Object> resultCallback = new AtomicReference<>();
    public Dialog dialog;
    public FormHolder formHolder;
    public ConsentStore consentStore;

    public static class FormHolder
    {
        public Object current;
    }

    public static class ConsentStore
    {
        public SharedPreferences preferences;
    }
}
