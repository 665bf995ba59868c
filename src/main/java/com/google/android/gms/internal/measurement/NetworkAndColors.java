package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;

/**
 * The app's network check, and the theme colour helpers of its material widgets.
 */
public final class NetworkAndColors
{
    /** Whether the device was online at the last check. */
    public static boolean online;
    /** Set to 0 by the callers before they read online. */
    public static int g;

    /** Checks the network now and keeps the answer in online. */
    public static void checkNetwork(Context context)
    {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as offline.
        online = network != null && network.isConnected();
    }

    public static boolean isOnline()
    {
        return online;
    }

    /** The colour that the theme attribute gives in the view's context. */
    @SuppressWarnings("deprecation")
    public static int themeColor(View view, int attr)
    {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        // A colour resource is looked up by its id; a literal colour is held in data.
        return value.resourceId != 0 ? view.getResources().getColor(value.resourceId) : value.data;
    }

    /** The overlay colour, its alpha scaled by overlayAlpha, laid over the background colour. */
    public static int layer(float overlayAlpha, int background, int overlay)
    {
        float top = Color.alpha(overlay) / 255f * overlayAlpha;
        // The background shows only through what the overlay leaves: an opaque overlay at
        // overlayAlpha 0.5 over an opaque background gives top 0.5, under 0.5, alpha 1.
        float under = Color.alpha(background) / 255f * (1 - top);
        float alpha = top + under;
        // Both fully transparent: returning here avoids dividing by zero.
        if (alpha == 0)
            return Color.TRANSPARENT;
        // Channels are weighted by their share of the alpha; the example above gives each channel
        // the average of the two colours.
        return Color.argb(Math.round(alpha * 255),
                Math.round((Color.red(overlay) * top + Color.red(background) * under) / alpha),
                Math.round((Color.green(overlay) * top + Color.green(background) * under) / alpha),
                Math.round((Color.blue(overlay) * top + Color.blue(background) * under) / alpha));
    }
}
