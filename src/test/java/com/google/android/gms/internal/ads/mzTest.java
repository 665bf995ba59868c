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
public class mzTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void namedSoundPlaysOnceLoadedAtItsOwnVolume() throws Exception
    {
        ParcelFileDescriptor file = ParcelFileDescriptor.open(dir.newFile("sound_win.mp3"), ParcelFileDescriptor.MODE_READ_ONLY);
        mz sounds = new mz();
        sounds.c();
        sounds.d();
        sounds.b(new AssetFileDescriptor(file, 0, 0), "SonidoAcierto", 0.75f);
        ShadowSoundPool pool = Shadow.extract(sounds.w);
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(pool, "playedSounds");
        SoundPool.OnLoadCompleteListener loaded = ReflectionHelpers.getField(pool, "listener");

        // asked before the pool has loaded, the sound waits for a successful load
        sounds.a("SonidoAcierto");
        loaded.onLoadComplete(sounds.w, sounds.x.get("SonidoAcierto"), 1);
        assertTrue(played.isEmpty());
        loaded.onLoadComplete(sounds.w, sounds.x.get("SonidoAcierto"), 0);
        for (int i = 0; i < 1000 && played.isEmpty(); i++)
            Thread.sleep(2);
        assertEquals(1, played.size());

        sounds.f("SonidoAcierto", 0.3f);
        sounds.a("SonidoAcierto");
        sounds.a("SonidoFallo");
        assertEquals(2, played.size());
        assertEquals(0.3f, played.get(1).leftVolume, 0f);

        // sound switched off in the volume dialog: nothing plays
        sounds.f("SonidoAcierto", -0.01f);
        sounds.a("SonidoAcierto");
        assertEquals(2, played.size());
    }
}
