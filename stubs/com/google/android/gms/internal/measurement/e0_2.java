package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Stand-in for Firebase's internal log-event task (obfuscated e0_2). */
public final class e0_2 implements Runnable
{
    private final FirebaseAnalytics sdk;
    private final String name;
    private final Bundle params;

    public e0_2(FirebaseAnalytics sdk, String origin, String name, Bundle params, boolean flag)
    {
        this.sdk = sdk;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run()
    {
        sdk.logEvent(name, params);
    }
}
