package app.common;

import android.util.Log;

/** Stand-in for Google Mobile Ads' client logger. */
public final class AdLog
{
    public static void error(String message, Throwable error)
    {
        Log.e("Ads", message, error);
    }
}
