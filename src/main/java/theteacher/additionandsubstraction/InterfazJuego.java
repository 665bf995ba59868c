/*
 * Runs the main game screen as an Android activity. onCreate reads stored settings through the
 * shared AppManager in the static gameHolder, then applies the language, font and system bars.
 * onStart and onResume drive loading through checkStartGame, and the static phase-2 and phase-3
 * steps mark the GameController's sound and graphics ready and hand it the volumes. Settings,
 * volume, history, help, exit and ad-removal dialogs are inflated from layouts, and each control
 * gets a listener object carrying a numbered action code that calls back into this activity's
 * fields. Most dialogs share one mainDialog slot, so opening one closes the previous. Lifecycle
 * callbacks pause and resume banner ads and music and report start, restart, stop and exit events,
 * and exitApp writes the engine's current settings back to the config before finishing.
 */
package theteacher.additionandsubstraction;

import app.webbridge.WebBridgeAdapter;

import app.consent.ConsentController;
import dates.DateValidator;

import app.analytics.ConfigFlags;

import ads.autopublish.AdsInitListener;
import ads.autopublish.AppManager;
import ads.autopublish.AutoPublishAds;
import ads.autopublish.BackgroundTaskThread;
import ads.autopublish.ButtonClickListener;
import ads.autopublish.ClickHandler;
import ads.autopublish.CodeVerifyClickListener;
import ads.autopublish.DialogClickListener;
import ads.autopublish.DialogDismissListener;
import ads.autopublish.DialogKeyListener;
import ads.autopublish.GameController;
import ads.autopublish.GameDialogListener;
import ads.autopublish.GameLoaderRunnable;
import ads.autopublish.GameTaskRunnable;
import ads.autopublish.GameThread;
import ads.autopublish.HistoryCounter;
import ads.autopublish.SwitchCheckListener;
import ads.autopublish.SystemUiVisibilityListener;
import ads.autopublish.VolumeSeekListener;

import sender.InfoSenderTask;

import app.calendar.CalendarView;

import ads.promo.PromoState;

import params.AppParams;
import app.support.GameInfo;
import realtime.PingTarget;
import clock.Timestamp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import savedstate.StateRegistry;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.AppLanguage;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.NetworkAndColors;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.http.client.RawHttpClient;

import compat.CompatActivity;
import compat.CompatContextListener;
import compat.CompatStateProvider;

import tracking.TrackingInfo;

