package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.ParcelFileDescriptor;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void namedSoundPlaysOnceLoadedAtItsOwnVolume() throws Exception
    {
        // Robolectric's pool does not decode audio, so an empty file is enough.
        ParcelFileDescriptor file = ParcelFileDescriptor.open(dir.newFile("sound_win.mp3"), ParcelFileDescriptor.MODE_READ_ONLY);
        SoundPlayer sounds = new SoundPlayer();
        // Starts from an empty player with a new pool.
        sounds.clear();
        sounds.createPool();
        sounds.load(new AssetFileDescriptor(file, 0, 0), "SonidoAcierto", 0.75f);
        ShadowSoundPool pool = Shadow.extract(sounds.pool);
        // Reflection reads the shadow's record of plays and its load listener, so the test can
        // report load results itself.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(pool, "playedSounds");
        SoundPool.OnLoadCompleteListener loaded = ReflectionHelpers.getField(pool, "listener");

        // asked before the pool has loaded, the sound waits for a successful load
        sounds.play("SonidoAcierto");
        // Status 1 is a failed load, so the waiting sound must not play.
        loaded.onLoadComplete(sounds.pool, sounds.soundIds.get("SonidoAcierto"), 1);
        assertTrue(played.isEmpty());
        loaded.onLoadComplete(sounds.pool, sounds.soundIds.get("SonidoAcierto"), 0);
        // The play after a good load may come from another thread, so the list is polled for up to
        // about two seconds.
        for (int i = 0; i < 1000 && played.isEmpty(); i++)
            Thread.sleep(2);
        assertEquals(1, played.size());

        sounds.setVolume("SonidoAcierto", 0.3f);
        sounds.play("SonidoAcierto");
        // A name that was never loaded plays nothing.
        sounds.play("SonidoFallo");
        assertEquals(2, played.size());
        // Played at the volume set for this sound, not the one given to load.
        assertEquals(0.3f, played.get(1).leftVolume, 0f);

        // sound switched off in the volume dialog: nothing plays
        sounds.setVolume("SonidoAcierto", -0.01f);
        sounds.play("SonidoAcierto");
        // Even a slightly negative volume counts as off.
        assertEquals(2, played.size());
    }
}
