package adutil;

import android.util.Log;

/** Stand-in for Google Mobile Ads' client logger. */
public final class AdLog
{
    public static void debug(String message)
    {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable error)
    {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error)
    {
        Log.e("Ads", message, error);
    }
}
