package compat;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import savedstate.StateRegistry;

/**
 * Stand-in for androidx AppCompatActivity: a plain Activity with the saved-state registry and
 * the context-available listeners that the app's constructor registers.
 */
public class CompatActivity extends Activity
{
    public static final class StateController
    {
        public final Object registry = new StateRegistry();
    }

    public final StateController stateController = new StateController();

    private final List<CompatContextListener> contextListeners = new ArrayList<>();

    public final void addContextListener(CompatContextListener listener)
    {
        contextListeners.add(listener);
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // androidx fires these in onCreate, passing the activity itself.
        for (CompatContextListener listener : contextListeners)
            listener.onContextAvailable(base);
    }
}
