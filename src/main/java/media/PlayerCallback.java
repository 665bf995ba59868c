package media;

import android.media.MediaPlayer;

import ads.autopublish.MusicPlayer;

/**
 * Media player events of the music player, chosen by kind.
 * 1: the file is prepared; the music starts if play was asked for meanwhile.
 */
public final class PlayerCallback implements MediaPlayer.OnPreparedListener
{
    private final MusicPlayer player;
    private final int kind;

    public PlayerCallback(MusicPlayer player, int kind)
    {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        if (kind == 1)
        {
            // The music starts here only if play was asked for before preparation ended.
            player.prepared = true;
            if (player.playing)
                player.play();
        }
    }
}
