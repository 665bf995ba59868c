package com.google.android.gms.internal.ads;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

import ads.autopublish.BackgroundTaskThread;
import logging.ErrorLogger;

/**
 * The app's sound effects: a SoundPool with named sounds, each with its own volume.
 */
public final class mz
{
    /** 1 once a sound has finished loading. */
    public int v;
    public SoundPool w;
    /** Sound name to pool sound id, priority, loop count and volume. */
    public HashMap<String, Integer> x = new HashMap<>();
    public HashMap<String, Integer> y = new HashMap<>();
    public HashMap<String, Integer> z = new HashMap<>();
    public HashMap<String, Float> A = new HashMap<>();

    /** Forgets the loaded sounds. */
    public void c()
    {
        v = 0;
        x.clear();
        y.clear();
        z.clear();
        A.clear();
    }

    /** Creates the pool. */
    public void d()
    {
        w = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        w.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status == 0)
                v = 1;
        });
    }

    /** Loads a sound under the name, played once at the given volume. */
    public void b(AssetFileDescriptor sound, String name, float volume)
    {
        x.put(name, w.load(sound, 1));
        y.put(name, 1);
        z.put(name, 0);
        A.put(name, volume);
    }

    /** Plays the named sound unless its volume is below 0 (sound off); before the pool has loaded, a BackgroundTaskThread waits and plays it then. */
    public void a(String name)
    {
        try
        {
            if (A.containsKey(name) && A.get(name) < 0)
                return;
            if (v != 1)
                new BackgroundTaskThread(1, this, name).start();
            else if (x.containsKey(name))
                w.play(x.get(name), A.get(name), A.get(name), y.get(name), z.get(name), 1.0f);
        }
        catch (Exception e)
        {
            ErrorLogger.logError("Error_MyLibG_MLA_SoundPool:PlaySonidos", Log.getStackTraceString(e));
        }
    }

    public void f(String name, float volume)
    {
        if (A.containsKey(name))
            A.put(name, volume);
    }
}
