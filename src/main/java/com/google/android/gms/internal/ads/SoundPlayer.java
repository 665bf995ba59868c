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
public final class SoundPlayer
{
    /** 1 once a sound has finished loading. */
    public int loaded;
    public SoundPool pool;
    /** Sound name to pool sound id, priority, loop count and volume. */
    public HashMap<String, Integer> soundIds = new HashMap<>();
    public HashMap<String, Integer> priorities = new HashMap<>();
    public HashMap<String, Integer> loops = new HashMap<>();
    public HashMap<String, Float> volumes = new HashMap<>();

    /** Forgets the loaded sounds. */
    public void clear()
    {
        loaded = 0;
        soundIds.clear();
        priorities.clear();
        loops.clear();
        volumes.clear();
    }

    /** Creates the pool. */
    public void createPool()
    {
        // At most 4 sounds play at once.
        pool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // loaded turns 1 on the first successful load of any sound and stays 1 until clear(); a
        // failed load never sets it.
        pool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status == 0)
                loaded = 1;
        });
    }

    /** Loads a sound under the name, played once at the given volume. */
    public void load(AssetFileDescriptor sound, String name, float volume)
    {
        // createPool must run first, since pool is null before it.
        soundIds.put(name, pool.load(sound, 1));
        priorities.put(name, 1);
        loops.put(name, 0);
        volumes.put(name, volume);
    }

    /** Plays the named sound unless its volume is below 0 (sound off); before the pool has loaded, a BackgroundTaskThread waits and plays it then. */
    public void play(String name)
    {
        try
        {
            // A negative volume mutes the name; a name never loaded passes here and is skipped
            // below.
            if (volumes.containsKey(name) && volumes.get(name) < 0)
                return;
            // Until some sound has loaded, every call starts a new BackgroundTaskThread with this
            // player and the name.
            if (loaded != 1)
                new BackgroundTaskThread(1, this, name).start();
            else if (soundIds.containsKey(name))
                pool.play(soundIds.get(name), volumes.get(name), volumes.get(name), priorities.get(name), loops.get(name), 1.0f);
        }
        catch (Exception e)
        {
            // Any failure, such as a pool not yet created, is logged, not thrown.
            ErrorLogger.logError("Error_MyLibG_MLA_SoundPool:PlaySonidos", Log.getStackTraceString(e));
        }
    }

    public void setVolume(String name, float volume)
    {
        // Only names already loaded take a volume; other names are ignored.
        if (volumes.containsKey(name))
            volumes.put(name, volume);
    }
}
