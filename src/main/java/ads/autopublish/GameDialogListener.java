/*
 * Handles counted clicks from the game screen, where clic is the click count and clickedView names
 * the clicked element. Mode 0 is the exit action: two or more clicks exit at once, and one click
 * asks first. Mode 1 opens the store on fewer than three clicks; on three or more it opens a
 * hidden dialog or fills it with a diagnostics report. Other modes show the device Id after three
 * clicks. Each mode logs and swallows its own exceptions.
 */
package ads.autopublish;

import logging.ErrorLogger;
import android.util.Log;
import android.view.View;

import interstitial.ClickListener;
import theteacher.additionandsubstraction.InterfazJuego;

public final class GameDialogListener extends ClickListener {
    public final InterfazJuego game;
    public final int mode;

    public GameDialogListener(InterfazJuego p_game, int p_mode) {
        super(1);
        this.mode = p_mode;
        this.game = p_game;
    }

    @Override
    public final void onClick(String clickedView, int clic) {
        String datLFJ;
        switch (this.mode) {
            case 0:
                try {
                    // A double click skips the confirmation: the main dialog is dismissed and
                    // cleared before exitApp.
                    if (clic >= 2) {
                        InterfazJuego.logAnalyticsEvent("CN_DobleClick_SalirApp");
                        if (this.game.mainDialog != null) {
                            this.game.mainDialog.dismiss();
                            this.game.mainDialog = null;
                        }
                        this.game.exitApp();
                    } else {
                        InterfazJuego.logAnalyticsEvent("SimpleClick_SalirApp");
                        this.game.showExitDialog();
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error_InterfazJuego:onCreate->clickSalirApp", Log.getStackTraceString(e));
                }
                break;
            case 1:
                datLFJ = "";
                try {
                    // Fewer than three clicks on any element opens the store page; three or more
                    // never do.
                    if (clic >= 3) {
                        if (clickedView.equals("DialogFJ")) {
                            InterfazJuego.showFlyJamDialog(this.game);
                        }
                        // The report is built only for three clicks on DatFJ when the input equals
                        // a fixed word, and the input is cleared right away.
                        if (clickedView.equals("DatFJ") && this.game.flyJamInput.getText().toString().equals("Mitos")) {
                            this.game.flyJamInput.setText("");
                            if (InterfazJuego.gameHolder != null) {
                                // If config, deviceInfo or analytics is missing, datLFJ stays
                                // empty and the result view is cleared.
                                if (InterfazJuego.gameHolder.config != null && InterfazJuego.gameHolder.deviceInfo != null && InterfazJuego.gameHolder.analytics != null) {
                                    // Lists the device data, sync flag, app config, ad config, the
                                    // six startup flags F1 to F6 with a legend, versions and
                                    // dates, update status with its legend, promo flags and promo
                                    // states. The last two entries are fixed text.
                                    datLFJ = "DatDisp:\n" + InterfazJuego.gameHolder.deviceInfo.describe() + "\n\nConecSincro: \n" + InterfazJuego.gameHolder.config.syncEnabled + "\n\nConfApp:\n" + InterfazJuego.gameHolder.config.describe() + "\n\nPubli:\n" + AutoPublishAds.toConfigString() + "\n\nFases GA: \nF1->" + InterfazJuego.gameHolder.appInitialized + " F2->" + InterfazJuego.gameHolder.dbReady + " F3->" + InterfazJuego.gameHolder.fileReady + " F4->" + InterfazJuego.gameHolder.objectsReady + " F5->" + InterfazJuego.gameHolder.configLoaded + " F6->" + InterfazJuego.gameHolder.serverSynced + "\n\nLeyenda:\n F1-> Config x Defecto Obtenida. \n F2-> BaseDatos Inicializada. \n F3-> Alternativa a BaseDatos, mediante File. \n F4-> Inicializados: seguiAnalyticsApp,datDisp,confUsuApp. \n F5-> Config Guardada Cargada. \n F6-> SincroServUltVersApp.\n\nDatos App:\n NombApp: " + InterfazJuego.gameHolder.appName + "\n VApp: " + InterfazJuego.gameHolder.appVersion + "\n VRefApp: " + InterfazJuego.gameHolder.refVersion + "\n VBD: " + InterfazJuego.gameHolder.dbVersion + "\n FechaInstalApp: " + InterfazJuego.gameHolder.installDate + "\n FechaUltVesion: " + InterfazJuego.gameHolder.releaseDate + "\n ActUltVersApp: " + InterfazJuego.gameHolder.latestVersion + "\n\nUltVersApp: \n MostrarActUltVersApp: " + InterfazJuego.gameHolder.updateStatus + "\n Leyenda: \n  0->NoHayActu \n  1->HayActu MostrarIniApp \n  2->MostrarActu MostrarSesion \n  3->ForzarActu\n\nMostrar Promos Usu: \n estPromoValorar: " + InterfazJuego.gameHolder.featureOne + "\n estPromoInvita: " + InterfazJuego.gameHolder.featureTwo + "\n estPromoPaga: " + InterfazJuego.gameHolder.featureThree + "\n estPromoCodigo: " + InterfazJuego.gameHolder.featureFour + "\n VisualPromo: " + InterfazJuego.gameHolder.featureFive + " -> " + InterfazJuego.gameHolder.ratingMode + " (0-> Todos los dias  1-> Dias Impares  2-> Dias Pares)\n\nEstado Promo:\n estPromoSinPubliIni: " + InterfazJuego.gameHolder.promoActive + "\n estMyPromos: " + this.game.adPromo.isActive() + "\n estAppLibPubliXCodigo: " + InterfazJuego.gameHolder.libPubliActive + "\n EstPubliMyInApp:false\n EstRealVisualPubliEnApp: false \n EstRealVisualPubliEnApp(False->La Publi esta Activa, True->La Publi No esta Activa)";
                                }
                            } else {
                                // With no gameHolder, only the ad config is shown, under an error
                                // heading.
                                datLFJ = "Error_GA\n\nPubli:\n" + AutoPublishAds.toConfigString();
                            }
                            this.game.flyJamResultText.setText(datLFJ);
                            return;
                        }
                        return;
                    }
                    this.game.openGooglePlay(1);
                    return;
                } catch (Exception e2) {
                    ErrorLogger.logError("Error_InterfazJuego:onCreate->clickFlyJam", Log.getStackTraceString(e2));
                    return;
                }
            default:
                try {
                    // Needs three clicks on DialogInfoIdDisp and a non-null removeAdText.
                    // ClickHandler mode 0 nulls it when the dialog closes, so clicks after that do
                    // nothing.
                    if (clic >= 3 && clickedView.equals("DialogInfoIdDisp") && this.game.removeAdText != null) {
                        this.game.removeAdText.setVisibility(View.VISIBLE);
                        this.game.removeAdText.setText(InterfazJuego.gameHolder.deviceInfo.get("Id"));
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    ErrorLogger.logError("Error_InterfazJuego:onCreate->clickInfoIdDisp", Log.getStackTraceString(e3));
                    return;
                }
        }
    }
}
