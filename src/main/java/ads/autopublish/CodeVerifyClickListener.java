/*
 * Handles the taps in the rating and code-entry dialogs. In cases 0 to 4, a tap records a rating
 * of 1 to 5, redraws the rating images and reveals a related button. The default case reads a
 * typed code and routes it by shape: a code with exactly one dash is decoded and compared with
 * today's date, which can start a GameThread. A code laid out as dash-separated pairs is checked
 * by InterfazJuego.isValidUnlockKey and then handed to a BackgroundTaskThread. Any other input
 * gets a short error toast.
 */
package ads.autopublish;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import logging.ErrorLogger;
import analytics.AnalyticsHolder;
import theteacher.additionandsubstraction.InterfazJuego;

/**
 * The type Code verify click listener.
 */
public final class CodeVerifyClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 to 4 are rating taps, and every other value means "verify the entered
     * code".
     */
    public final int mcCaso;

    public final InterfazJuego mInterfazJuego;

    /**
     * Instantiates a new Code verify click listener.
     *
     * @param interfazJuego
     *            the interfaz juego
     * @param other
     *            the related text view
     * @param iCaso
     *            the caso
     */
    public CodeVerifyClickListener(InterfazJuego interfazJuego, TextView other, int iCaso) {
        mcCaso = iCaso;
        mInterfazJuego = interfazJuego;
        view = other;
    }

    /**
     * For cases 0 to 4 this must be a Button and for the default an EditText; a view of the wrong
     * type makes the cast throw, and the catch only logs it.
     */
    public final TextView view;

    @Override
    public final void onClick(View v) {
        switch (mcCaso) {
            case 0:
                try {
                    // Each rating case stores its count, one higher than the case number, and
                    // passes the same count to updateRatingImages, so case 0 means 1 and case 4
                    // means 5.
                    mInterfazJuego.ratingAttempts = 1;
                    mInterfazJuego.updateRatingImages(1);
                    ((Button) view).setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->btEst1", Log.getStackTraceString(ex));
                }
                break;
            case 1:
                try {
                    mInterfazJuego.ratingAttempts = 2;
                    mInterfazJuego.updateRatingImages(2);
                    ((Button) view).setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->btEst2", Log.getStackTraceString(ex));
                }
                break;
            case 2:
                try {
                    mInterfazJuego.ratingAttempts = 3;
                    mInterfazJuego.updateRatingImages(3);
                    ((Button) view).setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->btEst3", Log.getStackTraceString(ex));
                }
                break;
            case 3:
                try {
                    mInterfazJuego.ratingAttempts = 4;
                    mInterfazJuego.updateRatingImages(4);
                    ((Button) view).setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->btEst4", Log.getStackTraceString(ex));
                }
                break;
            case 4:
                try {
                    mInterfazJuego.ratingAttempts = 5;
                    mInterfazJuego.updateRatingImages(5);
                    ((Button) view).setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAutoPublic->btEst5", Log.getStackTraceString(ex));
                }
                break;
            default:
                try {
                    String sCodigoIngresado = ((EditText) view).getText().toString();
                    String sFecInic, sFecFin;
                    int iCantidadCaracDeEnt;
                    // Empty input skips all parsing and only shows the error toast.
                    if (sCodigoIngresado.length() > 0) {//Si de algo escribio
                        iCantidadCaracDeEnt = -1;
                        try {
                            // Counts dashes by walking indexOf from just past each hit, so
                            // "ab-cd-ef" gives 2 and a string without dashes gives 0.
                            int iDe = sCodigoIngresado.indexOf('-');
                            iCantidadCaracDeEnt = 0;
                            while (iDe != -1) {
                                iCantidadCaracDeEnt++;
                                iDe = sCodigoIngresado.indexOf('-', iDe + 1);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MLG_Cad:ContarCaracteres", Log.getStackTraceString(ex));
                        }
                        // Exactly one dash marks the date-code form; every other count, including
                        // zero, goes to the authorization-key check.
                        if (iCantidadCaracDeEnt == 1) {//Verifica el formato como de un codigo
                            String[] sParteCodi = sCodigoIngresado.split("-");

                            // Both halves are decoded with the app name as the key argument.
                            AnalyticsHolder Encript = new AnalyticsHolder(17);
                            sFecInic = Encript.decode(InterfazJuego.gameHolder.appName, sParteCodi[0]);
                            sFecFin = Encript.decode(InterfazJuego.gameHolder.appName, sParteCodi[1]);

                            // Calendar.MONTH counts from 0, so one is added to compare against the
                            // month taken from the decoded start part.
                            Calendar c = Calendar.getInstance();
                            int day = c.get(Calendar.DATE);
                            int month = c.get(Calendar.MONTH) + 1;
                            int year = c.get(Calendar.YEAR);

                            // The decoded end part must parse to the current year, and the first
                            // four characters of the start part must be the current day and then
                            // the current month as two digits each; both parts must also pass the
                            // getNumerosDeCaracter check.
                            if (ErrorLogger.getNumerosDeCaracter(sFecInic) == 1 && ErrorLogger.getNumerosDeCaracter(sFecFin) == 1 && year == Integer.parseInt(sFecFin) && month == Integer.parseInt(sFecInic.substring(2, 4)) && day == Integer.parseInt(sFecInic.substring(0, 2))) {
                                try {
                                    // The new thread is stored on the screen, replacing any
                                    // earlier reference to motorThread.
                                    mInterfazJuego.motorThread = new GameThread(mInterfazJuego, 1);
                                    mInterfazJuego.motorThread.start();
                                } catch (Exception ex) {
                                    ErrorLogger.logError("Error_InterfazJuego:HEnvInfoServXaLiberarPubli", Log.getStackTraceString(ex));
                                }
                            } else {
                                Toast.makeText(mInterfazJuego.getBaseContext(), mInterfazJuego.activity.getString(2131755664), Toast.LENGTH_SHORT).show();
                            }
                        } else {//No verifica el formato de un codigo
                            // Requires dashes at 2, 5, 8, 11, 14, 17 and 20 and at least 23
                            // characters, i.e. eight two-character groups like
                            // "ab-cd-ef-gh-ij-kl-mn-op"; each indexOf starts one past the last
                            // dash's position, so no extra dash may sit between them.
                            if (sCodigoIngresado.length() >= 23 && sCodigoIngresado.indexOf("-") == 2 && sCodigoIngresado.indexOf("-", 3) == 5 && sCodigoIngresado.indexOf("-", 6) == 8 && sCodigoIngresado.indexOf("-", 9) == 11 && sCodigoIngresado.indexOf("-", 12) == 14 && sCodigoIngresado.indexOf("-", 15) == 17 && sCodigoIngresado.indexOf("-", 18) == 20) {//Verifica el formato del codigo de autorizacion
                                // Only a key that passes this static check reaches the background
                                // thread; one with the right shape but a failing check gets the
                                // same toast as bad input.
                                if (InterfazJuego.isValidUnlockKey(sCodigoIngresado)) {
                                    try {
                                        mInterfazJuego.secondaryThread = new BackgroundTaskThread(0, mInterfazJuego, sCodigoIngresado);
                                        mInterfazJuego.secondaryThread.start();
                                    } catch (Exception ex) {
                                        ErrorLogger.logError("Error_InterfazJuego:HEnvServProcSoliLibPubliApp", Log.getStackTraceString(ex));
                                    }
                                } else {
                                    Toast.makeText(mInterfazJuego.getBaseContext(), mInterfazJuego.activity.getString(2131755664), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mInterfazJuego.getBaseContext(), mInterfazJuego.activity.getString(2131755664), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {//Si intendo de ingresar y no escribio nada
                        Toast.makeText(mInterfazJuego.getBaseContext(), mInterfazJuego.activity.getString(2131755664), Toast.LENGTH_SHORT).show();
                    }
                    ((EditText) view).setText("");
                    // The input is cleared and the dialog closed on every path that reaches here,
                    // whether the code was accepted or rejected.
                    if (mInterfazJuego.mainDialog != null) {
                        mInterfazJuego.mainDialog.dismiss();
                        mInterfazJuego.mainDialog = null;
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogVerifActCodigo->btVerifActCodigo", Log.getStackTraceString(ex));
                }
                break;
        }
    }
}
