package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): one instance that
 * records its events and writes them to the Android log; its internal SDK handle (a) runs the
 * app's log tasks (c).
 */
public final class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;

    public final FirebaseAnalytics a = this;
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void c(Runnable task)
    {
        task.run();
    }

    public synchronized void logEvent(String name, Bundle params)
    {
        events.add(name);
        // Real Firebase queues events for upload; this only logs them.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