import logging.ErrorLogger;
import workers.UpdateThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InterfazJuego extends CompatActivity {

	/**
	 * Static, so it outlives a re-created activity: onCreate reuses it when appInitialized is set,
	 * and exitApp clears it after persisting, so the next launch builds a fresh AppManager. Most
	 * static helpers below read it without a null check and rely on onCreate having run first.
	 */
	public static AppManager gameHolder = null;

	/**
	 * Static flag read in onResume: 1 or 2 opens the verify-promo dialog with the matching
	 * message. showVerifyPromoDialog resets it to 0, so each setting produces the dialog once.
	 */
	public static int pendingPromoType = 0;

	/**
	 * Set to this in onCreate. Dialogs and redirects use it for getString, startActivity and
	 * isFinishing, so it is null until onCreate has run.
	 */
	public InterfazJuego activity = null;

	public WebBridgeAdapter permissionHelper = null;

	/**
	 * Set true in onStop and back to false in onRestart.
	 */
	public boolean isStopped = false;

	public int pendingState = 0;

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Loaded from the Idioma config key, 0 when missing or rejected, and copied to languageId
	 * before AppLanguage.apply uses it.
	 */
	public int languageIndex = 0;

	/**
	 * 1, the default, hides the system bars in sticky immersive mode during onCreate; any other
	 * stored value leaves the bars visible.
	 */
	public int navigationBarMode = 1;

	/**
	 * Percent shown on the sound slider; -1 marks sound as switched off in showVolumeDialog.
	 * initGamePhase3 passes it to the engine divided by 100, so the default 75 becomes 0.75f.
	 */
	public int soundVolume = 75;

	/**
	 * Same scheme as soundVolume for music; the default 10 reaches the engine as 0.10f.
	 */
	public int musicVolume = 10;

	/**
	 * Picks which icon showConfigDialog shades (0 to 4 and -1 to -3 each map to one icon). It also
	 * decides what cycleConfigOption toggles: configIncognito for 0 to 3, tableRandomFlag for 4.
	 */
	public int configType = 0;

	public int configNumDigits = 1;

	/**
	 * Toggled between 0 and 1 by cycleConfigOption; 0 shades the first digit-option row and 1 the
	 * second.
	 */
	public int configIncognito = 0;

	/**
	 * -1 by default. showConfigDialog treats only 5 to 99 as an active time limit and shows the
	 * switch off for any other value.
	 */
	public int configTimeLimit = -1;

	/**
	 * -1 by default; only 1 to 45 counts as an active fail limit in showConfigDialog.
	 */
	public int configFailLimit = -1;

	public int configNumType = -1;

	/**
	 * Saved calendar text-size delta for landscape, -1 when unset. Only 0 to 20 is applied when
	 * the history dialog opens, and only that range is saved by the size buttons.
	 */
	public int tamMyCalHoriz = -1;

	/**
	 * Portrait counterpart of tamMyCalHoriz, with the same -1 default and the same 0 to 20 range.
	 */
	public int tamMyCalVert = -1;

	/**
	 * 0 or 1, toggled for config type 4 by cycleConfigOption; it selects which of the two table
	 * option rows is shaded.
	 */
	public int tableRandomFlag = 0;

	public int numTable = 1;

	public int lastAdPosition = 0;

	public int languageId = 0;

	/**
	 * Language indices handed to ConsentController.cargarIdiomasSelec in onCreate, before
	 * AppLanguage.apply is called with languageId.
	 */
	public final int[] selectedLanguages = new int[]{0, 4, 16, 18, 21, 24, 25, 26, 31, 37, 39,
			44, 45, 51, 52, 54,  58, 63, 64, 73, 82, 88,
			89, 99, 103, 104, 105, 106, 110, 111, 116, 122, 123, 125,
			128, 134, 139, 142, 146
	};

	public AutoPublishAds adController = null;

	/**
	 * Shared slot for the config, volume, FlyJam, history, info, help, remove-ad, exit and
	 * verify-promo dialogs. Each show method dismisses whatever the slot holds before storing its
	 * own dialog, so only one of these is open at a time; openGooglePlay also dismisses it.
	 */
	public AlertDialog mainDialog = null;

	/**
	 * Loading dialog opened by showElementDescDialog; initGamePhase3 dismisses it once the engine
	 * UI is ready.
	 */
	public AlertDialog elementDescDialog = null;

	public AlertDialog noNetDialog = null;

	public AlertDialog autoPublicDialog = null;

	public AlertDialog lastActivityDialog = null;

	public AlertDialog pirateDialog = null;

	/**
	 * Guard for showLastActivityDialog: while it is set, later calls skip building the dialog.
	 */
	public boolean lastActivityShown = false;

	/**
	 * Guard for showPirateInfoDialog with the same rule as lastActivityShown.
	 */
	public boolean pirateDialogShown = false;

	public PromoState adPromo = null;

	/**
	 * Set when the no-network dialog is shown; onKeyDown uses it to turn Back into a retry.
	 */
	public boolean noNetShown = false;

	/**
	 * Compared against 3 in ValorarApp: from 3 upward, the rate button opens the store listing
	 * directly.
	 */
	public int ratingAttempts = 0;

	public TextView removeAdText = null;

	/**
	 * Volatile because resendInfoRequest polls it in a loop on its own thread while response
	 * handling clears it from another. Without volatile, the loop could keep reading a stale true.
	 */
	public volatile boolean waitingForResponse = false;

	public final GameTaskRunnable dialogActionListener = new GameTaskRunnable(this, 2);

	public boolean soundEnabled = true;

	public boolean musicEnabled = true;

	/**
	 * True while the loading dialog is up. It is set before the dialog is built, so repeated
	 * checkStartGame calls during loading do not stack dialogs; initGamePhase3 clears it.
	 */
	public boolean infoDialogShown = false;

	public CalendarView historyCalendar;

	/**
	 * Created on the first history dialog and reused afterwards. It points at the Historial folder
	 * under the app files directory, with historyFileName as the file prefix.
	 */
	public DateValidator historyStore;

	public final String historyFileName = "HistoGameSyR_";

	/**
	 * Created on the thread that constructs the activity; destroyInterface drops it.
	 */
	public Handler handler = new Handler();

	public ImageView ratingStar1;

	public ImageView ratingStar2;

	public ImageView ratingStar3;

	public ImageView ratingStar4;

	public ImageView ratingStar5;

	public ImageView historyBackButton;

	public LinearLayout historyContainer;

	public View volumeDialogView;

	public TextView volumeSoundLabel;

	public TextView volumeMusicLabel;

	public ImageView soundToggleIcon;

	public LinearLayout soundToggleLayout;

	public ImageView musicToggleIcon;

	public LinearLayout musicToggleLayout;

	public SeekBar soundVolumeSeek;

	public SeekBar musicVolumeSeek;

	public ImageView configIcon1;

	public ImageView configIcon2;

	public ImageView configIcon3;

	public ImageView configIcon4;

	public ImageView configIcon5;

	public ImageView configIcon6;

	public ImageView configIcon7;

	public ImageView configIcon8;

	public ImageView configIcon9;

	public ImageView configIcon10;

	public ImageView timeIcon;

	public ImageView timeToggleIcon;

	public ImageView failPlusIcon;

	public ImageView failMinusIcon;

	/**
	 * Game controller. The phase steps read its configLoaded, soundReady and uiReady flags, and
	 * exitApp copies its current settings back into the config. It is null after destroyInterface.
	 */
	public GameController gameEngine = null;

	/**
	 * Created lazily by checkStartGame and dropped in destroyInterface.
	 */
	public Handler delayHandler = null;

	/**
	 * Set by initGamePhase3 once the UI is ready, and again by destroyInterface.
	 */
	public boolean destroyed = false;

	public LinearLayout typeOption1Layout;

	public LinearLayout typeOption2Layout;

	public LinearLayout configOption1Layout;

	public LinearLayout configOption2Layout;

	public LinearLayout tableOption1Layout;

	public LinearLayout tableOption2Layout;

	public LinearLayout timeLimitLayout;

	public LinearLayout failLimitLayout;

	public ListView historyList;

	public TableLayout historyTable;

	public GameInfo gameHistory;

	public TextView timeValueText;

	public TextView failValueText;

	public TextView flyJamResultText;

	public EditText flyJamInput;

	public ConsentController languages;

	/**
	 * Interrupted and dropped by destroyInterface, as is secondaryThread.
	 */
	public GameThread motorThread;

	public BackgroundTaskThread secondaryThread;

	/**
	 * Cleared at the end of initGamePhase2 and initGamePhase3, on both normal and failing paths.
	 */
	public boolean initializing = false;

	/**
	 * Created in onCreate. onKeyDown calls firstTabListener.logEvent on Back, so it depends on
	 * onCreate having run; destroyInterface drops the first two listeners.
	 */
	public GameDialogListener firstTabListener;

	public GameDialogListener secondTabListener;

	public GameDialogListener thirdTabListener;

	/**
	 * Loader tasks tagged 0, 1 and 2, created with the activity so the same instances can be
	 * posted repeatedly.
	 */
	public final GameLoaderRunnable phase1Task = new GameLoaderRunnable(this, 0);

	public final GameLoaderRunnable phase2Task = new GameLoaderRunnable(this, 1);

	public final GameLoaderRunnable phase3Task = new GameLoaderRunnable(this, 2);

	public InterfazJuego() {
		// Registers the compat saved-state provider and context listener
		((StateRegistry) stateController.registry).registerProvider("androidx:appcompat", new CompatStateProvider(this));
		addContextListener(new CompatContextListener(this));
	}

	/**
	 * Accepts a response only when all of these hold: the EstHeader response header is present and
	 * non-null, its text contains none of the substrings 30, 40 or 50 anywhere, and
	 * ErrorLogger.validate returns non-null for the body. The test is purely textual: 200 passes,
	 * while 404 and even 1300 fail because they contain 40 or 30. Any exception, such as a header
	 * value that is not a String, is logged and yields false.
	 */
	public static boolean isResponseOk(InterfazJuego interfazJuego, RawHttpClient rawHttpClient) {
		try
		{
			return (rawHttpClient.getResponseHeaders() != null && rawHttpClient.getResponseHeaders().containsKey("EstHeader")
					&& rawHttpClient.getResponseHeaders().get("EstHeader") != null
					&& ((String)rawHttpClient.getResponseHeaders().get("EstHeader")).indexOf("30") == -1
					&& ((String)rawHttpClient.getResponseHeaders().get("EstHeader")).indexOf("40") == -1
					&& ((String)rawHttpClient.getResponseHeaders().get("EstHeader")).indexOf("50") == -1
					&& ErrorLogger.validate(rawHttpClient.responseBody) != null);
		} catch (java.lang.Exception e7) {
			ErrorLogger.log("Error_InterfazJuego:VerifRespSolicitud", Log.getStackTraceString(e7));
		}
		return false;
	}

	/**
	 * Records a visual promo at most once per day of the year. It requires feature five together
	 * with at least one of features one to three. ratingMode picks the days: 0 every day, 1 odd
	 * days, 2 even days. The fVisualPromo file holds the last recorded day, and a match returns
	 * early. Otherwise the promo state is loaded, and if ads are not freed and the promo is
	 * active, today's number replaces the file content.
	 */
	public static void showVisualPromo(InterfazJuego interfazJuego) {
		try
		{
			if (gameHolder.featureFive
					&& (gameHolder.featureOne || gameHolder.featureTwo || gameHolder.featureThree)) {
				// Day of year from the default calendar, 1 to 366. At New Year two odd days follow
				// each other (365 then 1), so mode 1 qualifies on both.
				int nDia = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
				if (gameHolder.ratingMode == 0
						|| (gameHolder.ratingMode == 1 && nDia % 2 == 1)
						|| (gameHolder.ratingMode == 2 && nDia % 2 == 0)) {
					File archivoTempPubli = new File(gameHolder.filesDir,"fVisualPromo");
					if (archivoTempPubli.exists()) {
						// Reads the whole file, using its length as the size, as the stored day
						// text.
						String lineaTemp = ConfigFlags.readFileHead(archivoTempPubli, (int) archivoTempPubli.length());
						// The file stores the day of the year the promo was last shown
						if (ErrorLogger.parseNumber(lineaTemp) != 1 || lineaTemp == null || nDia == Integer.parseInt(lineaTemp)) {
							return;
						}
					}
					// initAdPromo builds adPromo on first use, so the isEligible and isActive
					// calls below have an object to work on.
					interfazJuego.initAdPromo();
					interfazJuego.adPromo.isEligible();
					if (!gameHolder.libPubliActive
							&& interfazJuego.adPromo.isActive()) {
						// An existing file is overwritten (append false). A missing one is created
						// first and written only if creation succeeded.
						if (archivoTempPubli.exists()) {
							ConfigFlags.writeStringToFile(nDia + "", archivoTempPubli, false);
							return;
						}
						if (archivoTempPubli.createNewFile()) {
							ConfigFlags.writeStringToFile(nDia + "", archivoTempPubli, false);
						}
					}
				}
			}
		} catch (java.lang.Exception e42) {
			ErrorLogger.log("Error_InterfazJuego:VisualAutoPromo", Log.getStackTraceString(e42));
		}
	}

	/**
	 * Configures a POST to hostA or hostB plus publiData, with Paso=step in the query and detail
	 * appended after a space. Type 0 uses hostA over https, 1 hostB over https, 2 hostA over http
	 * and 3 hostB over http; configure gets 3500 and 35000 as its timeouts. It then blocks the
	 * calling thread until waitingForResponse goes false, so it must not run on the main thread.
	 */
	public static void resendInfoRequest(InterfazJuego interfazJuego, RawHttpClient rawHttpClient, String step, String detail, int type) {
		try
		{
			// Set before the request starts, so its callback always comes after.
			interfazJuego.waitingForResponse = true;
			if (type == 0) {
				rawHttpClient.configure(3500, 35000, ("POST https://" + gameHolder.hostA + gameHolder.publiData + "?Paso=" + step + " " + detail),
						"{'Content-Type':'application/json; charset=utf-8'}");
			} else if (type == 1) {
				rawHttpClient.configure(3500, 35000, ("POST https://" + gameHolder.hostB + gameHolder.publiData + "?Paso=" + step + " " + detail),
						"{'Content-Type':'application/json; charset=utf-8'}");
			} else if (type == 2) {
				rawHttpClient.configure(3500, 35000, ("POST http://" + gameHolder.hostA + gameHolder.publiData + "?Paso=" + step + " " + detail),
						"{'Content-Type':'application/json; charset=utf-8'}");
			} else if (type == 3) {
				rawHttpClient.configure(3500, 35000, ("POST http://" + gameHolder.hostB + gameHolder.publiData + "?Paso=" + step + " " + detail),
						"{'Content-Type':'application/json; charset=utf-8'}");
			}
			// Waits until the response handling clears the flag
			while (interfazJuego.waitingForResponse) {
				// Each pass sleeps 333 ms, so a cleared flag is noticed up to about a third of a
				// second late.
				SystemClock.sleep(333);
			}
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:VolverSolicitarInfoServXaLiberarPubli", Log.getStackTraceString(e22));
		}
	}

	/**
	 * Reads the named file line by line into a GameInfo created with 10 and 0, adding each line in
	 * file order; an empty file gives an empty GameInfo. It returns null when the file is absent
	 * or any read fails, after logging the failure.
	 */
	public static GameInfo loadGameHistory(String fileName) {
		try
		{
			File archTemp = new File(fileName);
			if (archTemp.exists() || archTemp.isFile()) {
				FileReader archContLeer = new FileReader(archTemp);
				BufferedReader readerR = new BufferedReader(archContLeer);
				GameInfo lineasHis = new GameInfo(10, (byte) 0);
				while (true) {
					String infLinTemp = readerR.readLine();
					if (infLinTemp == null) {
						break;
					}
					lineasHis.addElement(infLinTemp);
				}
				readerR.close();
				return lineasHis;
			}
		} catch (java.lang.Exception e112) {
			ErrorLogger.log("Error_InterfazJuego:ExtContHistorialGame", Log.getStackTraceString(e112));
		}
		return null;
	}

	/**
	 * Does nothing when gameHolder or its analytics is null. Otherwise it wraps the event name,
	 * with null parameters, in an e0_2 built on the FirebaseAnalytics instance's field a and
	 * passes it to that field's c. A failure at that step only triggers ErrorLogger.flush;
	 * failures elsewhere are logged with the event name.
	 */
	public static void logAnalyticsEvent(String nombreEvent) {
		try
		{
			if (gameHolder != null) {
				if (gameHolder.analytics != null) {
					try
					{
						((FirebaseAnalytics) gameHolder.analytics.instance).a.c(
								new e0_2(((FirebaseAnalytics) gameHolder.analytics.instance).a, null, nombreEvent, null, false));
					} catch (java.lang.Exception e5) {
						Log.getStackTraceString(e5);
						ErrorLogger.flush();
					}
				} else {
					return;
				}
			} else {
				return;
			}
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:InfoSegui -> Nomb:".concat(nombreEvent), Log.getStackTraceString(e22));
		}
	}

	/**
	 * Worked example: for A-B-C-D-E-F the first half is ACE and the second BDF, so the expected
	 * key is BDFECA. The key is valid only when that result is non-empty and equals the device Id
	 * in gameHolder.deviceInfo. A null key, or a missing Id with a non-empty result, throws and is
	 * reported as invalid.
	 */
	public static boolean isValidUnlockKey(String unlockKey) {
		boolean claveValida = false;
		try
		{
			// Characters alternate between two halves ('-' ignored); the key is the second half followed by the first reversed
			String codFinal = "";
			char[] codigoAVerificar = unlockKey.toCharArray();
			int limite = codigoAVerificar.length;
			String cod1 = "";
			int nToken = 0;
			for (int i = 0; i < limite; i++) {
				if (codigoAVerificar[i] != '-') {
					if (nToken == 0) {
						cod1 = cod1 + codigoAVerificar[i];
						nToken = 1;
					} else {
						codFinal = codFinal + codigoAVerificar[i];
						nToken = 0;
					}
				}
			}
			char[] cod1c = cod1.toCharArray();
			int j = cod1c.length - 1;
			while (j >= 0) {
				codFinal = codFinal + cod1c[j];
				j--;
			}
			if (codFinal.length() > 0 && gameHolder.deviceInfo.get("Id").equals(codFinal)) {
				claveValida = true;
			}
		} catch (java.lang.Exception e82) {
			ErrorLogger.log("Error_InterfazJuego:VerifClaveLiberacionValida", Log.getStackTraceString(e82));
		}
		return claveValida;
	}

	/**
	 * Toggles one on/off setting for the current config type and pushes the full configuration to
	 * the engine. Types 0 to 3 flip configIncognito and type 4 flips tableRandomFlag; any other
	 * type changes nothing and calls nothing. The digit count is taken from the engine's current
	 * digitCount, not from configNumDigits.
	 */
	public static void cycleConfigOption(InterfazJuego interfazJuego) {
		int tipo = interfazJuego.configType;
		if (tipo == 0 || tipo == 1 || tipo == 2 || tipo == 3) {
			interfazJuego.configIncognito++;
			// A value of 0 becomes 1, and 1 becomes 2, which wraps back to 0; any out-of-range
			// stored value also lands on 0.
			if (interfazJuego.configIncognito > 1 || interfazJuego.configIncognito < 0) {
				interfazJuego.configIncognito = 0;
			}
			GameController gameController = interfazJuego.gameEngine;
			gameController.applyConfig(tipo, gameController.digitCount, interfazJuego.configIncognito, interfazJuego.configTimeLimit, interfazJuego.configFailLimit, interfazJuego.tableRandomFlag);
			return;
		} else if (tipo == 4) {
			interfazJuego.tableRandomFlag++;
			if (interfazJuego.tableRandomFlag > 1 || interfazJuego.tableRandomFlag < 0) {
				interfazJuego.tableRandomFlag = 0;
			}
			GameController gameController = interfazJuego.gameEngine;
			gameController.applyConfig(tipo, gameController.digitCount, interfazJuego.configIncognito, interfazJuego.configTimeLimit, interfazJuego.configFailLimit, interfazJuego.tableRandomFlag);
		}
	}

	/**
	 * Runs once per gameHolder, guarded by pendingFlag: it shows the tutorial help if requested,
	 * the rating dialog if gameHolder asks for it, and fills the ErrorLogger tracker from
	 * gameHolder's strings and device details.
	 */
	public static void loadFirstTimeAnalytics(InterfazJuego interfazJuego) {
		try
		{
			if (gameHolder != null && !gameHolder.pendingFlag)	{
				// A non-numeric OpTuto makes parseInt throw into the outer catch before
				// pendingFlag is set, so the whole routine runs again on the next call.
				if (gameHolder.config != null && gameHolder.config.get("OpTuto") != null && Integer.parseInt(gameHolder.config.get("OpTuto")) >= 1) {
					try
					{
						// OpTuto is reset to 0 before the help dialog opens, so the tutorial shows
						// once; a failure to store it is logged and the dialog still opens.
						gameHolder.config.put("OpTuto", "0");
					} catch (java.lang.Exception e1) {
						ErrorLogger.log("Error_InterfazJuego:MostrarDialogGA:InsertValor", Log.getStackTraceString(e1));
					}
					interfazJuego.showHelpDialog();
				}

				if (gameHolder.shouldShowRating()) {
					interfazJuego.showAutoPublicDialog();
				}

				if (gameHolder.deviceInfo != null) {
					String clave = gameHolder.pstrSecond;
					String sourceA = gameHolder.hostPartA;
					String sourceB = gameHolder.hostPartB;
					String tipoUsoPag = gameHolder.pstrFourth;
					String detalleGoogleA = gameHolder.appName;
					// Comma-separated device summary in this order: app name, version, Id, VApi,
					// VSoft, Fabricante, ModeloDisp, screen width and screen height.
					String detalleGoogleB = gameHolder.appName + " , " + gameHolder.appVersion + " , "
							+ gameHolder.deviceInfo.get("Id") + " , "
							+ gameHolder.deviceInfo.get("VApi") + " , "
							+ gameHolder.deviceInfo.get("VSoft") + " , "
							+ gameHolder.deviceInfo.get("Fabricante") + " , "
							+ gameHolder.deviceInfo.get("ModeloDisp") + " , "
							+ gameHolder.deviceInfo.get("TamAnchoPant") + " , "
							+ gameHolder.deviceInfo.get("TamAltoPant");

					// initTracker runs before tracker is read, so the assignments below land on
					// the tracker it prepares.
					ErrorLogger.initTracker();
					TrackingInfo infoSeguimiento = ErrorLogger.tracker;
					infoSeguimiento.mode = 1;
					infoSeguimiento.trackingId = clave;
					infoSeguimiento.appName = detalleGoogleA;
					infoSeguimiento.details = detalleGoogleB;
					infoSeguimiento.medium = sourceA;
					infoSeguimiento.campaign = sourceB;
					infoSeguimiento.usageType = tipoUsoPag;
				}

				// Set last, so a throw anywhere above leaves the routine to run again later.
				gameHolder.pendingFlag = true;
			}
		} catch (java.lang.Exception e82) {
			ErrorLogger.log("Error_InterfazJuego:Carga1VezGA", Log.getStackTraceString(e82));
		}
	}

	/**
	 * Builds the game settings dialog from dialog_config and stores its controls in activity
	 * fields so the listeners can update them. Each section has its own try, so a missing view in
	 * one section still leaves the others working, and the finished dialog replaces mainDialog.
	 */
	public static void showConfigDialog(InterfazJuego interfazJuego) {
		try
		{
			View dialogView = ((LayoutInflater) interfazJuego.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_config, (ViewGroup) interfazJuego.findViewById(R.id.layout_dialog_configgame));
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			try
			{
				interfazJuego.configIcon1 = (ImageView) dialogView.findViewById(R.id.imagenvalmaximo);
				interfazJuego.configIcon2 = (ImageView) dialogView.findViewById(R.id.imageyconlineal);
				interfazJuego.configIcon3 = (ImageView) dialogView.findViewById(R.id.imagencoloramarillo);
				interfazJuego.configIcon4 = (ImageView) dialogView.findViewById(R.id.imagenmulparadivisor);
				interfazJuego.configIcon5 = (ImageView) dialogView.findViewById(R.id.imagensumresta);
				interfazJuego.configIcon6 = (ImageView) dialogView.findViewById(R.id.imagenvallibre);
				interfazJuego.configIcon7 = (ImageView) dialogView.findViewById(R.id.imagencombinada);
				interfazJuego.configIcon8 = (ImageView) dialogView.findViewById(R.id.imagentablamulti);
				interfazJuego.configIcon9 = (ImageView) dialogView.findViewById(R.id.img01_tablamulti);
				interfazJuego.configIcon10 = (ImageView) dialogView.findViewById(R.id.img01_sumresta);
				// Exactly one icon is shaded for the current configType: 0 gives icon 5, 1 icon 4,
				// 2 icon 6, 3 icon 7, 4 icon 8, -1 icon 1, -2 icon 3 and -3 icon 2. Other values
				// shade none.
				int i = interfazJuego.configType;
				if (i == 0) {
					interfazJuego.configIcon5.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == 1) {
					interfazJuego.configIcon4.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == 2) {
					interfazJuego.configIcon6.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == 3) {
					interfazJuego.configIcon7.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == 4) {
					interfazJuego.configIcon8.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == -1) {
					interfazJuego.configIcon1.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == -2) {
					interfazJuego.configIcon3.setBackgroundResource(R.drawable.fondosombreado);
				} else if (i == -3) {
					interfazJuego.configIcon2.setBackgroundResource(R.drawable.fondosombreado);
				}
				// Icons 1 to 8 get DialogClickListener codes 14 and 23 to 29. Icons 9 and 10 are
				// looked up but get no listener here.
				interfazJuego.configIcon1.setOnClickListener(new DialogClickListener(interfazJuego, 14));
				interfazJuego.configIcon2.setOnClickListener(new DialogClickListener(interfazJuego, 23));
				interfazJuego.configIcon3.setOnClickListener(new DialogClickListener(interfazJuego, 24));
				interfazJuego.configIcon4.setOnClickListener(new DialogClickListener(interfazJuego, 25));
				interfazJuego.configIcon5.setOnClickListener(new DialogClickListener(interfazJuego, 26));
				interfazJuego.configIcon6.setOnClickListener(new DialogClickListener(interfazJuego, 27));
				interfazJuego.configIcon7.setOnClickListener(new DialogClickListener(interfazJuego, 28));
				interfazJuego.configIcon8.setOnClickListener(new DialogClickListener(interfazJuego, 29));
			} catch (java.lang.Exception e2) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigGame 1", Log.getStackTraceString(e2));
			}

			interfazJuego.typeOption1Layout = (LinearLayout) dialogView.findViewById(R.id.configuracion_tipoCal1);
			interfazJuego.typeOption2Layout = (LinearLayout) dialogView.findViewById(R.id.configuracion_tipoCal2);
			// gameEngine must be non-null here: a null throws into the outer catch and no dialog
			// appears, unlike the later language block, which checks. Game modes other than 3 and
			// 4 keep the visibility set in the layout.
			if (interfazJuego.gameEngine.gameMode == 3) {
				interfazJuego.typeOption1Layout.setVisibility(View.VISIBLE);
				interfazJuego.typeOption2Layout.setVisibility(View.GONE);
			} else if (interfazJuego.gameEngine.gameMode == 4) {
				interfazJuego.typeOption1Layout.setVisibility(View.GONE);
				interfazJuego.typeOption2Layout.setVisibility(View.VISIBLE);
			}

			try
			{
				interfazJuego.configOption1Layout = (LinearLayout) dialogView.findViewById(R.id.configuracion_SR_Unocuatrodigit);
				interfazJuego.configOption2Layout = (LinearLayout) dialogView.findViewById(R.id.configuracion_SR_Dosdigit);
				int i2 = interfazJuego.configIncognito;
				if (i2 == 0) {
					interfazJuego.configOption1Layout.setBackgroundResource(R.drawable.fondosombreado);
					interfazJuego.configOption2Layout.setBackgroundResource(R.drawable.fondotransparente);
				} else if (i2 == 1) {
					interfazJuego.configOption1Layout.setBackgroundResource(R.drawable.fondotransparente);
					interfazJuego.configOption2Layout.setBackgroundResource(R.drawable.fondosombreado);
				}
				interfazJuego.configOption1Layout.setOnClickListener(new ButtonClickListener(interfazJuego, 0));
				interfazJuego.configOption2Layout.setOnClickListener(new ButtonClickListener(interfazJuego, 1));
			} catch (java.lang.Exception e3) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigGame 2", Log.getStackTraceString(e3));
			}

			try
			{
				interfazJuego.tableOption1Layout = (LinearLayout) dialogView.findViewById(R.id.configuracion_SR_continua);
				interfazJuego.tableOption2Layout = (LinearLayout) dialogView.findViewById(R.id.configuracion_SR_aleatoria);
				int i3 = interfazJuego.tableRandomFlag;
				if (i3 == 0) {
					interfazJuego.tableOption1Layout.setBackgroundResource(R.drawable.fondosombreado);
					interfazJuego.tableOption2Layout.setBackgroundResource(R.drawable.fondotransparente);
				} else if (i3 == 1) {
					interfazJuego.tableOption1Layout.setBackgroundResource(R.drawable.fondotransparente);
					interfazJuego.tableOption2Layout.setBackgroundResource(R.drawable.fondosombreado);
				}
				interfazJuego.tableOption1Layout.setOnClickListener(new DialogClickListener(interfazJuego, 15));
				interfazJuego.tableOption2Layout.setOnClickListener(new DialogClickListener(interfazJuego, 16));
			} catch (java.lang.Exception e4) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigGame 2", Log.getStackTraceString(e4));
			}

			try
			{
				Switch timeSwitch = (Switch) dialogView.findViewById(R.id.switch_tiempo);
				interfazJuego.timeLimitLayout = (LinearLayout) dialogView.findViewById(R.id.configura_limite);
				interfazJuego.timeIcon = (ImageView) dialogView.findViewById(R.id.imageviewtiempo);
				interfazJuego.timeValueText = (TextView) dialogView.findViewById(R.id.textoLimiteTiempo);
				interfazJuego.timeToggleIcon = (ImageView) dialogView.findViewById(R.id.flechamaxmintiempo);
				// Example: 30 turns the switch on, shows 30 and reveals the row, while -1, 4 or
				// 100 turn it off and hide the row.
				int i4 = interfazJuego.configTimeLimit;
				if (i4 >= 5 && i4 <= 99) {
					timeSwitch.setChecked(true);
					timeSwitch.setText(R.string.tsacT);
					interfazJuego.timeValueText.setText(interfazJuego.configTimeLimit + "");
					interfazJuego.timeLimitLayout.setVisibility(View.VISIBLE);
				} else {
					timeSwitch.setChecked(false);
					timeSwitch.setText(R.string.tsacF);
					interfazJuego.timeLimitLayout.setVisibility(View.GONE);
				}
				timeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(interfazJuego, timeSwitch, 0));
				interfazJuego.timeIcon.setOnClickListener(new DialogClickListener(interfazJuego, 18));
				interfazJuego.timeToggleIcon.setOnClickListener(new DialogClickListener(interfazJuego, 19));
			} catch (java.lang.Exception e5) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigGame 3", Log.getStackTraceString(e5));
			}

			try
			{
				Switch failSwitch = (Switch) dialogView.findViewById(R.id.switch_fallos);
				interfazJuego.failLimitLayout = (LinearLayout) dialogView.findViewById(R.id.configurafallo_limite);
				interfazJuego.failPlusIcon = (ImageView) dialogView.findViewById(R.id.imgFallosMax);
				interfazJuego.failValueText = (TextView) dialogView.findViewById(R.id.textoLimiteFallos);
				interfazJuego.failMinusIcon = (ImageView) dialogView.findViewById(R.id.imgFallosMin);
				int i5 = interfazJuego.configFailLimit;
				// Same pattern for failures: 1 to 45 shows the switch on with the value, so 0 or
				// -1 hide the row.
				if (i5 >= 1 && i5 <= 45) {
					failSwitch.setChecked(true);
					failSwitch.setText(R.string.tsacT);
					interfazJuego.failValueText.setText(interfazJuego.configFailLimit + "");
					interfazJuego.failLimitLayout.setVisibility(View.VISIBLE);
				} else {
					failSwitch.setChecked(false);
					failSwitch.setText(R.string.tsacF);
					interfazJuego.failLimitLayout.setVisibility(View.GONE);
				}
				failSwitch.setOnCheckedChangeListener(new SwitchCheckListener(interfazJuego, failSwitch, 1));
				interfazJuego.failPlusIcon.setOnClickListener(new DialogClickListener(interfazJuego, 21));
				interfazJuego.failMinusIcon.setOnClickListener(new DialogClickListener(interfazJuego, 20));
			} catch (java.lang.Exception e6) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigGame 4", Log.getStackTraceString(e6));
			}

			try
			{
				if (interfazJuego.gameEngine != null) {
					interfazJuego.gameEngine.setupLanguageSpinner(dialogView);
				}
			} catch (java.lang.Exception e7) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigGame 5", Log.getStackTraceString(e7));
			}
			// The close click and key listeners are attached after show, on the newly created
			// dialog, so they never point at a dismissed one.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(interfazJuego);
			dialogBuilder.setView(dialogView);
			if (interfazJuego.mainDialog != null) {
				interfazJuego.mainDialog.dismiss();
				interfazJuego.mainDialog = null;
			}
			interfazJuego.mainDialog = dialogBuilder.create();
			interfazJuego.mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			interfazJuego.mainDialog.show();
			closeButton.setOnClickListener(new DialogClickListener(interfazJuego, 22));
			interfazJuego.mainDialog.setOnKeyListener(new DialogKeyListener(interfazJuego, 1));
		} catch (java.lang.Exception e8) {
			ErrorLogger.log("Error_InterfazJuego:DialogConfigGame", Log.getStackTraceString(e8));
		}
	}

	/**
	 * Builds the volume dialog and keeps its view, icons, labels and sliders in fields so
	 * ButtonClickListener and VolumeSeekListener can change them. Close uses code 12, and the
	 * sound and music toggles use codes 10 and 11.
	 */
	public static void showVolumeDialog(InterfazJuego interfazJuego) {
		try
		{
			interfazJuego.volumeDialogView = ((LayoutInflater) interfazJuego.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_volumenaudiomusica, (ViewGroup) interfazJuego.findViewById(R.id.layout_dialog_volumenaudiomusica));
			ImageView closeButton = (ImageView) interfazJuego.volumeDialogView.findViewById(R.id.imageCerraIU);
			interfazJuego.soundToggleIcon = (ImageView) interfazJuego.volumeDialogView.findViewById(R.id.img_activarDesactivarSonido);
			interfazJuego.soundToggleLayout = (LinearLayout) interfazJuego.volumeDialogView.findViewById(R.id.fondo_img_activarDesactivarSonido);
			interfazJuego.musicToggleIcon = (ImageView) interfazJuego.volumeDialogView.findViewById(R.id.img_activarDesactivarMusica);
			interfazJuego.musicToggleLayout = (LinearLayout) interfazJuego.volumeDialogView.findViewById(R.id.fondo_img_activarDesactivarMusica);
			// -1 is the off marker: the toggle shows the off image and the background row is
			// hidden. Any other value, including 0, counts as on.
			if (interfazJuego.soundVolume == -1) {
				interfazJuego.soundEnabled = false;
			} else {
				interfazJuego.soundEnabled = true;
			}
			if (interfazJuego.soundEnabled) {
				interfazJuego.soundToggleIcon.setImageResource(R.drawable.activarsonido);
				interfazJuego.soundToggleLayout.setVisibility(View.VISIBLE);
			} else {
				interfazJuego.soundToggleIcon.setImageResource(R.drawable.desactivarsonido);
				interfazJuego.soundToggleLayout.setVisibility(View.GONE);
			}
			if (interfazJuego.musicVolume == -1) {
				interfazJuego.musicEnabled = false;
			} else {
				interfazJuego.musicEnabled = true;
			}
			if (interfazJuego.musicEnabled) {
				interfazJuego.musicToggleIcon.setImageResource(R.drawable.activarsonido);
				interfazJuego.musicToggleLayout.setVisibility(View.VISIBLE);
			} else {
				interfazJuego.musicToggleIcon.setImageResource(R.drawable.desactivarsonido);
				interfazJuego.musicToggleLayout.setVisibility(View.GONE);
			}

			interfazJuego.soundToggleIcon.setOnClickListener(new ButtonClickListener(interfazJuego, 10));
			interfazJuego.musicToggleIcon.setOnClickListener(new ButtonClickListener(interfazJuego, 11));
			try
			{
				interfazJuego.volumeSoundLabel = (TextView) interfazJuego.volumeDialogView.findViewById(R.id.titulo_sonido_valor);
				// The label shows the stored percent, such as 75%, and the slider starts at the
				// same value. VolumeSeekListener 0 handles sound and 1 handles music.
				interfazJuego.volumeSoundLabel.setText(interfazJuego.soundVolume + "%");
				interfazJuego.soundVolumeSeek = (SeekBar) interfazJuego.volumeDialogView.findViewById(R.id.slider_sonido);
				interfazJuego.soundVolumeSeek.setProgress(interfazJuego.soundVolume);
				interfazJuego.soundVolumeSeek.setOnSeekBarChangeListener(new VolumeSeekListener(interfazJuego, 0));
			} catch (java.lang.Exception e2) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigVolAudioMusic->SB_VolSonido", Log.getStackTraceString(e2));
			}
			try
			{
				interfazJuego.volumeMusicLabel = (TextView) interfazJuego.volumeDialogView.findViewById(R.id.titulo_musica_valor);
				interfazJuego.volumeMusicLabel.setText(interfazJuego.musicVolume + "%");
				interfazJuego.musicVolumeSeek = (SeekBar) interfazJuego.volumeDialogView.findViewById(R.id.slider_musica);
				interfazJuego.musicVolumeSeek.setProgress(interfazJuego.musicVolume);
				interfazJuego.musicVolumeSeek.setOnSeekBarChangeListener(new VolumeSeekListener(interfazJuego, 1));
			} catch (java.lang.Exception e3) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigVolAudioMusic->SB_VolMusica", Log.getStackTraceString(e3));
			}

			try
			{
				// Showing is wrapped separately, so a failure here is logged and the close
				// listener below is still attached.
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(interfazJuego);
				dialogBuilder.setView(interfazJuego.volumeDialogView);
				if (interfazJuego.mainDialog != null) {
					interfazJuego.mainDialog.dismiss();
					interfazJuego.mainDialog = null;
				}
				interfazJuego.mainDialog = dialogBuilder.create();
				interfazJuego.mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				interfazJuego.mainDialog.show();
			} catch (java.lang.Exception e4) {
				ErrorLogger.log("Error_InterfazJuego:DialogConfigVolAudioMusic->Show", Log.getStackTraceString(e4));
			}

			closeButton.setOnClickListener(new ButtonClickListener(interfazJuego, 12));
		} catch (java.lang.Exception e5) {
			ErrorLogger.log("Error_InterfazJuego:DialogConfigVolAudioMusic", Log.getStackTraceString(e5));
		}
	}

	/**
	 * Logs DialogFlyJam, then shows an entry dialog. Its EditText and result TextView are kept in
	 * flyJamInput and flyJamResultText for the listeners to read and write, and its two close
	 * controls get codes 12 and 13.
	 */
	public static void showFlyJamDialog(InterfazJuego interfazJuego) {
		logAnalyticsEvent("DialogFlyJam");
		try
		{
			View dialogView = ((LayoutInflater) interfazJuego.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_flyjam, (ViewGroup) interfazJuego.findViewById(R.id.layout_dialog_crear_flyjam));
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			TextView closeDialogButton = (TextView) dialogView.findViewById(R.id.button_cerrar_dialog_flyjam);
			interfazJuego.flyJamInput = (EditText) dialogView.findViewById(R.id.edit_text_code_verify);
			interfazJuego.flyJamResultText = (TextView) dialogView.findViewById(R.id.flyjam_Resultado);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(interfazJuego);
			dialogBuilder.setView(dialogView);
			if (interfazJuego.mainDialog != null) {
				interfazJuego.mainDialog.dismiss();
				interfazJuego.mainDialog = null;
			}
			interfazJuego.mainDialog = dialogBuilder.create();
			interfazJuego.mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			interfazJuego.mainDialog.show();
			closeDialogButton.setOnClickListener(new DialogClickListener(interfazJuego, 12));
			closeButton.setOnClickListener(new DialogClickListener(interfazJuego, 13));
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogFlyJam", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Shows the history dialog with a calendar drawn from the stored history files. The dialog is
	 * shown first, and the calendar view is added into its container afterwards. The back icon
	 * gets code 3 and close gets code 2.
	 */
	public static void showHistoryDialog(InterfazJuego interfazJuego) {
		try
		{
			View dialogView = ((LayoutInflater) interfazJuego.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_historial, (ViewGroup) interfazJuego.findViewById(R.id.layout_dialog_historialgame));
			interfazJuego.historyBackButton = (ImageView) dialogView.findViewById(R.id.iconoBackCondicioneCal);
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			interfazJuego.historyContainer = (LinearLayout) dialogView.findViewById(R.id.layout_historial_grid);
			LinearLayout calendarContainer = (LinearLayout) dialogView.findViewById(R.id.layout_mycalendar);
			interfazJuego.historyTable = (TableLayout) dialogView.findViewById(R.id.layout_tablapanel_historial);
			interfazJuego.historyList = (ListView) dialogView.findViewById(R.id.listview_historial);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(interfazJuego);
			dialogBuilder.setView(dialogView);
			if (interfazJuego.mainDialog != null) {
				interfazJuego.mainDialog.dismiss();
				interfazJuego.mainDialog = null;
			}
			interfazJuego.mainDialog = dialogBuilder.create();
			interfazJuego.mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			interfazJuego.mainDialog.show();
			closeButton.setOnClickListener(new ButtonClickListener(interfazJuego, 2));
			interfazJuego.historyBackButton.setOnClickListener(new ButtonClickListener(interfazJuego, 3));
			// The store is created once and kept, so reopening the dialog reads the same Historial
			// folder without rebuilding it.
			if (interfazJuego.historyStore == null) {
				interfazJuego.historyStore = new DateValidator(gameHolder.filesDir + "/Historial", interfazJuego.historyFileName);
			}
			try
			{
				// With device info present, the calendar is a HistoryCounter sized from the stored
				// density and screen width and height. Otherwise a plain CalendarView with text
				// scale 2 is scaled as for a 720 by 1184 screen.
				if (gameHolder != null && gameHolder.deviceInfo != null) {
					interfazJuego.historyCalendar = new HistoryCounter(interfazJuego, interfazJuego.activity, interfazJuego.historyStore, Float.valueOf(gameHolder.deviceInfo.get("Densidad")), Integer.valueOf(gameHolder.deviceInfo.get("TamAnchoPant")), Integer.valueOf(gameHolder.deviceInfo.get("TamAltoPant")));
				} else {
					interfazJuego.historyCalendar = new CalendarView(interfazJuego.activity, interfazJuego.historyStore);
					interfazJuego.historyCalendar.textScale = 2.0f;
					interfazJuego.historyCalendar.applyScreenScale(720, 1184);
				}
				// The saved delta for the current orientation is applied only within 0 to 20, so
				// the default -1 keeps the calendar's own size.
				if (interfazJuego.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (interfazJuego.tamMyCalHoriz >= 0 && interfazJuego.tamMyCalHoriz <= 20) {
						interfazJuego.historyCalendar.setTextSizeDelta(interfazJuego.tamMyCalHoriz);
						interfazJuego.historyCalendar.buildWeekdayHeader();
					}
				} else if (interfazJuego.tamMyCalVert >= 0 && interfazJuego.tamMyCalVert <= 20) {
					interfazJuego.historyCalendar.setTextSizeDelta(interfazJuego.tamMyCalVert);
					interfazJuego.historyCalendar.buildWeekdayHeader();
				}
				// The header is rebuilt again before the root view is added, so it is current even
				// when no saved delta was applied.
				if (interfazJuego.historyCalendar != null) {
					interfazJuego.historyCalendar.buildWeekdayHeader();
					calendarContainer.addView(interfazJuego.historyCalendar.rootView);
				}
			} catch (java.lang.Exception e3) {
				ErrorLogger.log("Error_InterfazJuego:DialogHistorial 1", Log.getStackTraceString(e3));
			}

		} catch (java.lang.Exception e4) {
			ErrorLogger.log("Error_InterfazJuego:DialogHistorial", Log.getStackTraceString(e4));
		}
	}

	/**
	 * Logs DialogInfoApp and opens the info dialog; the link text, close icon and two redirect
	 * rows get ButtonClickListener codes 4 to 7.
	 */
	public static void showAppInfoDialog(InterfazJuego interfazJuego) {
		logAnalyticsEvent("DialogInfoApp");
		try
		{
			View dialogView = ((LayoutInflater) interfazJuego.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_infoapp, (ViewGroup) interfazJuego.findViewById(R.id.layout_dialog_infoapp));
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			TextView mainUrlText = (TextView) dialogView.findViewById(R.id.textsiguepulsion);
			LinearLayout redirectOption1 = (LinearLayout) dialogView.findViewById(R.id.layout_redireccion_aplimiteestaciones);
			LinearLayout redirectOption2 = (LinearLayout) dialogView.findViewById(R.id.layout_redireccion_juegomemoria);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(interfazJuego);
			dialogBuilder.setView(dialogView);
			if (interfazJuego.mainDialog != null) {
				interfazJuego.mainDialog.dismiss();
				interfazJuego.mainDialog = null;
			}
			interfazJuego.mainDialog = dialogBuilder.create();
			interfazJuego.mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			interfazJuego.mainDialog.show();
			mainUrlText.setOnClickListener(new ButtonClickListener(interfazJuego, 4));
			closeButton.setOnClickListener(new ButtonClickListener(interfazJuego, 5));
			redirectOption1.setOnClickListener(new ButtonClickListener(interfazJuego, 6));
			redirectOption2.setOnClickListener(new ButtonClickListener(interfazJuego, 7));
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogInfoApp", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Initialises sound, then graphics, on the game controller, each only once configLoaded is
	 * true and only while its ready flag is false. Each flag takes the init result, so a false
	 * return leaves that step to be retried on a later call. Nothing happens when the engine is
	 * null or uiReady already holds, and initializing is cleared on every exit, including after a
	 * logged failure.
	 */
	public static void initGamePhase2(InterfazJuego interfazJuego) {
		try
		{
			if (interfazJuego.gameEngine != null) {
				if (!interfazJuego.gameEngine.uiReady) {
					try
					{
						if (interfazJuego.gameEngine.configLoaded) {
							if (!interfazJuego.gameEngine.soundReady) {
								interfazJuego.gameEngine.soundReady = interfazJuego.gameEngine.initSound();
							}
						}
						if (interfazJuego.gameEngine.configLoaded) {
							if (!interfazJuego.gameEngine.uiReady) {
								interfazJuego.gameEngine.uiReady = interfazJuego.gameEngine.initGraphics();
							}
						}
					} catch (java.lang.Exception e2) {
						ErrorLogger.log("Error_MJGameMates:IniCargaMotorJuego", Log.getStackTraceString(e2));
					}
				}
			}
		} catch (java.lang.Exception e22) {
			interfazJuego.initializing = false;
			ErrorLogger.log("Error_InterfazJuego:IniJuegoFase2", Log.getStackTraceString(e22));
		}
		interfazJuego.initializing = false;
	}

	/**
	 * Acts only once gameEngine.uiReady is true. It closes the loading dialog if one is open, sets
	 * destroyed, and passes both volumes as fractions, 75 becoming 0.75f. A null gameEngine throws
	 * into the catch; either way initializing is cleared.
	 */
	public static void initGamePhase3(InterfazJuego interfazJuego) {
		try
		{
			if (interfazJuego.gameEngine.uiReady) {
				if (interfazJuego.infoDialogShown) {
					if (interfazJuego.elementDescDialog != null) {
						interfazJuego.elementDescDialog.dismiss();
						interfazJuego.elementDescDialog = null;
						interfazJuego.infoDialogShown = false;
					}
				}

				interfazJuego.destroyed = true;
				interfazJuego.gameEngine.setSoundVolume(interfazJuego.soundVolume / 100.0f);
				interfazJuego.gameEngine.setMusicVolume(interfazJuego.musicVolume / 100.0f);
			}
		} catch (java.lang.Exception e2) {
			interfazJuego.initializing = false;
			ErrorLogger.log("Error_InterfazJuego:IniJuegoFase3", Log.getStackTraceString(e2));
		}
		interfazJuego.initializing = false;
	}

	/**
	 * Layout click handler that opens this game's store listing (target 1).
	 */
	public void ActualizarApp(View view) {
		openGooglePlay(1);
	}

	/**
	 * Grows the history calendar text by one step and rebuilds the weekday header. It saves the
	 * new delta under the key for the current orientation only when the result lies in 0 to 20, so
	 * a result of 21 is shown but not stored. historyCalendar exists only after the history dialog
	 * has opened; before that, the call throws and is logged.
	 */
	public void BtCalenTamPantMas(View view) {
		logAnalyticsEvent("CN_BtCalenTamPant_Mas");
		try
		{
			historyCalendar.setTextSizeDelta(historyCalendar.textSizeDelta + 1);
			historyCalendar.buildWeekdayHeader();
			if (historyCalendar.textSizeDelta >= 0 && historyCalendar.textSizeDelta <= 20) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					tamMyCalHoriz = historyCalendar.textSizeDelta;
					gameHolder.config.put("TamMyCalHoriz", tamMyCalHoriz + "");
				} else {
					tamMyCalVert = historyCalendar.textSizeDelta;
					gameHolder.config.put("TamMyCalVert", tamMyCalVert + "");
				}
			}
		} catch (Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:BtCalenTamPantMas", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Mirror of the increase button: a resulting delta of -1 is shown but not saved, so the stored
	 * value stays at the last accepted size.
	 */
	public void BtCalenTamPantMenos(View view) {
		logAnalyticsEvent("CN_BtCalenTamPant_Menos");
		try
		{
			historyCalendar.setTextSizeDelta(historyCalendar.textSizeDelta - 1);
			historyCalendar.buildWeekdayHeader();
			if (historyCalendar.textSizeDelta >= 0 && historyCalendar.textSizeDelta <= 20) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					tamMyCalHoriz = historyCalendar.textSizeDelta;
					gameHolder.config.put("TamMyCalHoriz", tamMyCalHoriz + "");
				} else {
					tamMyCalVert = historyCalendar.textSizeDelta;
					gameHolder.config.put("TamMyCalVert", tamMyCalVert + "");
				}
			}
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:BtCalenTamPantMenos", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Fills stars from the left: the first is always solid, and star k is solid when i is at least
	 * k. i = 3 gives three solid and two outline stars; i of 1 or less still shows one solid star.
	 */
	public final void updateRatingImages(int i) {
		try
		{
			ratingStar1.setImageResource(R.drawable.valoracion_m_estrella_solid);
			if (i >= 2) {
				ratingStar2.setImageResource(R.drawable.valoracion_m_estrella_solid);
			} else {
				ratingStar2.setImageResource(R.drawable.valoracion_m_estrella_regular);
			}
			if (i >= 3) {
				ratingStar3.setImageResource(R.drawable.valoracion_m_estrella_solid);
			} else {
				ratingStar3.setImageResource(R.drawable.valoracion_m_estrella_regular);
			}
			if (i >= 4) {
				ratingStar4.setImageResource(R.drawable.valoracion_m_estrella_solid);
			} else {
				ratingStar4.setImageResource(R.drawable.valoracion_m_estrella_regular);
			}
			if (i >= 5) {
				ratingStar5.setImageResource(R.drawable.valoracion_m_estrella_solid);
			} else {
				ratingStar5.setImageResource(R.drawable.valoracion_m_estrella_regular);
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:CambImgValorarApp", Log.getStackTraceString(e6));
		}
	}

	/**
	 * Releases the ads, promo state, game engine, handlers and worker threads in separate try
	 * blocks, so a failure in one stage is logged and later stages still run. The engine's music
	 * is stopped and the game reset before the reference is dropped. Threads are interrupted, not
	 * joined, so they may still be finishing after this returns.
	 */
	public final void destroyInterface() {
		try
		{
			if (adController != null) {
				adController.destroy();
				adController = null;
			}
		} catch (java.lang.Exception exception1) {
			ErrorLogger.log("Error_InterfazJuego:DestruirInterfaz 1", Log.getStackTraceString(exception1));
		}

		try
		{
			if (adPromo != null) {
				adPromo = null;
			}
		} catch (java.lang.Exception exception2) {
			ErrorLogger.log("Error_InterfazJuego:DestruirInterfaz 2", Log.getStackTraceString(exception2));
		}
		try
		{
			if (gameEngine != null) {
				gameEngine.stopBackgroundMusic();
				gameEngine.resetGame();
				gameEngine = null;
			}
			destroyed = true;
			firstTabListener = null;
			secondTabListener = null;
			if (delayHandler != null) {
				delayHandler = null;
			}
			if (handler != null) {
				handler = null;
			}
		} catch (java.lang.Exception exception4) {
			ErrorLogger.log("Error_InterfazJuego:DestruirInterfaz 4", Log.getStackTraceString(exception4));
		}
		try
		{
			if (motorThread != null) {
				motorThread.interrupt();
				motorThread = null;
			}
			if (secondaryThread != null) {
				secondaryThread.interrupt();
				secondaryThread = null;
			}
		} catch (java.lang.Exception exception5) {
			ErrorLogger.log("Error_InterfazJuego:DestruirInterfaz 5", Log.getStackTraceString(exception5));
		}
	}

	/**
	 * Opens the rating dialog in its own autoPublicDialog slot, replacing an earlier one. The
	 * stars are kept in ratingStar1 to ratingStar5 so updateRatingImages can repaint them. Each
	 * star's CodeVerifyClickListener gets the verify button and its index 0 to 4. Close uses code
	 * 8 and the store row code 9.
	 */
	public final void showAutoPublicDialog() {
		try {
			View autoPublicView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dialog_autopublic,
					(ViewGroup) findViewById(R.id.layout_dialog_calificar_juego));
			ImageView closeButton = (ImageView) autoPublicView.findViewById(R.id.imageCerraIU);
			LinearLayout rateStoreLayout = (LinearLayout) autoPublicView.findViewById(R.id.layout_autopublic_valoraciongooglestore);
			ratingStar1 = (ImageView) autoPublicView.findViewById(R.id.star_material1);
			ratingStar2 = (ImageView) autoPublicView.findViewById(R.id.star_material2);
			ratingStar3 = (ImageView) autoPublicView.findViewById(R.id.star_material3);
			ratingStar4 = (ImageView) autoPublicView.findViewById(R.id.star_material4);
			ratingStar5 = (ImageView) autoPublicView.findViewById(R.id.star_material5);
			Button verifyButton = (Button) autoPublicView.findViewById(R.id.button_verificar);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(autoPublicView);
			if (autoPublicDialog != null) {
				autoPublicDialog.dismiss();
				autoPublicDialog = null;
			}
			autoPublicDialog = dialogBuilder.create();
			autoPublicDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			autoPublicDialog.show();
			closeButton.setOnClickListener(new ButtonClickListener(this, 8));
			ratingStar1.setOnClickListener(new CodeVerifyClickListener(this, verifyButton, 0));
			ratingStar2.setOnClickListener(new CodeVerifyClickListener(this, verifyButton, 1));
			ratingStar3.setOnClickListener(new CodeVerifyClickListener(this, verifyButton, 2));
			ratingStar4.setOnClickListener(new CodeVerifyClickListener(this, verifyButton, 3));
			ratingStar5.setOnClickListener(new CodeVerifyClickListener(this, verifyButton, 4));
			rateStoreLayout.setOnClickListener(new ButtonClickListener(this, 9));
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogAutoPublic", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Logs DialogAyuda and shows the help dialog in mainDialog, with close code 11;
	 * loadFirstTimeAnalytics calls it for the one-time tutorial.
	 */
	public final void showHelpDialog() {
		logAnalyticsEvent("DialogAyuda");
		try
		{
			View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_ayuda, (ViewGroup) findViewById(R.id.layout_dialog_ayuda));
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(dialogView);
			if (mainDialog != null) {
				mainDialog.dismiss();
				mainDialog = null;
			}
			mainDialog = dialogBuilder.create();
			mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mainDialog.show();

			closeButton.setOnClickListener(new DialogClickListener(this, 11));
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogAyuda", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Called from onResume when cryptEnabled is set and pqResult is 0, with cryptMode 1 or 2. It
	 * is skipped while the activity is finishing or pirateDialogShown is set. With cryptMode 2,
	 * the close icon gets no click handler, and a DialogDismissListener reacts to dismissal
	 * instead; other modes use close code 0.
	 */
	public final void showPirateInfoDialog() {
		logAnalyticsEvent("DialogInfoCpPirata");
		try
		{
			if (!activity.isFinishing() && !pirateDialogShown) {
				View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_caidapirata, (ViewGroup) findViewById(R.id.layout_dialog_caidapirata));
				ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setView(dialogView);
				if (pirateDialog != null) {
					pirateDialog.dismiss();
					pirateDialog = null;
					pirateDialogShown = false;
				}
				pirateDialog = dialogBuilder.create();
				pirateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				pirateDialog.show();
				pirateDialogShown = true;
				if (gameHolder.cryptMode != 2) {
					closeButton.setOnClickListener(new DialogClickListener(this, 0));
				} else {
					pirateDialog.setOnDismissListener(new DialogDismissListener(this, 0));
				}
			}
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogInfoCpPirata", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Shows the loading dialog once per load, guarded by infoDialogShown; close uses code 1 and
	 * the key listener code 0.
	 */
	public final void showElementDescDialog() {
		try
		{
			if (!infoDialogShown) {
				infoDialogShown = true;
				View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_infoespdescelem, (ViewGroup) findViewById(R.id.layout_dialog_especificaciones_recurso));
				ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setView(dialogView);
				if (elementDescDialog != null) {
					elementDescDialog.dismiss();
					elementDescDialog = null;
				}
				elementDescDialog = dialogBuilder.create();
				elementDescDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				elementDescDialog.show();
				closeButton.setOnClickListener(new DialogClickListener(this, 1));
				elementDescDialog.setOnKeyListener(new DialogKeyListener(this, 0));
			}
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogInfoEspDescElem", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Shows the no-network dialog with its progress row hidden. Retry and close share code 14, and
	 * the key listener uses code 2. Setting noNetShown afterwards lets onKeyDown treat Back as a
	 * retry.
	 */
	public final void showNoNetDialog() {
		try
		{
			View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_infonotene,
					(ViewGroup) findViewById(R.id.layout_dialog_infonotene));
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			LinearLayout progressLayout = (LinearLayout) dialogView.findViewById(R.id.layout_progressnotene);
			ImageView retryButton = (ImageView) dialogView.findViewById(R.id.img_reintento);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(dialogView);
			if (noNetDialog != null) {
				noNetDialog.dismiss();
				noNetDialog = null;
			}
			noNetDialog = dialogBuilder.create();
			noNetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			noNetDialog.show();
			progressLayout.setVisibility(View.INVISIBLE);
			retryButton.setOnClickListener(new ButtonClickListener(this, 14));
			closeButton.setOnClickListener(new ButtonClickListener(this, 14));
			noNetDialog.setOnKeyListener(new DialogKeyListener(this, 2));
			noNetShown = true;
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogInfoNoNet", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Opened from onResume when updateStatus is 2 or 3, or when cryptMode is 3 or 4 under the copy
	 * check. With updateStatus 3 or cryptMode 4, a dismiss listener reacts to any dismissal;
	 * otherwise only the close icon, with code 17, is wired.
	 */
	public final void showLastActivityDialog() {
		logAnalyticsEvent("DialogInfoUltAct");
		try {
			if (!activity.isFinishing() && !lastActivityShown) {
				View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_infoultactualizacion, (ViewGroup) findViewById(R.id.layout_dialog_infoultactualizacion));
				ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setView(dialogView);
				if (lastActivityDialog != null) {
					lastActivityDialog.dismiss();
					lastActivityDialog = null;
					lastActivityShown = false;
				}
				lastActivityDialog = dialogBuilder.create();
				lastActivityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				lastActivityDialog.show();
				lastActivityShown = true;
				if (gameHolder.updateStatus == 3 || gameHolder.cryptMode == 4) {
					lastActivityDialog.setOnDismissListener(new DialogDismissListener(this, 1));
				} else {
					closeButton.setOnClickListener(new DialogClickListener(this, 17));
				}
			}
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:DialogInfoUltAct", Log.getStackTraceString(e22));
		}
	}

	/**
	 * Logs DialogQuitarPubli and shows the ad-removal options in mainDialog. removeAdText is kept
	 * so listeners can update that text later.
	 */
	public final void showRemoveAdDialog() {
		logAnalyticsEvent("DialogQuitarPubli");
		try {
			View dialogView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dialog_infoquitarpubli, (ViewGroup) findViewById(R.id.layout_dialog_infoquitarpubli));
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageCerraIU);
			TextView purchaseOptionText = (TextView) dialogView.findViewById(R.id.textocomprarqpublirdesap);
			removeAdText = (TextView) dialogView.findViewById(R.id.textoquitarpubli);
			LinearLayout purchaseOptionLayout = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_comprarqpublirdesap);
			LinearLayout adViewOption = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_veranuncio);
			LinearLayout downloadOption = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_bajarjuegopago);
			LinearLayout minimizeOption = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_bajarlibproq);
			LinearLayout rateApp = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_valorarapp);
			LinearLayout unlockInputOption = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_claveliberacion);
			LinearLayout unlockGenerationOption = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_genclavelib);
			LinearLayout enableOption = (LinearLayout) dialogView.findViewById(R.id.layout_opcionquitarpubli_reacivar);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(dialogView);
			if (mainDialog != null) {
				mainDialog.dismiss();
				mainDialog = null;
			}
			mainDialog = dialogBuilder.create();
			mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mainDialog.show();

			// The purchase and ad-view rows need both their feature flag and an active promo,
			// while the download and minimize rows depend only on features three and four. adPromo
			// must already exist, from initAdPromo in onResume; with it null, this step throws
			// after the dialog is shown, and the listeners below are not attached.
			if (gameHolder.featureOne && adPromo.isActive()) {
				purchaseOptionLayout.setVisibility(View.VISIBLE);
			} else {
				purchaseOptionLayout.setVisibility(View.GONE);
			}
			if (gameHolder.featureTwo && adPromo.isActive()) {
				adViewOption.setVisibility(View.VISIBLE);
			} else {
				adViewOption.setVisibility(View.GONE);
			}
			if (gameHolder.featureThree) {
				downloadOption.setVisibility(View.VISIBLE);
			} else {
				downloadOption.setVisibility(View.GONE);
			}
			if (gameHolder.featureFour) {
				minimizeOption.setVisibility(View.VISIBLE);
			} else {
				minimizeOption.setVisibility(View.GONE);
			}

			// Close uses ClickHandler 0. The rate, key entry, key generation, reactivate and
			// purchase-text controls get DialogClickListener codes 5 to 9; the download and
			// minimize rows get no listener here.
			closeButton.setOnClickListener(new ClickHandler(this, 0));
			rateApp.setOnClickListener(new DialogClickListener(this, 5));
			unlockInputOption.setOnClickListener(new DialogClickListener(this, 6));
			unlockGenerationOption.setOnClickListener(new DialogClickListener(this, 7));
			enableOption.setOnClickListener(new DialogClickListener(this, 8));
			purchaseOptionText.setOnClickListener(new DialogClickListener(this, 9));
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:DialogInfoApp", Log.getStackTraceString(e22));
		}
	}

	/**
	 * Logs DialogSalir and asks for confirmation in mainDialog; the yes image gets code 4 and the
	 * no image code 3.
	 */
	public final void showExitDialog() {
		logAnalyticsEvent("DialogSalir");
		try {
			View exitDialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_exitapp, (ViewGroup) findViewById(R.id.layout_dialog_exitapp));
			ImageView yesButton = (ImageView) exitDialogView.findViewById(R.id.imgSalirApp);
			ImageView noButton = (ImageView) exitDialogView.findViewById(R.id.imgNOSalirApp);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(exitDialogView);
			if (mainDialog != null) {
				mainDialog.dismiss();
				mainDialog = null;
			}
			mainDialog = dialogBuilder.create();
			mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mainDialog.show();
			yesButton.setOnClickListener(new DialogClickListener(this, 4));
			noButton.setOnClickListener(new DialogClickListener(this, 3));
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:DialogSalir", Log.getStackTraceString(e2));
		}
	}

	/**
	 * Shows the promo-check notice. The message is chosen by pendingPromoType, and the type is
	 * reset to 0 so onResume does not reopen it; any other type keeps the layout's default text.
	 */
	public final void showVerifyPromoDialog() {
		logAnalyticsEvent("DialogVerifPromo");
		try {
			View verifyPromoDialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_caidapromo, (ViewGroup) findViewById(R.id.layout_dialog_calificar_promoapp));
			ImageView closeButton = (ImageView) verifyPromoDialogView.findViewById(R.id.imageCerraIU);
			TextView promoMessageTextView = (TextView) verifyPromoDialogView.findViewById(R.id.textoCaidaPromo);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(verifyPromoDialogView);
			if (mainDialog != null) {
				mainDialog.dismiss();
				mainDialog = null;
			}
			mainDialog = dialogBuilder.create();
			mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mainDialog.show();
			closeButton.setOnClickListener(new DialogClickListener(this, 2));
			if (pendingPromoType == 1) {
				promoMessageTextView.setText(activity.getString(R.string.textoCaidaPromoLibcombo));
			} else if (pendingPromoType == 2) {
				promoMessageTextView.setText(activity.getString(R.string.textoCaidaPromoQuitarPubli));
			}
			pendingPromoType = 0;
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:DialogVerifPromo", Log.getStackTraceString(e22));
		}
	}

	/**
	 * Sends one real-time event with device and ad counters, only when gameHolder exists and
	 * infoFlag is set. Values are gathered first; any failure while gathering returns before a
	 * thread starts, so a half-filled record is never sent.
	 */
	public final void sendRealTimeInfo(int i) {
		String[] infoKeys;
		String[] infoVals;
		String endpoint;
		String dynamicEndpoint;
		String urlBase;
		String queryParams;
		try
		{
			if (gameHolder == null || !gameHolder.infoFlag) {
				return;
			}
			// Keys and values are parallel arrays: index 0 holds the event letter, 1 a timestamp,
			// 2 the app name, 3 refVersion, 4 the device Id, and 5 to 7 the ad counters, which
			// stay empty when no adController exists.
			infoKeys = new String[]{"E", "T", "A", "V", "I", "AP", "PB", "PI"};
			infoVals = new String[]{"", "", "", "", "", "", "", ""};
			// Event codes: 1 gives I, 2 gives R (onRestart), 3 gives S (onStop) and 4 gives F
			// (exitApp); any other value sends an empty event field.
			if (i == 1) {
				infoVals[0] = "I";
			} else if (i == 2) {
				infoVals[0] = "R";
			} else if (i == 3) {
				infoVals[0] = "S";
			} else if (i == 4) {
				infoVals[0] = "F";
			}
			infoVals[1] = Timestamp.now();
			infoVals[2] = gameHolder.appName;
			infoVals[3] = gameHolder.refVersion + "";
			infoVals[4] = gameHolder.deviceInfo.get("Id");
			if (adController != null) {
				// Counters are sent as text: clickCount 3 and impressionCount 40 give 3/40. PB
				// becomes loadCountB/eventCount+loadCountA, such as 2/5+1, and PI the same with
				// loadCountD, eventRatio and loadCountC.
				infoVals[5] = adController.clickCount + "/" + adController.impressionCount;
				StringBuilder counts = new StringBuilder();
				counts.append(adController.loadCountB);
				counts.append("/");
				counts.append(adController.eventCount);
				counts.append("+");
				infoVals[6] = counts.toString() + adController.loadCountA;
				counts = new StringBuilder();
				counts.append(adController.loadCountD);
				counts.append("/");
				counts.append(adController.eventRatio);
				counts.append("+");
				infoVals[7] = counts.toString() + adController.loadCountC;
			}
			endpoint = gameHolder.pstrThird;
			dynamicEndpoint = gameHolder.hostPartA;
			urlBase = gameHolder.hostPartB;
			queryParams = gameHolder.pstrFirst;
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:EnvInfoSegTiempoReal", Log.getStackTraceString(e6));
			return;
		}
		try
		{
			// PingTarget is configured through static fields just before the sender thread starts,
			// so overlapping calls share whichever target settings were written last. The sending
			// itself runs on the new thread, not the caller's.
			PingTarget.mode = 1;
			PingTarget.path = endpoint;
			PingTarget.host = dynamicEndpoint;
			PingTarget.fallbackHost = urlBase;
			PingTarget.query = queryParams;
			new Thread(new InfoSenderTask(infoKeys, infoVals, 12, false)).start();
		} catch (java.lang.Exception e7) {
		}
	}

	/**
	 * Creates the promo state only once per activity. The new state starts not loaded and not
	 * eligible, with its day fields zeroed. It is named .AdPromo and lives in the files directory,
	 * with the external directory as backup. load() runs before the state is stored in adPromo, so
	 * if load throws, adPromo stays null and the next call tries again.
	 */
	public final void initAdPromo() {
		try {
			if (adPromo == null) {
				String promoDirectory = gameHolder.filesDir;
				String promoDirectory2 = gameHolder.externalDir;
				PromoState promoState = new PromoState();
				promoState.fileName = ".AdPromo";
				promoState.loaded = false;
				promoState.eligible = false;
				promoState.valid = true;
				promoState.ready = true;
				promoState.firstState = 0;
				promoState.secondState = 0;
				promoState.firstDay = 0;
				promoState.secondDay = 0;
				promoState.directory = promoDirectory;
				promoState.backupDirectory = promoDirectory2;
				promoState.load();
				adPromo = promoState;
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:IniAdPromo", Log.getStackTraceString(e6));
		}
	}

	/**
	 * Layout click handler that opens the terms-of-use address from resources in a viewer; if no
	 * app can handle it, a toast is shown and the error is logged.
	 */
	public void RedirTerminosUso(View view) {
		try
		{
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			viewIntent.setData(Uri.parse(this.activity.getString(R.string.GlobalRutaTerminosUsoApp_SyR)));
			try
			{
				this.activity.startActivity(viewIntent);
			} catch (java.lang.Exception e4) {
				Toast.makeText(getBaseContext(), this.activity.getString(R.string.toastNoexisteapp01contglob), Toast.LENGTH_LONG).show();
				ErrorLogger.log("Error_InterfazJuego:RedirTerminosUso 1", Log.getStackTraceString(e4));
			}
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:RedirTerminosUso", Log.getStackTraceString(e22));
		}
	}

	/**
	 * Same pattern as RedirTerminosUso, for the video tutorial address.
	 */
	public void RedirVideoTutoriaWeb(View view) {
		try
		{
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			viewIntent.setData(Uri.parse(this.activity.getString(R.string.RutaVideoTutorialApp_SyR)));
			try
			{
				this.activity.startActivity(viewIntent);
			} catch (java.lang.Exception e4) {
				Toast.makeText(getBaseContext(), this.activity.getString(R.string.toastNoexisteapp01contglob), Toast.LENGTH_LONG).show();
				ErrorLogger.log("Error_InterfazJuego:RedirVideoTutoriaWeb 1", Log.getStackTraceString(e4));
			}
		} catch (java.lang.Exception e22) {
			ErrorLogger.log("Error_InterfazJuego:RedirVideoTutoriaWeb", Log.getStackTraceString(e22));
		}
	}

	/**
	 * Logs a RedirGooglePlay event with the target in a bundle, opens the store listing, marks
	 * ValorarApp as -1 and closes the store-related dialogs. Each stage has its own try, so a
	 * failed analytics call or a missing store app still lets the later stages run.
	 */
	public final void openGooglePlay(int targetApp) {
		try
		{
			if (gameHolder != null && gameHolder.analytics != null) {
				try
				{
					Bundle bundle = new Bundle();
					bundle.putInt("PulsoRedirGooglePlay", targetApp);
					((FirebaseAnalytics) gameHolder.analytics.instance).a.c(
							new e0_2(((FirebaseAnalytics) gameHolder.analytics.instance).a, null, "RedirGooglePlay", bundle, false));
				} catch (java.lang.Exception e7) {
					Log.getStackTraceString(e7);
					ErrorLogger.flush();
				}
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:InfoSegui1 -> NombEvent:RedirGooglePlay", Log.getStackTraceString(e6));
		}
		try {
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			// Both branches map 1 and 2 to the same listings. The else branch also receives
			// non-positive targets and flips their sign, so -2 opens the memory game listing
			// whatever syncEnabled is. Targets other than 1 and 2 leave the intent without data.
			if (gameHolder != null && gameHolder.config != null && gameHolder.config.syncEnabled && targetApp > 0) {
				if (targetApp == 1) {
					viewIntent.setData(Uri.parse("market://details?id=theteacher.additionandsubstraction"));
				} else if (targetApp == 2) {
					viewIntent.setData(Uri.parse("market://details?id=theteacher.memorygame"));
				}
			} else {
				if (targetApp < 0) {
					targetApp = -targetApp;
				}
				if (targetApp == 1) {
					viewIntent.setData(Uri.parse("market://details?id=theteacher.additionandsubstraction"));
				} else if (targetApp == 2) {
					viewIntent.setData(Uri.parse("market://details?id=theteacher.memorygame"));
				}
			}
			try
			{
				this.activity.startActivity(viewIntent);
			} catch (java.lang.Exception e9) {
				Toast.makeText(getBaseContext(), this.activity.getString(R.string.toastNoexisteapp01contglob), Toast.LENGTH_LONG).show();
				ErrorLogger.log("Error_InterfazJuego:IrGooglePlay 1", Log.getStackTraceString(e9));
			}
		} catch (java.lang.Exception e8) {
			ErrorLogger.log("Error_InterfazJuego:IrGooglePlay 2", Log.getStackTraceString(e8));
		}
		try
		{
			if (gameHolder != null && gameHolder.config != null) {
				// Set after any store visit, whether or not the store actually opened.
				gameHolder.config.put("ValorarApp", "-1");
			}
		} catch (java.lang.Exception e10) {
			ErrorLogger.log("Error_InterfazJuego:IrGooglePlay 3", Log.getStackTraceString(e10));
		}
		try
		{
			// Dismisses the shared dialog, the last-update dialog and the pirate dialog, so none
			// is still open when the user returns from the store.
			if (mainDialog != null) {
				mainDialog.dismiss();
				mainDialog = null;
			}
			if (lastActivityDialog != null) {
				lastActivityDialog.dismiss();
				lastActivityDialog = null;
			}
			if (pirateDialog != null) {
				pirateDialog.dismiss();
				pirateDialog = null;
			}
		} catch (java.lang.Exception e11) {
			ErrorLogger.log("Error_InterfazJuego:IrGooglePlay 4", Log.getStackTraceString(e11));
		}
	}

	/**
	 * Reports event F, copies the engine's current settings into the config, persists it, clears
	 * gameHolder and finishes. Clearing the static holder makes the next onCreate build a new
	 * AppManager rather than reuse this one.
	 */
	public final void exitApp() {
		try
		{
			sendRealTimeInfo(4);
		} catch (java.lang.Exception e5) {
			ErrorLogger.log("Error_InterfazJuego:SalirApp->MyAnalyticsApp 4", Log.getStackTraceString(e5));
		}
		try
		{
			if (gameHolder != null && gameHolder.config != null) {
				gameHolder.config.put("ConfigTipoCal", String.valueOf(gameEngine.gameMode));
				gameHolder.config.put("ConfigNumDigCal", String.valueOf(gameEngine.digitCount));
				// Boolean engine settings are stored as 1 or 0. If gameEngine is null, the first
				// put throws and the rest of this block is skipped without logging.
				gameHolder.config.put("ConfigIncogCal", String.valueOf(gameEngine.engine.randomHiding ? 1 : 0));
				gameHolder.config.put("ConfigTimeCal", String.valueOf(gameEngine.timeLimit));
				gameHolder.config.put("ConfFallosPerm", String.valueOf(gameEngine.maxFails));
				gameHolder.config.put("ConfTipoNum", String.valueOf(gameEngine.gameDataLoader.selectedIndex));
				gameHolder.config.put("NTabla", String.valueOf(gameEngine.engine.multiplierDigit));
				gameHolder.config.put("TablaConseAle", String.valueOf(gameEngine.engine.randomDigits ? 1 : 0));
			}
		} catch (java.lang.Exception e22) {
		}
		try
		{
			if (gameHolder != null) {
				// persistData writes the config out before the holder is dropped, so the settings
				// stored just above are included.
				gameHolder.persistData();
				gameHolder = null;
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:SalirApp", Log.getStackTraceString(e6));
		}
		finish();
	}

	/**
	 * Called from onResume, and from the Back retry after the no-network dialog. Offline, it shows
	 * the no-network dialog. Online, it shows the loading dialog when the engine is missing or not
	 * ready, and starts a new GameThread tagged 0 on every call.
	 */
	public final void checkStartGame() {
		try
		{
			NetworkAndColors.checkNetwork(getBaseContext());
			NetworkAndColors.g = 0;
			if (!NetworkAndColors.online) {
				showNoNetDialog();
			} else {
				if (gameEngine == null || !gameEngine.uiReady) {
					showElementDescDialog();
				}

				try
				{
					if (delayHandler == null) {
						delayHandler = new Handler();
					}
				} catch (java.lang.Exception e22) {
					ErrorLogger.log("Error_InterfazJuego:HIniCargJuego 1", Log.getStackTraceString(e22));
				}
				try
				{
					GameThread gameThread = new GameThread(this, 0);
					gameThread.start();
				} catch (java.lang.Exception e32) {
					ErrorLogger.log("Error_InterfazJuego:HIniCargJuego 2", Log.getStackTraceString(e32));
				}
			}
		} catch (java.lang.Exception e4) {
			ErrorLogger.log("Error_InterfazJuego:VerifIniciarJuego", Log.getStackTraceString(e4));
		}
	}

	/**
	 * Layout click handler. From three attempts upward it goes straight to the store listing;
	 * otherwise it shows a checking toast and closes the rating dialog.
	 */
	public void ValorarApp(View view) {
		if (ratingAttempts >= 3) {
			openGooglePlay(1);
			return;
		}
		Toast.makeText(this.activity, this.activity.getString(R.string.toastAutoComprobando), Toast.LENGTH_LONG).show();
		if (autoPublicDialog != null) {
			autoPublicDialog.dismiss();
			autoPublicDialog = null;
		}
	}

	/**
	 * Layout click handlers: this one opens listing 1 and Visit_LearnMemoryGame opens listing 2.
	 */
	public void Visit_Game_SRMD(View view) {
		openGooglePlay(1);
	}

	public void Visit_LearnMemoryGame(View view) {
		openGooglePlay(2);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate, so the first inflated views already use it.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		activity = this;
		try
		{
			if (gameHolder == null || !gameHolder.appInitialized) {
				// First launch, or a holder that never finished initialising, builds a new
				// AppManager here.
				AppParams params = new AppParams(17);
				gameHolder = new AppManager(this, this, params);
			} else {
				// a re-created activity (the device turned) takes over the held manager and, once synced, its post-sync job
				gameHolder.gameActivity = gameHolder.context = this;
				if (gameHolder.serverSynced) gameHolder.handler.post(gameHolder.refreshTask);
			}
			if (gameHolder != null) {
				// Runs for both new and reused managers, so every new activity instance checks the
				// rating state.
				gameHolder.checkRating();
			}
		} catch (java.lang.Exception e222) {
			ErrorLogger.log("Error_InterfazJuego:VerifGAIni", Log.getStackTraceString(e222));
		}

		try
		{
			if (gameHolder != null && gameHolder.config != null) {
				try
				{
					// Each setting follows one pattern. A stored value that
					// ErrorLogger.parseNumber does not answer with -1 is used. Otherwise the
					// default is used and written back, and a parse failure logs and falls back to
					// the default without writing. Each key has its own try, so one bad entry does
					// not stop the rest.
					if (gameHolder.config.get("Idioma") != null && ErrorLogger.parseNumber(gameHolder.config.get("Idioma")) != -1) {
						languageIndex = Integer.valueOf(gameHolder.config.get("Idioma"));
					} else {
						languageIndex = 0;
						gameHolder.config.put("Idioma", "0");
					}
				} catch (java.lang.Exception e6) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 1", Log.getStackTraceString(e6));
					languageIndex = 0;
				}
				try
				{
					if (gameHolder.config.get("OcultarBarraNavega") != null && ErrorLogger.parseNumber(gameHolder.config.get("OcultarBarraNavega")) != -1) {
						navigationBarMode = Integer.parseInt(gameHolder.config.get("OcultarBarraNavega"));
					} else {
						navigationBarMode = 1;
						gameHolder.config.put("OcultarBarraNavega", "1");
					}
				} catch (java.lang.Exception e7) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 2", Log.getStackTraceString(e7));
					navigationBarMode = 1;
				}

				try
				{
					if (gameHolder.config.get("VolSonido") != null && ErrorLogger.parseNumber(gameHolder.config.get("VolSonido")) != -1) {
						soundVolume = Integer.valueOf(gameHolder.config.get("VolSonido"));
					} else {
						soundVolume = 75;
						gameHolder.config.put("VolSonido", "75");
					}
				} catch (java.lang.Exception e8) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 3", Log.getStackTraceString(e8));
					soundVolume = 75;
				}
				try
				{
					if (gameHolder.config.get("VolMusica") != null && ErrorLogger.parseNumber(gameHolder.config.get("VolMusica")) != -1) {
						musicVolume = Integer.valueOf(gameHolder.config.get("VolMusica"));
					} else {
						musicVolume = 10;
						gameHolder.config.put("VolMusica", "10");
					}
				} catch (java.lang.Exception e9) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 4", Log.getStackTraceString(e9));
					musicVolume = 10;
				}
				try
				{
					// This key is only checked and defaulted to 1 here; its value is not kept in a
					// field.
					if (gameHolder.config.get("VerifDescTodosArchivos") != null && ErrorLogger.parseNumber(gameHolder.config.get("VerifDescTodosArchivos")) != -1) {
						Integer.valueOf(gameHolder.config.get("VerifDescTodosArchivos"));
					} else {
						gameHolder.config.put("VerifDescTodosArchivos", "1");
					}
				} catch (java.lang.Exception e10) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 5", Log.getStackTraceString(e10));
				}
				try
				{
					if (gameHolder.config.get("ConfigTipoCal") != null && ErrorLogger.parseNumber(gameHolder.config.get("ConfigTipoCal")) != -1) {
						configType = Integer.valueOf(gameHolder.config.get("ConfigTipoCal"));
					} else {
						configType = 0;
						gameHolder.config.put("ConfigTipoCal", "0");
					}
				} catch (java.lang.Exception e11) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 6", Log.getStackTraceString(e11));
					configType = 0;
				}
				try
				{
					if (gameHolder.config.get("ConfigNumDigCal") != null && ErrorLogger.parseNumber(gameHolder.config.get("ConfigNumDigCal")) != -1) {
						configNumDigits = Integer.valueOf(gameHolder.config.get("ConfigNumDigCal"));
					} else {
						configNumDigits = 1;
						gameHolder.config.put("ConfigNumDigCal", "1");
					}
				} catch (java.lang.Exception e12) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 7", Log.getStackTraceString(e12));
					configNumDigits = 1;
				}
				try
				{
					if (gameHolder.config.get("ConfigIncogCal") != null && ErrorLogger.parseNumber(gameHolder.config.get("ConfigIncogCal")) != -1) {
						configIncognito = Integer.valueOf(gameHolder.config.get("ConfigIncogCal"));
					} else {
						configIncognito = 0;
						gameHolder.config.put("ConfigIncogCal", "0");
					}
				} catch (java.lang.Exception e22) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 8", Log.getStackTraceString(e22));
					configIncognito = 0;
				}

				try
				{
					if (gameHolder.config.get("ConfigTimeCal") != null && ErrorLogger.parseNumber(gameHolder.config.get("ConfigTimeCal")) != -1) {
						configTimeLimit = Integer.valueOf(gameHolder.config.get("ConfigTimeCal"));
					} else {
						configTimeLimit = -1;
						gameHolder.config.put("ConfigTimeCal", "-1");
					}
				} catch (java.lang.Exception e24) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 9", Log.getStackTraceString(e24));
					configTimeLimit = -1;
				}

				try
				{
					if (gameHolder.config.get("ConfFallosPerm") != null && ErrorLogger.parseNumber(gameHolder.config.get("ConfFallosPerm")) != -1) {
						configFailLimit = Integer.valueOf(gameHolder.config.get("ConfFallosPerm"));
					} else {
						configFailLimit = -1;
						gameHolder.config.put("ConfFallosPerm", "-1");
					}
				} catch (java.lang.Exception e25) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 10", Log.getStackTraceString(e25));
					configFailLimit = -1;
				}

				try
				{
					if (gameHolder.config.get("ConfTipoNum") != null && ErrorLogger.parseNumber(gameHolder.config.get("ConfTipoNum")) != -1) {
						configNumType = Integer.valueOf(gameHolder.config.get("ConfTipoNum"));
					} else {
						configNumType = -1;
						gameHolder.config.put("ConfTipoNum", "-1");
					}
				} catch (java.lang.Exception e6) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 11", Log.getStackTraceString(e6));
					configNumType = -1;
				}

				try
				{
					if (gameHolder.config.get("TamMyCalHoriz") != null && ErrorLogger.parseNumber(gameHolder.config.get("TamMyCalHoriz")) != -1) {
						tamMyCalHoriz = Integer.valueOf(gameHolder.config.get("TamMyCalHoriz"));
					} else {
						tamMyCalHoriz = -1;
						gameHolder.config.put("TamMyCalHoriz", "-1");
					}
				} catch (java.lang.Exception e62) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 12", Log.getStackTraceString(e62));
					tamMyCalHoriz = -1;
				}
				try
				{
					if (gameHolder.config.get("TamMyCalVert") != null && ErrorLogger.parseNumber(gameHolder.config.get("TamMyCalVert")) != -1) {
						tamMyCalVert = Integer.valueOf(gameHolder.config.get("TamMyCalVert"));
					} else {
						tamMyCalVert = -1;
						gameHolder.config.put("TamMyCalVert", "-1");
					}
				} catch (java.lang.Exception e63) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 13", Log.getStackTraceString(e63));
					tamMyCalVert = -1;
				}
				try
				{
					if (gameHolder.config.get("NTabla") != null && ErrorLogger.parseNumber(gameHolder.config.get("NTabla")) != -1) {
						numTable = Integer.valueOf(gameHolder.config.get("NTabla"));
					} else {
						numTable = 1;
						gameHolder.config.put("NTabla", "1");
					}
				} catch (java.lang.Exception e64) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 14", Log.getStackTraceString(e64));
					numTable = 1;
				}
				try
				{
					if (gameHolder.config.get("TablaConseAle") != null && ErrorLogger.parseNumber(gameHolder.config.get("TablaConseAle")) != -1) {
						tableRandomFlag = Integer.valueOf(gameHolder.config.get("TablaConseAle"));
					} else {
						tableRandomFlag = 0;
						gameHolder.config.put("TablaConseAle", "0");
					}
				} catch (java.lang.Exception e65) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 15", Log.getStackTraceString(e65));
					tableRandomFlag = 0;
				}
				try
				{
					if (gameHolder.config.get("UltPosInterfazPubli") != null && ErrorLogger.parseNumber(gameHolder.config.get("UltPosInterfazPubli")) != -1) {
						lastAdPosition = Integer.valueOf(gameHolder.config.get("UltPosInterfazPubli"));
					} else {
						lastAdPosition = 0;
						gameHolder.config.put("UltPosInterfazPubli", "0");
					}
				} catch (java.lang.Exception e66) {
					ErrorLogger.log("Error_InterfazJuego:ObtDatConfig 16", Log.getStackTraceString(e66));
					lastAdPosition = 0;
				}
			}
		} catch (java.lang.Exception e67) {
			ErrorLogger.log("Error_InterfazJuego:ObtDatConfig", Log.getStackTraceString(e67));
		}
		try
		{
			// Replaces the system monospace typeface with the bundled font
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico-Regular.ttf");
			try
			{
				// Reflection overwrites the static Typeface.MONOSPACE, so every view in the
				// process that asks for monospace gets the bundled font from then on. If the field
				// is missing or not writable, the failure is logged and the system font stays.
				Field staticField = Typeface.class.getDeclaredField("MONOSPACE");
				staticField.setAccessible(true);
				staticField.set(null, typeface);
			} catch (NoSuchFieldException e8) {
				ErrorLogger.log("Error_MLG:TF_SobrescribirFuente:replaceFont 1", Log.getStackTraceString(e8));
			} catch (IllegalAccessException e9) {
				ErrorLogger.log("Error_MLG:TF_SobrescribirFuente:replaceFont 2", Log.getStackTraceString(e9));
			}
		} catch (java.lang.Exception e10) {
			ErrorLogger.log("Error_MLG:TF_SobrescribirFuente:setDefaultFont 2", Log.getStackTraceString(e10));
		}

		try
		{
			// The ConsentController is given the selectable languages before AppLanguage.apply
			// uses languageId, so the chosen index is resolved against that list.
			languageId = languageIndex;
			this.languages = new ConsentController(this.activity);
			this.languages.cargarIdiomasSelec(this.selectedLanguages);
			AppLanguage.apply(this.activity, languageId, this.languages);
		} catch (java.lang.Exception e11) {
			ErrorLogger.log("Error_InterfazJuego:onCreate 1", Log.getStackTraceString(e11));
		}
		try
		{
			// In mode 1, the immersive sticky flags hide both the status and navigation bars, and
			// SystemUiVisibilityListener reacts when they change. The navigation bar colour is set
			// to color_primary afterwards in either case.
			if (navigationBarMode == 1) {
				View decorView = getWindow().getDecorView();
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener());
			} else {
				getWindow().setNavigationBarColor(getResources().getColor(R.color.color_primary, activity.getTheme()));
			}
			getWindow().setNavigationBarColor(getResources().getColor(R.color.color_primary, activity.getTheme()));
		} catch (java.lang.Exception e12) {
			ErrorLogger.log("Error_InterfazJuego:onCreate 2", Log.getStackTraceString(e12));
		}
		try
		{
			// setContentView must precede the findViewById calls in the dialogs and the anchor
			// lookup below; MobileAds reports completion through AdsInitListener.
			setContentView(R.layout.activity_main);
			MobileAds.initialize(this, new AdsInitListener());
		} catch (Exception e13) {
			ErrorLogger.log("Error_InterfazJuego:onCreate 3", Log.getStackTraceString(e13));
		}

		try
		{
			firstTabListener = new GameDialogListener(this, 0);
			secondTabListener = new GameDialogListener(this, 1);
			thirdTabListener = new GameDialogListener(this, 2);
		} catch (java.lang.Exception e4) {
			ErrorLogger.log("Error_InterfazJuego:onCreate 4", Log.getStackTraceString(e4));
		}

		try {
			// The WebBridgeAdapter is tied to the recyclerviewA view and kept as permissionHelper,
			// which onRequestPermissionsResult uses to report grants.
			View anchorView = findViewById(R.id.recyclerviewA);
			WebBridgeAdapter adapter = new WebBridgeAdapter(24, false);
			adapter.bridge = anchorView;
			this.permissionHelper = adapter;
		} catch (java.lang.Exception e5) {
			ErrorLogger.log("Error_InterfazJuego:onCreate 5", Log.getStackTraceString(e5));
		}
	}

	@Override
	public final void onDestroy() {
		// super.onDestroy runs first, then destroyInterface releases the ads, engine, handlers and
		// threads.
		super.onDestroy();
		try
		{
			destroyInterface();
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:onDestroy", Log.getStackTraceString(e2));
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and never finishes the activity here unless the block throws; leaving
		// goes through the exit dialog. While the no-network dialog is up, Back closes it and
		// retries the start.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try
			{
				firstTabListener.logEvent("SalirApp");
				if (noNetShown) {
					if (noNetDialog != null) {
						noNetDialog.dismiss();
						noNetDialog = null;
						noNetShown = false;
					}
					// If the server sync has not completed, an UpdateThread tagged 1 is started
					// before the game start is retried.
					if (!gameHolder.serverSynced) new UpdateThread(gameHolder, 1).start();
					checkStartGame();
				}
				return true;
			} catch (java.lang.Exception e9) {
				ErrorLogger.log("Error_InterfazJuego:onKeyDown", Log.getStackTraceString(e9));
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();
		try
		{
			// Only the banner is paused; refreshTask is removed later, in onStop.
			if (adController != null && adController.bannerView != null) {
				adController.bannerView.pause();
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:onPause", Log.getStackTraceString(e6));
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try
		{
			if (this.permissionHelper != null) {
				this.permissionHelper.showPermissionToast(grantResults, requestCode);
			}
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:onRequestPermissionsResult", Log.getStackTraceString(e2));
		}
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		// Undoes onStop: clears isStopped, shows the banner again, resumes background music and
		// reports event R.
		isStopped = false;
		try
		{
			if (adController != null) {
				adController.setBannerVisible(true);
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:onRestart", Log.getStackTraceString(e6));
		}
		try
		{
			if (gameEngine != null) {
				gameEngine.updateBackgroundMusic();
			}
		} catch (java.lang.Exception e12) {
			ErrorLogger.log("Error_InterfazJuego:onRestart 2", Log.getStackTraceString(e12));
		}
		try
		{
			sendRealTimeInfo(2);
		} catch (java.lang.Exception e2) {
			ErrorLogger.log("Error_InterfazJuego:onRestart->MyAnalyticsApp 2", Log.getStackTraceString(e2));
		}
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
		try
		{
			// Resumes the banner, sets bannerLoaded to false, and posts refreshTask on the ad
			// handler.
			if (adController != null) {
				if (adController.bannerView != null) {
					adController.bannerView.resume();
					adController.bannerLoaded = false;
				}
				if (adController.handler != null) {
					adController.handler.post(adController.refreshTask);
				}
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:onResume", Log.getStackTraceString(e6));
		}

		try
		{
			if (gameHolder != null && gameHolder.analytics != null && gameHolder.analytics.instance != null) {
				System.currentTimeMillis();
			}

		} catch (java.lang.Exception e0) {
			ErrorLogger.log("Error_InterfazJuego:onResume 0", Log.getStackTraceString(e0));
		}
		// Runs on every resume, so returning from the background re-checks the network and
		// restarts loading.
		checkStartGame();
		try
		{
			if (gameHolder != null) {
				// updateStatus 2 or 3 opens the last-update dialog. Under cryptEnabled with
				// pqResult 0, cryptMode 1 or 2 opens the pirate dialog and 3 or 4 the last-update
				// dialog, whose own guard keeps a second call from opening it twice.
				if (gameHolder.updateStatus == 2	|| gameHolder.updateStatus == 3) {
					showLastActivityDialog();
				}

				if (gameHolder.cryptEnabled	&& gameHolder.pqResult == 0) {
					if (gameHolder.cryptMode == 1 || gameHolder.cryptMode == 2) {
						showPirateInfoDialog();
					} else if (gameHolder.cryptMode == 3 || gameHolder.cryptMode == 4) {
						showLastActivityDialog();
					}
				}
			}
		} catch (java.lang.Exception e8) {
			try
			{
				ErrorLogger.log("Error_InterfazJuego:MostrarDialogGA", Log.getStackTraceString(e8));
			} catch (java.lang.Exception e22) {
				ErrorLogger.log("Error_InterfazJuego:onResume 3", Log.getStackTraceString(e22));
			}
		}
		try
		{
			// initAdPromo runs before the promo notice and before any remove-ad dialog reads
			// adPromo.
			initAdPromo();
			System.currentTimeMillis();
			if (pendingPromoType == 1 || pendingPromoType == 2) {
				showVerifyPromoDialog();
			}

		} catch (java.lang.Exception e142) {
			ErrorLogger.log("Error_InterfazJuego:onResume 4", Log.getStackTraceString(e142));
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		try
		{
			// GameTaskRunnable 0 runs on a one-thread executor, so the start work stays off the
			// main thread.
			ExecutorService startTask = Executors.newSingleThreadExecutor();
			startTask.execute(new GameTaskRunnable(this, 0));
			// Its thread ends once the task is done.
			startTask.shutdown();
		} catch (java.lang.Exception e2) {
			try
			{
				ErrorLogger.log("Error_InterfazJuego:HIniProcStart", Log.getStackTraceString(e2));
			} catch (Exception e2_2) {
				ErrorLogger.log("Error_InterfazJuego:onStart", Log.getStackTraceString(e2_2));
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		try
		{
			// Marks the activity stopped, reports event S, stops music and removes the pending
			// refreshTask from the ad handler, so banners are not refreshed while hidden.
			// onRestart and onResume undo these steps.
			isStopped = true;
			try
			{
				sendRealTimeInfo(3);
			} catch (java.lang.Exception e5) {
				ErrorLogger.log("Error_InterfazJuego:onStop->MyAnalyticsApp 1", Log.getStackTraceString(e5));
			}
			try
			{
				if (gameHolder != null && gameHolder.analytics != null && gameHolder.analytics.instance != null) {
					java.lang.System.currentTimeMillis();
				}

			} catch (java.lang.Exception e22) {
				ErrorLogger.log("Error_InterfazJuego:onStop 2", Log.getStackTraceString(e22));
			}
			try
			{
				if (gameEngine != null) {
					gameEngine.stopBackgroundMusic();
				}
			} catch (java.lang.Exception e23) {
				ErrorLogger.log("Error_InterfazJuego:onStop 3", Log.getStackTraceString(e23));
			}

			try
			{
				if (adController != null) {
					if (adController.handler != null) {
						adController.handler.removeCallbacks(adController.refreshTask);
					}
				}
			} catch (java.lang.Exception e3) {
				try
				{
					ErrorLogger.log("Error_MyLibGApps_AdPubliAdaptive:Stop", Log.getStackTraceString(e3));
				} catch (java.lang.Exception e4) {
					ErrorLogger.log("Error_MyLibGApps_AdPubliAdaptive:Stop", Log.getStackTraceString(e4));
				}
			}
		} catch (java.lang.Exception e6) {
			ErrorLogger.log("Error_InterfazJuego:onStop", Log.getStackTraceString(e6));
		}
	}

}
