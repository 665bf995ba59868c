package app.analytics;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for androidx core's broadcast helpers (API 34 options). */
public final class BroadcastCompat
{
    public static BroadcastOptions makeOptions(BroadcastOptions options)
    {
        return options;
    }

    public static void sendBroadcast(Context context, Intent intent, Bundle options)
    {
        context.sendBroadcast(intent, null, options);
    }
}
