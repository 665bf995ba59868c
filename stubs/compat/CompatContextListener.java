package compat;

import android.content.Context;

/**
 * Stand-in for AppCompatActivity's context-available listener; the plain Activity needs no
 * delegate set up.
 */
public class CompatContextListener
{
    public final android.app.Activity activity;

    public CompatContextListener(android.app.Activity activity)
    {
        this.activity = activity;
    }

    public void onContextAvailable(Context context)
    {
    }
}
