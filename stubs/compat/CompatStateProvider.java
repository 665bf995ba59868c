package compat;

import android.os.Bundle;

/**
 * Stand-in for AppCompatActivity's saved-state provider; the plain Activity keeps no delegate
 * state.
 */
public class CompatStateProvider
{
    public final android.app.Activity activity;

    public CompatStateProvider(android.app.Activity activity)
    {
        this.activity = activity;
    }

    public Bundle saveState()
    {
        return new Bundle();
    }
}
