package app.analytics;

import android.os.Bundle;

/** Stand-in for Firebase measurement's bundle merge. */
public final class BundleUtils
{
    public static void addBundle(Bundle from, Bundle to, boolean replace)
    {
        to.putAll(from);
    }
}
