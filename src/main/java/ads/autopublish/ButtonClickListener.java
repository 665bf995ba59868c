/*
 * Turns taps on the game screen's dialogs and panels into changes on the shared InterfazJuego
 * object. The mcCaso value given at construction picks one branch of onClick, so each button gets
 * its own instance. Branches select an option, dismiss a dialog and null its field, swap the
 * history views, toggle sound or music and persist the volume, save options, or retry the network
 * sync. Most branches wrap their work in try/catch and log failures through ErrorLogger, so a
 * failed tap leaves the screen running.
 */
package ads.autopublish;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import logging.ErrorLogger;
import theteacher.additionandsubstraction.InterfazJuego;
import workers.UpdateThread;
import theteacher.additionandsubstraction.R;

/**
 * The type Button click listener.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch; it is fixed at construction, 0 to 13 have their own branches,
     * and any other value falls to the network-wait default.
     */
    public final int mcCaso;

    /**
     * Screen whose fields every branch reads and writes directly; the listener keeps no state of
     * its own.
     */
    public final InterfazJuego mInterfazJuego;

    /**
     * Instantiates a new Button click listener.
     *
     * @param interfazJuego
     *            the interfaz juego
     * @param iCaso
     *            the caso
     */
    public ButtonClickListener(InterfazJuego interfazJuego, int iCaso) {
        mcCaso = iCaso;
        mInterfazJuego = interfazJuego;
    }

    @Override
    public final void onClick(View v) {
        switch (mcCaso) {
            case 0:
                try {
                    // Options 0 and 1 are exclusive: each branch stores its value in
                    // configIncognito and paints its own layout selected and the other unselected,
                    // so exactly one looks chosen.
                    mInterfazJuego.configIncognito = 0;
                    mInterfazJuego.configOption1Layout.setBackgroundResource(R.color.option_selected);
                    mInterfazJuego.configOption2Layout.setBackgroundResource(R.color.option_unselected);//Queda apagando
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->LL_IncogResultado", Log.getStackTraceString(ex));
                }
                break;
            case 1:
                try {
                    mInterfazJuego.configIncognito = 1;
                    mInterfazJuego.configOption1Layout.setBackgroundResource(R.color.option_unselected);//Queda apagando
                    mInterfazJuego.configOption2Layout.setBackgroundResource(R.color.option_selected);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->LL_IncogAleatoria", Log.getStackTraceString(ex));
                }
                break;
            case 2:
                // Nulling the field after dismiss lets later checks treat the dialog as closed;
                // the null test makes a second tap do nothing.
                if (mInterfazJuego.mainDialog != null) {
                    mInterfazJuego.mainDialog.dismiss();
                    mInterfazJuego.mainDialog = null;
                }
                break;
            case 3:
                // Undoes what HistoryCounter.onDateChanged shows: the calendar container comes
                // back, and the table and this back button are hidden.
                mInterfazJuego.historyContainer.setVisibility(View.VISIBLE);
                mInterfazJuego.historyTable.setVisibility(View.GONE);
                mInterfazJuego.historyBackButton.setVisibility(View.INVISIBLE);
                break;
            case 4://Mas aplicaciones
                try {
                    mInterfazJuego.secondTabListener.showMoreApps("DialogFJ");
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoApp->tvmoreapps", Log.getStackTraceString(ex));
                }
                break;
            case 5:
                try {
                    if (mInterfazJuego.mainDialog != null) {
                        mInterfazJuego.mainDialog.dismiss();
                        mInterfazJuego.mainDialog = null;
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoApp->btCancelar", Log.getStackTraceString(ex));
                }
                break;
            case 6://Contacto
                try {
                    // Builds a send intent carrying the contact address and subject from string
                    // resources, limits it to one mail package, and opens it through a chooser; if
                    // nothing can handle it, the catch logs the error.
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.setPackage("com.google.android.gm");
                    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mInterfazJuego.activity.getString(R.string.contact_email)});
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mInterfazJuego.activity.getString(R.string.contact_subject));
                    mInterfazJuego.startActivity(Intent.createChooser(intent, mInterfazJuego.activity.getString(R.string.contact_chooser)));
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoApp->LLContact", Log.getStackTraceString(ex));
                }
                break;
            case 7://Quitar publicidad
                try {
                    // The info dialog is closed and its field cleared before the remove-ad dialog
                    // is opened.
                    if (mInterfazJuego.mainDialog != null) {
                        mInterfazJuego.mainDialog.dismiss();
                        mInterfazJuego.mainDialog = null;
                    }
                    mInterfazJuego.showRemoveAdDialog();
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoApp->LLQuitarPubli", Log.getStackTraceString(ex));
                }
                break;
            case 8:
                try {
                    // Same close-and-clear pattern as case 2, but for autoPublicDialog, which case
                    // 9 also closes before opening the remove-ad dialog.
                    if (mInterfazJuego.autoPublicDialog != null) {
                        mInterfazJuego.autoPublicDialog.dismiss();
                        mInterfazJuego.autoPublicDialog = null;
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->btCancelar", Log.getStackTraceString(ex));
                }
                break;
            case 9:
                try {
                    if (mInterfazJuego.autoPublicDialog != null) {
                        mInterfazJuego.autoPublicDialog.dismiss();
                        mInterfazJuego.autoPublicDialog = null;
                    }
                    mInterfazJuego.showRemoveAdDialog();
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->LLQuitarPubli", Log.getStackTraceString(ex));
                }
                break;
            case 10:
                try {
                    // Toggles on soundEnabled: turning on restores a volume of 75 and syncs the
                    // label, seek bar and icon, while turning off hides the volume controls.
                    if (!mInterfazJuego.soundEnabled) {//Se va a cargar
                        mInterfazJuego.soundToggleIcon.setImageResource(R.drawable.sound_on);
                        mInterfazJuego.soundToggleLayout.setVisibility(View.VISIBLE);
                        mInterfazJuego.volumeSoundLabel.setText("75%");
                        mInterfazJuego.soundEnabled = true;
                        mInterfazJuego.soundVolume = 75;
                        mInterfazJuego.soundVolumeSeek.setProgress(75);
                    } else {//Se va a apagar
                        mInterfazJuego.soundToggleIcon.setImageResource(R.drawable.sound_off);
                        mInterfazJuego.soundToggleLayout.setVisibility(View.GONE);
                        mInterfazJuego.soundEnabled = false;
                        // -1 is the stored value for sound off; it is also what gets saved below.
                        mInterfazJuego.soundVolume = -1;
                    }
                    if (mInterfazJuego.gameEngine != null) {
                        // The engine takes a fraction, so 75 becomes 0.75f; when sound is off, -1
                        // becomes -0.01f.
                        mInterfazJuego.gameEngine.setSoundVolume(mInterfazJuego.soundVolume / 100f);
                    }
                    // The volume is saved as text, so the stored value is "75" or "-1".
                    InterfazJuego.gameHolder.config.saveValue("VolSonido", mInterfazJuego.soundVolume + "");
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigVolAudioMusic->BtIvActVoz", Log.getStackTraceString(ex));
                }
                break;
            case 11:
                try {
                    if (!mInterfazJuego.musicEnabled) {//Se va a cargar
                        mInterfazJuego.musicToggleIcon.setImageResource(R.drawable.sound_on);
                        mInterfazJuego.musicToggleLayout.setVisibility(View.VISIBLE);
                        mInterfazJuego.volumeMusicLabel.setText("10%");
                        mInterfazJuego.musicEnabled = true;
                        // Music turns back on at 10, which reaches the engine as 0.10f.
                        mInterfazJuego.musicVolume = 10;
                        mInterfazJuego.musicVolumeSeek.setProgress(10);
                        if (mInterfazJuego.gameEngine != null) {
                            mInterfazJuego.gameEngine.setMusicVolume(mInterfazJuego.musicVolume / 100f);
                        }
                    } else {//Se va a apagar
                        mInterfazJuego.musicToggleIcon.setImageResource(R.drawable.sound_off);
                        mInterfazJuego.musicToggleLayout.setVisibility(View.GONE);
                        mInterfazJuego.musicEnabled = false;
                        // When music is off, the engine is told to stop the background track, not
                        // given a volume, and -1 is saved.
                        mInterfazJuego.musicVolume = -1;
                        if (mInterfazJuego.gameEngine != null) {
                            mInterfazJuego.gameEngine.stopBackgroundMusic();
                        }
                    }
                    InterfazJuego.gameHolder.config.saveValue("VolMusica", mInterfazJuego.musicVolume + "");
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigVolAudioMusic->BtIvActMusica", Log.getStackTraceString(ex));
                }
                break;
            case 12:
                try {
                    // Options are saved only when both the holder and its config exist; otherwise
                    // a short toast is shown.
                    if (InterfazJuego.gameHolder != null && InterfazJuego.gameHolder.config != null) {
                        InterfazJuego.gameHolder.saveOptions();
                    } else {
                        Toast.makeText(mInterfazJuego.getBaseContext(), mInterfazJuego.activity.getString(R.string.toast_no_config), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigVolAudioMusic->btCancelar.setOnClickListener", Log.getStackTraceString(ex));
                }
                // This sits outside the try, so the dialog closes even when saving throws.
                if (mInterfazJuego.mainDialog != null) {
                    mInterfazJuego.mainDialog.dismiss();
                    mInterfazJuego.mainDialog = null;
                }
                break;
            case 13:
                if (mInterfazJuego.mainDialog != null) {
                    mInterfazJuego.mainDialog.dismiss();
                    mInterfazJuego.mainDialog = null;
                }
                break;
            default://Espera de conexion a red
                // noNetShown is reset only when a dialog was actually open; the sync retry and
                // checkStartGame run either way.
                if (mInterfazJuego.noNetDialog != null) {
                    mInterfazJuego.noNetDialog.dismiss();
                    mInterfazJuego.noNetDialog = null;
                    mInterfazJuego.noNetShown = false;
                }
                // the sync found no network at start: it runs again now
                if (!InterfazJuego.gameHolder.serverSynced) new UpdateThread(InterfazJuego.gameHolder, 1).start();
                // Runs after any sync thread has started; that thread is not awaited.
                mInterfazJuego.checkStartGame();
                break;
        }
    }
}
