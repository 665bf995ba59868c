/*
 * Handles the two limit switches in the game settings dialog. Case 0 turns the time limit on at 50
 * or off at -1, and any other case turns the fail limit on at 5 or off at -1. Each change sets the
 * switch text and shows or hides the layout that holds the limit value; when the limit is on, the
 * value text is updated too.
 */
package ads.autopublish;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import logging.ErrorLogger;
import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

/**
 * The type Switch check listener.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mcCaso;

    public final InterfazJuego mInterfazJuego;

    /**
     * The switch whose text and state are updated; it is usually the one that fired this listener.
     */
    public final Switch mSwitch;

    /**
     * Instantiates a new Switch check listener.
     *
     * @param interfazJuego
     *            the interfaz juego
     * @param switchButton
     *            the switch
     * @param iCaso
     *            the caso
     */
    public SwitchCheckListener(InterfazJuego interfazJuego, Switch switchButton, int iCaso) {
        mcCaso = iCaso;
        mInterfazJuego = interfazJuego;
        mSwitch = switchButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mcCaso) {
            case 0:
                try {
                    if (isChecked) {
                        // 50 is the time limit restored each time the switch turns on; an earlier
                        // custom value is not kept.
                        mInterfazJuego.configTimeLimit = 50;
                        // CompoundButton only calls listeners when the checked state changes, so
                        // setting the state it already has does not call this method again.
                        mSwitch.setChecked(true);//Queda encienciendose
                        mSwitch.setText(R.string.switch_on);
                        mInterfazJuego.timeValueText.setText(mInterfazJuego.configTimeLimit + "");
                        mInterfazJuego.timeLimitLayout.setVisibility(View.VISIBLE);
                    } else {
                        // -1 stands for no time limit; the value text is left as it was and only
                        // its layout is hidden.
                        mInterfazJuego.configTimeLimit = -1;
                        mSwitch.setChecked(false);//Queda apagando
                        mSwitch.setText(R.string.switch_off);
                        mInterfazJuego.timeLimitLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->swBt_TimeCal", Log.getStackTraceString(ex));
                }
                break;
            default:
                try {
                    if (isChecked) {
                        // The fail limit works the same way: 5 when on, -1 when off, with
                        // failValueText updated only when it is on.
                        mInterfazJuego.configFailLimit = 5;
                        mSwitch.setChecked(true);//Queda encienciendose
                        mSwitch.setText(R.string.switch_on);
                        mInterfazJuego.failValueText.setText(mInterfazJuego.configFailLimit + "");
                        mInterfazJuego.failLimitLayout.setVisibility(View.VISIBLE);
                    } else {
                        mInterfazJuego.configFailLimit = -1;
                        mSwitch.setChecked(false);//Queda apagando
                        mSwitch.setText(R.string.switch_off);
                        mInterfazJuego.failLimitLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->swBt_FallosPermitCal", Log.getStackTraceString(ex));
                }
                break;
        }
    }
}
