package ads.autopublish;

import android.media.MediaPlayer;
import android.util.Log;

import logging.ErrorLogger;
import media.PlayerCallback;

/**
 * The looping background music, played from a file; stop pauses and play resumes where it was.
 */
public final class MusicPlayer
{
    public String source;
    public int seekPosition;
    public boolean prepared;
    /** Play was asked for: it starts once the file is prepared. */
    public boolean playing;
    public PlayerCallback callback;
    public MediaPlayer mediaPlayer;

    /**
     * Releases the player and forgets the position and play request; init must run again before
     * load, which calls into mediaPlayer.
     */
    public void reset()
    {
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        playing = false;
        seekPosition = 0;
    }

    public void init()
    {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(callback);
    }

    /** Prepares the file in the background; the callback marks it prepared. */
    public void load(String path)
    {
        try
        {
            source = path;
            prepared = false;
            // Returns the player from any state to idle, so a new data source can be set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
        }
        catch (Exception e)
        {
            ErrorLogger.logError("Error_MLA_MediaPlayer:Cargar", Log.getStackTraceString(e));
        }
    }

    public void play()
    {
        playing = true;
        if (prepared && !mediaPlayer.isPlaying())
        {
            // Resumes where stop paused; after reset this is 0, the start.
            mediaPlayer.seekTo(seekPosition);
            mediaPlayer.start();
        }
    }

    public void stop()
    {
        playing = false;
        if (prepared && mediaPlayer.isPlaying())
        {
            // Read before pausing, so the next play resumes from here.
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }
}
