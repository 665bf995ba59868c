package adutil;

import android.util.Log;

/** Stand-in for Google Mobile Ads' client logger. */
public final class AdLog
{
    public static void debug(String message)
    {
        Log.d("Ads", message);
    }
}
