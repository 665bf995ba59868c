package setup;

import android.app.Activity;

/** Stand-in for the in-app purchase client's setup: it connects to no store, so nothing is paid. */
public final class AppParams
{
    public AppParams(int kind)
    {
    }

    public void init(Activity activity)
    {
    }
}
