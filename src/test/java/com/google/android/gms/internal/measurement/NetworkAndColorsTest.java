package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndColorsTest
{
    @Test
    public void networkCheckFollowsConnectivity()
    {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network counts as online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The result is kept in the static online, which isOnline reads.
        NetworkAndColors.checkNetwork(context);
        assertTrue(NetworkAndColors.isOnline());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        NetworkAndColors.checkNetwork(context);
        assertFalse(NetworkAndColors.online);

        // no network at all
        shadowOf(manager).setActiveNetworkInfo(null);
        // Set to true first, so the check must clear it when there is no active network.
        NetworkAndColors.online = true;
        NetworkAndColors.checkNetwork(context);
        assertFalse(NetworkAndColors.isOnline());
    }
}
