/*
 * Handles the sound volume slider in mode 0 and the music slider in other modes. Each change
 * stores the value, shows it as a percent and applies it to the engine as a fraction from 0 to 1.
 * Releasing the slider applies the value again and saves it, and the sound slider also plays a
 * sample. Without an engine, the value is still stored, shown and saved.
 */
package ads.autopublish;

import android.widget.SeekBar;

import com.google.android.gms.internal.ads.SoundPlayer;

import theteacher.additionandsubstraction.InterfazJuego;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final InterfazJuego game;
    public final int mode;

    public VolumeSeekListener(InterfazJuego p_game, int p_mode) {
        this.mode = p_mode;
        this.game = p_game;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // progress is treated as a percent: 40 shows "40%" and sets 40 / 100 = 0.4f. This
                // relies on the slider's max being 100.
                this.game.soundVolume = progress;
                this.game.volumeSoundLabel.setText(this.game.soundVolume + "%");
                if (this.game.gameEngine != null) {
                    this.game.gameEngine.setSoundVolume(((float) this.game.soundVolume) / 100.0f);
                    return;
                }
                return;
            default:
                this.game.musicVolume = progress;
                this.game.volumeMusicLabel.setText(this.game.musicVolume + "%");
                if (this.game.gameEngine != null) {
                    this.game.gameEngine.setMusicVolume(((float) this.game.musicVolume) / 100.0f);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing happens when a drag starts, in any mode.
        switch (this.mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                // The volume is applied again on release, then SonidoAcierto plays at the new
                // level as a sample.
                if (this.game.gameEngine != null) {
                    this.game.gameEngine.setSoundVolume(((float) this.game.soundVolume) / 100.0f);
                    SoundPlayer soundPlayer = this.game.gameEngine.soundPlayer;
                    if (soundPlayer != null) {
                        soundPlayer.play("SonidoAcierto");
                    }
                }
                // Saved only on release, so a drag writes once rather than on every step, under
                // VolSonido. gameHolder.config must be non-null.
                InterfazJuego.gameHolder.config.saveSetting("VolSonido", String.valueOf(this.game.soundVolume));
                return;
            default:
                if (this.game.gameEngine != null) {
                    this.game.gameEngine.setMusicVolume(((float) this.game.musicVolume) / 100.0f);
                }
                // The music volume is saved under VolMusica, and no sample is played.
                InterfazJuego.gameHolder.config.saveSetting("VolMusica", String.valueOf(this.game.musicVolume));
                return;
        }
    }
}
