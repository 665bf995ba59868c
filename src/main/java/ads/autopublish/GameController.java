/*
 * Runs a round-based arithmetic drill on an Android screen. It builds numeric view ids for images
 * and labels, creates a MentalMathGame engine that holds the two operand rows and the result row,
 * and lays them out through a GameGraphicsEngine. Taps arrive through the three static handlers,
 * which judge a typed digit or a multiple-choice pick against the engine, count fails and play
 * sounds. A round ends by showing the next button and appending a record to a per-day history
 * file. initGraphics must run before any handler, since they read viewIds, textViewIds, screen and
 * engine, and it finishes by asking handleAction for a new round.
 */
package ads.autopublish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import adapters.HistoryAdapter;
import com.google.android.gms.internal.ads.SoundPlayer;
import com.google.android.gms.internal.measurement.NetworkAndColors;
import app.support.GameInfo;
import layout.LayoutMath;
import logging.ErrorLogger;
import media.PlayerCallback;
import app.analytics.ConfigFlags;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

/**
 * All state lives in public fields that the static handlers and the host screen read and write
 * directly. Each run of initGraphics replaces the image-id maps, text-id maps and engine together,
 * so anything taken from them before a rebuild refers to the old objects.
 */
public final class GameController {
	/**
	 * Copied into the loader's language field when loadGameData first creates the loader.
	 */
	public String playerId;
	/**
	 * Context for resources, assets, the graphics engine and the language spinner adapter.
	 */
	public Activity activity;
	public final InterfazJuego gameScreen;

	/**
	 * Container id handed to the GameGraphicsEngine that setupScreen creates.
	 */
	public int layoutId;
	/**
	 * Sound starts at 75, but initSound stores 100 here once the two sounds are loaded.
	 */
	public float soundVolume;
	/**
	 * A value above zero keeps music playing through updateBackgroundMusic; zero or below stops
	 * it.
	 */
	public float musicVolume;
	/**
	 * Taken from the loader's nomenclature. "ar" and "th" switch the numerals on digit and result
	 * buttons; any other value keeps ASCII digits.
	 */
	public String language;
	public String userCode;
	public String serverUrl;
	public String basePath;
	public ElementConfigLoader gameDataLoader;
	/**
	 * Guards init so loading runs at most once. loadingInProgress stays true after a successful
	 * load and is cleared only when loading fails, which allows a retry.
	 */
	public boolean configLoaded;
	public boolean loadingInProgress;
	/**
	 * When set, the next tap rebuilds the screen through initGraphics before it is handled, and
	 * the flag is then cleared.
	 */
	public boolean needsRefresh;
	public MusicPlayer musicPlayer;
	/**
	 * Records whether musicPlayer was last started or stopped, so updateBackgroundMusic calls play
	 * or stop once per change.
	 */
	public boolean musicPlaying;
	public SoundPlayer soundPlayer;
	public boolean soundReady;
	public GameGraphicsEngine screen;
	public boolean uiReady;
	/**
	 * Holds 1 normally and 3 for right-to-left locales, and is passed as the last argument of
	 * every position call.
	 */
	public int layoutDirection;
	/**
	 * Maps image name to numeric id. Ids 0 to 11 are fixed controls, 12 and 13 are the sign and
	 * equals images, and ids from 14 up are the cells of rows 1, 2 and 3 in that order.
	 */
	public HashMap viewIds;
	/**
	 * Maps label name to id. Ids 0 to 9 are the digit buttons, so a digit is its own id; 10 is the
	 * digit counter, 11 the fail label, 12 the time label, and 13 to 16 the four result buttons.
	 */
	public HashMap textViewIds;
	/**
	 * Reverse of viewIds. handleViewClick parses a cell's row and position out of the name found
	 * here.
	 */
	public HashMap idToViewName;
	public HashMap textIdToViewName;
	public MentalMathGame engine;
	/**
	 * Operand length, from 1 to 5; negative modes and mode 4 force it to 1.
	 */
	public int digitCount;
	public Handler handler;
	/**
	 * First id that belongs to the operation images (12). Taps on lower ids are matched as
	 * controls before any name parsing is tried.
	 */
	public int refStart;
	/**
	 * There is one flag per result button. A flag is set once that button has been judged, so a
	 * second tap on it in the same round is ignored; generateRandomButtons clears all four.
	 */
	public boolean resultDone0;
	public boolean resultDone1;
	public boolean resultDone2;
	public boolean resultDone3;
	/**
	 * Copy of the engine result, taken when the result buttons are filled.
	 */
	public int correctValue;
	/**
	 * Slot 0 to 3 of the button that holds the right answer. It starts at 1, and each fill picks a
	 * slot different from the previous one.
	 */
	public int correctIndex;
	/**
	 * Set by startGame; saveHistory records the time elapsed since then.
	 */
	public long startTime;
	/**
	 * Fails counted in the current round. Counting and the limit apply only while failLimitEnabled
	 * is set, and maxFails is -1 while it is not.
	 */
	public int failCount;
	public int maxFails;
	public boolean failLimitEnabled;
	/**
	 * While timedMode is off, timeLimit is -1. remainingTime counts whole seconds down from
	 * timeLimit and is written into the history record.
	 */
	public boolean timedMode;
	public int timeLimit;
	public int remainingTime;
	/**
	 * Set by startTimer and cleared by checkTimer once the limit is reached.
	 */
	public boolean timerRunning;
	public long timerStart;
	public Handler timerHandler;
	/**
	 * Cell spacing used by positionDigits and by the equals bar: two thirds of the scaled
	 * blank-digit image size.
	 */
	public int digitWidth;
	public int digitHeight;
	/**
	 * Takes 0 or 1; 1 turns on random hiding in the engine.
	 */
	public int incognitoMode;
	/**
	 * Copied into the engine's randomDigits flag. In mode 4 it also picks the table-order icon.
	 */
	public boolean randomTable;
	/**
	 * Mode 4 multiplier digit, from -1 to 10, that a new engine starts with; -1 shows as "-" on
	 * the counter.
	 */
	public int initialDigit;
	/**
	 * 1 means the player types hidden digits with the ten digit buttons; 0 means the player picks
	 * the result from four buttons.
	 */
	public int inputMode;
	/**
	 * Copied into the engine's singleLine flag when the engine is built, which selects the
	 * single-line layout.
	 */
	public boolean negativeMode;
	public boolean nextPending;
	/**
	 * Ranges from -3 to 4. Modes 0 to 4 build engine types 0 to 4. Modes -1, -2 and -3 build types
	 * 1, 2 and 0, with one digit, multiple-choice input and the single-line layout.
	 */
	public int gameMode;
	/**
	 * Language index applied by loadGameData unless it is -1.
	 */
	public int configIndex;
	/**
	 * Index last applied by loadGameData; it stays -1 until a load applies one.
	 */
	public int savedConfigIndex;
	/**
	 * Set when a round is won or lost. While it is set, taps on digit cells no longer move the
	 * focus.
	 */
	public boolean roundOver;

	/**
	 * Sets defaults only: mode 1 with one digit and typed input, a 50-second timer, and a fail
	 * limit of 5 that is switched off. Screen, engine, loader and both id maps stay null, and the
	 * click handlers depend on initGraphics to build them. The host screen arrives twice: once as
	 * the game screen whose dialogs handleAction opens, and once as the Activity used as Context.
	 */
	public GameController(InterfazJuego gameScreen, InterfazJuego hostActivity, String playerId) {
		this.gameScreen = gameScreen;
		this.soundVolume = 75f;
		this.musicVolume = 25f;
		this.language = "en";
		this.userCode = "";
		this.serverUrl = "";
		this.basePath = "";
		this.gameDataLoader = null;
		this.configLoaded = false;
		this.loadingInProgress = false;
		this.needsRefresh = false;
		this.inputMode = 1;
		this.musicPlaying = false;
		this.soundPlayer = null;
		this.soundReady = false;
		this.screen = null;
		this.uiReady = false;
		this.layoutDirection = 1;
		this.viewIds = null;
		this.textViewIds = null;
		this.idToViewName = null;
		this.textIdToViewName = null;
		this.gameMode = 1;
		this.incognitoMode = 0;
		this.failCount = 0;
		this.maxFails = 5;
		this.configIndex = 0;
		this.roundOver = false;
		this.failLimitEnabled = false;
		this.negativeMode = false;
		this.randomTable = false;
		this.initialDigit = 1;
		this.resultDone0 = false;
		this.resultDone1 = false;
		this.resultDone2 = false;
		this.resultDone3 = false;
		this.correctValue = 0;
		this.correctIndex = 1;
		this.engine = null;
		this.digitCount = 1;
		this.nextPending = false;
		this.handler = null;
		this.savedConfigIndex = -1;
		// The final timer runnables are assigned outside the try block, so each one is set on
		// every path. They carry codes 1, 2 and 0 and hold this controller.
		this.timerTask1 = new TimerTaskRunnable(this, 1);
		this.timedMode = true;
		this.timerRunning = false;
		// timedMode is on by default, so a round started before any configuration runs a 50-second
		// timer.
		this.timeLimit = 50;
		this.remainingTime = 50;
		this.timerStart = 0;
		this.timerHandler = null;
		this.timerTask2 = new TimerTaskRunnable(this, 2);
		this.timerTask3 = new TimerTaskRunnable(this, 0);

		try {
			activity = hostActivity;
			// layoutId names the container that setupScreen's graphics engine draws into.
			layoutId = R.id.game_container;
			this.playerId = playerId;
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:Constructor", Log.getStackTraceString(e));
		}
	}

	/**
	 * Runnable tied to this controller with code 1; timerTask2 and timerTask3 use codes 2 and 0.
	 */
	public final TimerTaskRunnable timerTask1;

	/**
	 * Routes an image tap by its numeric id. Ids 0 to 7, 10 and 11 go straight to handleAction,
	 * whose action numbers equal these ids; the next button clears nextPending first. The more and
	 * less buttons either step the mode 4 multiplier digit or change digitCount and rebuild the
	 * screen. Any other id is treated as a digit cell: its row and position are parsed from the
	 * view name, and the engine focus moves there.
	 */
	public static void handleViewClick(GameController juegoTeacher, int id) {
		String cad;

		try {
			// A pending rebuild runs first, so the ids compared below come from fresh maps.
			if (juegoTeacher.needsRefresh) {
				juegoTeacher.initGraphics();
				juegoTeacher.needsRefresh = false;
			}

			// Map values are Integer objects, and intValue makes each test compare by value.
			if (id == ((Integer) juegoTeacher.viewIds.get("ivImgBtVolInfo")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivImgBtVolMusic")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivImgBtValorarApp")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivImgBtInfoApp")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivImgBtSalirApp")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivImgSiguiente")).intValue()) {
				juegoTeacher.nextPending = false;
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivBtCambConfigGame")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivBtCambCalPantalla")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivBtCambIncognitaPantalla")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivBtVerHistorial")).intValue()) {
				juegoTeacher.handleAction(id);
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivBtMasDig")).intValue()) {
				// In mode 4 the buttons step the multiplier digit through -1 to 10 with
				// wrap-around: 10 plus one gives -1, and -1 minus one gives 10. -1 is shown as
				// "-". The cycle counter is reset, and handleAction then receives the button id 8
				// or 9, which asks for a new round after the network check.
				if (juegoTeacher.gameMode == 4) {
					int nd = juegoTeacher.engine.multiplierDigit + 1;

					if (nd > 10) nd = -1;

					if (nd >= -1 && nd <= 10) juegoTeacher.engine.multiplierDigit = nd;

					juegoTeacher.engine.cycleCounter = 0;

					if (nd == -1) juegoTeacher.screen.setText("-", (Integer) juegoTeacher.textViewIds.get("tvNumDigAct"));
					else juegoTeacher.screen.setText(String.valueOf(nd), (Integer) juegoTeacher.textViewIds.get("tvNumDigAct"));

					juegoTeacher.handleAction(id);
				} else {
					// In other modes digitCount stays within 1 to 5. Each change rebuilds the
					// whole screen, which builds a new engine with the new length and asks for a
					// round.
					if (juegoTeacher.digitCount < 5) {
						juegoTeacher.digitCount++;
						juegoTeacher.initGraphics();
					}
				}
			} else if (id == ((Integer) juegoTeacher.viewIds.get("ivBtMenosDig")).intValue()) {
				if (juegoTeacher.gameMode == 4) {
					int nd = juegoTeacher.engine.multiplierDigit - 1;

					if (nd < -1) nd = 10;

					if (nd >= -1 && nd <= 10) juegoTeacher.engine.multiplierDigit = nd;

					juegoTeacher.engine.cycleCounter = 0;

					if (nd == -1) juegoTeacher.screen.setText("-", (Integer) juegoTeacher.textViewIds.get("tvNumDigAct"));
					else juegoTeacher.screen.setText(String.valueOf(nd), (Integer) juegoTeacher.textViewIds.get("tvNumDigAct"));

					juegoTeacher.handleAction(id);
				} else {
					if (juegoTeacher.digitCount > 1) {
						juegoTeacher.digitCount--;
						juegoTeacher.initGraphics();
					}
				}
			} else {
				// Cell taps are ignored once the round is over.
				if (juegoTeacher.roundOver == false) {
					// View names look like "ivImgF<row>Dig<pos>"
					int rowid = -1;
					try {
						// Only ids from refStart up are parsed. For "ivImgF2Dig3", the character
						// at index 6 gives row 2 and the text from index 10 gives position 3. For
						// the sign and equals images the parsed parts are not numeric, so row and
						// position stay -1.
						if (id >= juegoTeacher.refStart) {
							cad = ((String) juegoTeacher.idToViewName.get(id)).substring(6, 7);
							if (ErrorLogger.isNumeric(cad) == 1) rowid = Integer.parseInt(cad);
						}
					} catch (Exception e) {
						ErrorLogger.logError("Error_MJGameMates:ObtFilaRefIv", Log.getStackTraceString(e));
						rowid = -1;
					}
					int position = -1;
					try {
						if (id >= juegoTeacher.refStart) {
							cad = ((String) juegoTeacher.idToViewName.get(id)).substring(10);
							if (ErrorLogger.isNumeric(cad) == 1) position = Integer.parseInt(cad);
						}
					} catch (Exception e) {
						ErrorLogger.logError("Error_MJGameMates:ObtPosRefIv", Log.getStackTraceString(e));
					}
					// The engine receives -1 for any part that could not be parsed. refreshDigits
					// then redraws whichever cells the engine marked as changed.
					juegoTeacher.engine.setFocus(rowid, position);
					juegoTeacher.refreshDigits();

					// In typed-input mode all ten digit buttons are shown again, including any
					// hidden by earlier wrong presses.
					if (juegoTeacher.inputMode == 1) juegoTeacher.setDigitButtonsVisible(true);
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:LogicaJuegoIv", Log.getStackTraceString(e));
		}
	}

	/**
	 * Judges a press on digit button 0 to 9 against the focused cell. A press is correct only when
	 * the focused cell is in state 2, the selected unknown, and holds exactly that value. The
	 * round is won once no unknown remains in any row. A wrong press plays the fail sound and
	 * hides that digit button; with the fail limit on it also counts the fail, and at the limit
	 * the round is lost. Changed cells are redrawn at the end on every path.
	 */
	public static void handleDigitClick(GameController juegoTeacher, int digit) {
		try {
			if (juegoTeacher.screen != null) {
				if (juegoTeacher.needsRefresh) {
					juegoTeacher.initGraphics();
					juegoTeacher.needsRefresh = false;
				}
				// Digits outside 0 to 9 are not judged, but the refresh below still runs.
				if (digit >= 0 && digit <= 9) {
					if (juegoTeacher.engine.getCellState(juegoTeacher.engine.focusSet, juegoTeacher.engine.focusIndex) == 2 &&
						juegoTeacher.engine.getCellValue(juegoTeacher.engine.focusSet, juegoTeacher.engine.focusIndex) == digit
						) {
						// The change flag makes the next refreshDigits redraw this cell from its
						// new state.
						juegoTeacher.engine.resetCell(juegoTeacher.engine.focusSet, juegoTeacher.engine.focusIndex);
						juegoTeacher.engine.setCellChanged(juegoTeacher.engine.focusSet, juegoTeacher.engine.focusIndex, true);

						if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoAcierto");

						// Any cell still hidden in one of the three rows?
						MentalMathGame game = juegoTeacher.engine;
						// Checks every index below digitCount in all three rows, then the extra
						// result cell at index digitCount when the result is longer. A state of 1
						// or more counts as unknown. Example: with digitCount 2 and resultLength
						// 3, stateResult[2] is also checked.
						boolean hasUnknowns = false;
						try {
							int idx = 0;
							while (true) {
								int numDigits = game.digitCount;
								if (idx >= numDigits) {
									if (numDigits < game.resultLength && game.stateResult[numDigits] >= 1) hasUnknowns = true;
									break;
								}
								if (game.stateA[idx] >= 1 || game.stateB[idx] >= 1 || game.stateResult[idx] >= 1) {
									hasUnknowns = true;
									break;
								}
								idx++;
							}
						} catch (Exception e) {
							ErrorLogger.logError("Error_GenCalGameMates:VerifExistenIncognitas", Log.getStackTraceString(e));
						}

						if (hasUnknowns) {
							// The engine picks the next focus itself, so the player can keep
							// typing without tapping a cell.
							juegoTeacher.engine.autoSelectFocus();
							juegoTeacher.setDigitButtonsVisible(true);
						} else {
							// On a win the next button appears, the digit buttons hide, and the
							// record is written with done set to true.
							juegoTeacher.roundOver = true;
							juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);
							juegoTeacher.setDigitButtonsVisible(false);
							juegoTeacher.saveHistory(true);
						}
					} else {
						if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoFallo");
						// A digit button's text id equals its digit, so the wrong button itself is
						// hidden until the digit buttons are shown again.
						juegoTeacher.screen.setTextVisible(digit, false);

						if (juegoTeacher.failLimitEnabled) {
							juegoTeacher.failCount++;

							juegoTeacher.screen.setText("F: " + juegoTeacher.failCount + "/" + juegoTeacher.maxFails, (Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"));

							// The test is >=, so with maxFails 5 the fifth wrong press ends the
							// round, and the fail label switches to the alert background.
							if (juegoTeacher.failCount >= juegoTeacher.maxFails) {
								juegoTeacher.roundOver = true;

								juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"), R.drawable.label_alert_bg);
								juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);

								juegoTeacher.setDigitButtonsVisible(false);
								juegoTeacher.saveHistory(false);
							}
						}
					}
				}
			}
			// Runs on every path, including invalid digits and a missing screen, to flush pending
			// cell changes.
			juegoTeacher.refreshDigits();
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:LogicaJuegoTv_Digitos", Log.getStackTraceString(e));
		}
	}

	/**
	 * Judges a tap on one of the four multiple-choice buttons, text ids 13 to 16. A right pick
	 * reveals the digits, plays both sounds, hides the buttons and ends the round as won. A wrong
	 * pick gets the wrong background, the fail sound and, with the limit on, one more counted
	 * fail. Each button is judged at most once per round through its resultDone flag.
	 */
	public static void handleResultClick(GameController juegoTeacher, int id) {
		int correct;

		try {
			if (juegoTeacher.screen != null) {
				if (juegoTeacher.needsRefresh) {
					juegoTeacher.initGraphics();
					juegoTeacher.needsRefresh = false;
				}
				// The right id is the first button's id plus correctIndex. Example: 13 plus
				// correctIndex 2 gives 15, the third button.
				correct = juegoTeacher.correctIndex + ((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil0")).intValue();
				// A button whose flag is already set falls through the chain and is not judged
				// again. An id that matches no button changes nothing here but still reaches the
				// fail-limit check below.
				if (id == ((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil0")).intValue() && juegoTeacher.resultDone0 == false) {
					if (id == correct) {
						juegoTeacher.resultDone0 = true;
						juegoTeacher.roundOver = true;
						juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil0"), R.drawable.result_right_bg);
						juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);
						juegoTeacher.setResultButtonsVisible(false);
						// Revealed digits are drawn by the refreshDigits call that follows, which
						// draws every cell the engine marked as changed.
						juegoTeacher.engine.unhideDigits();
						juegoTeacher.refreshDigits();
						if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoAcierto");
						// Starts a TaskThread with code 0 after the win sound.
						juegoTeacher.playCalcSound();
						juegoTeacher.saveHistory(true);
					} else {
						// A wrong pick does not end the round by itself; the fail-limit check
						// after the chain decides.
						juegoTeacher.resultDone0 = true;
						juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil0"), R.drawable.result_wrong_bg);

						if (juegoTeacher.failLimitEnabled) {
							juegoTeacher.failCount++;
							juegoTeacher.screen.setText("F: " + juegoTeacher.failCount + "/" + juegoTeacher.maxFails, (Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"));
						}

						if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoFallo");
					}
				} else {
					if (id == ((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil1")).intValue() && juegoTeacher.resultDone1 == false) {
						if (id == correct) {
							juegoTeacher.resultDone1 = true;
							juegoTeacher.roundOver = true;
							juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil1"), R.drawable.result_right_bg);
							juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);
							juegoTeacher.setResultButtonsVisible(false);
							juegoTeacher.engine.unhideDigits();
							juegoTeacher.refreshDigits();
							if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoAcierto");
							juegoTeacher.playCalcSound();
							juegoTeacher.saveHistory(true);
						} else {
							juegoTeacher.resultDone1 = true;
							juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil1"), R.drawable.result_wrong_bg);

							if (juegoTeacher.failLimitEnabled) {
								juegoTeacher.failCount++;
								juegoTeacher.screen.setText("F: " + juegoTeacher.failCount + "/" + juegoTeacher.maxFails, (Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"));
							}

							if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoFallo");
						}
					} else {
						if (id == ((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil2")).intValue() && juegoTeacher.resultDone2 == false) {
							if (id == correct) {
								juegoTeacher.resultDone2 = true;
								juegoTeacher.roundOver = true;
								juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil2"), R.drawable.result_right_bg);
								juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);
								juegoTeacher.setResultButtonsVisible(false);
								juegoTeacher.engine.unhideDigits();
								juegoTeacher.refreshDigits();
								if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoAcierto");
								juegoTeacher.playCalcSound();
								juegoTeacher.saveHistory(true);
							} else {
								juegoTeacher.resultDone2 = true;
								juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil2"), R.drawable.result_wrong_bg);

								if (juegoTeacher.failLimitEnabled) {
									juegoTeacher.failCount++;
									juegoTeacher.screen.setText("F: " + juegoTeacher.failCount + "/" + juegoTeacher.maxFails, (Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"));
								}

								if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoFallo");
							}
						} else {
							if (id == ((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil3")).intValue() && juegoTeacher.resultDone3 == false) {
								if (id == correct) {
									juegoTeacher.resultDone3 = true;
									juegoTeacher.roundOver = true;
									juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil3"), R.drawable.result_right_bg);
									juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);
									juegoTeacher.setResultButtonsVisible(false);
									juegoTeacher.engine.unhideDigits();
									juegoTeacher.refreshDigits();
									if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoAcierto");
									juegoTeacher.playCalcSound();
									juegoTeacher.saveHistory(true);
								} else {
									juegoTeacher.resultDone3 = true;
									juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvBtResulFacil3"), R.drawable.result_wrong_bg);

									if (juegoTeacher.failLimitEnabled) {
										juegoTeacher.failCount++;
										juegoTeacher.screen.setText("F: " + juegoTeacher.failCount + "/" + juegoTeacher.maxFails, (Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"));
									}

									if (juegoTeacher.soundPlayer != null) juegoTeacher.soundPlayer.play("SonidoFallo");
								}
							}
						}
					}
				}
				// Ends the round as lost once failCount reaches maxFails; the fail that reaches
				// the limit is counted above first. This applies only while the limit is on.
				if (juegoTeacher.failLimitEnabled && juegoTeacher.failCount >= juegoTeacher.maxFails) {
					juegoTeacher.roundOver = true;
					juegoTeacher.screen.setImageVisible((Integer) juegoTeacher.viewIds.get("ivImgSiguiente"), true);
					juegoTeacher.screen.setTextBackground((Integer) juegoTeacher.textViewIds.get("tvInfoNumFallosPerm"), R.drawable.label_alert_bg);

					juegoTeacher.setResultButtonsVisible(false);
					juegoTeacher.saveHistory(false);
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:LogicaJuegoTv", Log.getStackTraceString(e));
		}
	}

	/**
	 * Maps each ASCII digit of the value's decimal form to the matching Arabic-Indic digit. Any
	 * other character, such as the minus sign of a negative value, is dropped, so -42 comes out as
	 * the two digits of 42 alone.
	 */
	public static String toArabicNumerals(int value) {
		String in = String.valueOf(value);
		int len = in.length();
		String out = "";
		String out1;
		for (int i = 0; i < len; i++) {
			if (in.charAt(i) == '0') out1 = "٠";
			else if (in.charAt(i) == '1') out1 = "١";
			else if (in.charAt(i) == '2') out1 = "٢";
			else if (in.charAt(i) == '3') out1 = "٣";
			else if (in.charAt(i) == '4') out1 = "٤";
			else if (in.charAt(i) == '5') out1 = "٥";
			else if (in.charAt(i) == '6') out1 = "٦";
			else if (in.charAt(i) == '7') out1 = "٧";
			else if (in.charAt(i) == '8') out1 = "٨";
			else if (in.charAt(i) == '9') out1 = "٩";
			else continue;
			out = out + out1;
		}
		return out;
	}

	/**
	 * Same mapping as toArabicNumerals, with Thai digits; a minus sign is likewise dropped.
	 */
	public static String toThaiNumerals(int value) {
		String in = String.valueOf(value);
		int len = in.length();
		String out = "";
		String out1;
		for (int i = 0; i < len; i++) {
			if (in.charAt(i) == '0') out1 = "๐";
			else if (in.charAt(i) == '1') out1 = "๑";
			else if (in.charAt(i) == '2') out1 = "๒";
			else if (in.charAt(i) == '3') out1 = "๓";
			else if (in.charAt(i) == '4') out1 = "๔";
			else if (in.charAt(i) == '5') out1 = "๕";
			else if (in.charAt(i) == '6') out1 = "๖";
			else if (in.charAt(i) == '7') out1 = "๗";
			else if (in.charAt(i) == '8') out1 = "๘";
			else if (in.charAt(i) == '9') out1 = "๙";
			else continue;
			out = out + out1;
		}
		return out;
	}

	public final TimerTaskRunnable timerTask2;
	public final TimerTaskRunnable timerTask3;

	/**
	 * Resets the countdown to timeLimit, stamps the start time that checkTimer measures from,
	 * makes sure a Handler exists, then starts a TaskThread with code 2. Each call starts a new
	 * thread.
	 */
	public final void startTimer() {
		try {
			timerRunning = true;
			remainingTime = timeLimit;
			timerStart = System.currentTimeMillis();
			try {
				// new Handler() with no arguments binds to the calling thread's looper and throws
				// on a thread without one; that failure is only logged, and the thread below still
				// starts.
				if (timerHandler == null) timerHandler = new Handler();
			} catch (Exception e) {
				ErrorLogger.logError("Error_MJGameMates:HEsp_AccTimeGame 1", Log.getStackTraceString(e));
			}

			try {
				final TaskThread timeThread = new TaskThread(this, 2);
				timeThread.start();
			} catch (Exception e) {
				ErrorLogger.logError("Error_MJGameMates:HEsp_AccTimeGame 2", Log.getStackTraceString(e));
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniTimePartida", Log.getStackTraceString(e));
		}
	}

	/**
	 * Event 36 opens the element description dialog. Event -36 dismisses it only if the host
	 * reports it shown and the dialog exists, then clears both, so a later 36 can open a new one.
	 */
	public final void handleEvent(int tipo) {
		InterfazJuego ij = this.gameScreen;

		try {
			if (tipo == 36) {
				ij.showElementDescDialog();
			}

			if (tipo == -36 && ij.infoDialogShown) {
				Dialog dialog = ij.elementDescDialog;
				if (dialog != null) {
					dialog.dismiss();
					ij.elementDescDialog = null;
					ij.infoDialogShown = false;
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_InterfazJuego:IniJuegoFase1->Listener_MotorJuego 1", Log.getStackTraceString(e));
		}
	}

	/**
	 * Maps action numbers, which equal the control ids in viewIds, to host calls. 0 is help, 1
	 * volume, 2 showAutoPublicDialog, 3 app info, 4 exit, 6 config, 7 history and 11 the host's
	 * option cycle. 10 cycles the host's configType and reapplies the config. 5, 8 and 9 start a
	 * new round, but only when the network check reports the device online; otherwise the
	 * no-network dialog is shown. Any other number does nothing.
	 */
	public final void handleAction(int action) {
		InterfazJuego ij = gameScreen;
		try {
			if (action == 0) {
				ij.showHelpDialog();
			} else if (action == 1) {
				InterfazJuego.showVolumeDialog(ij);
			} else if (action == 2) {
				ij.showAutoPublicDialog();
			} else if (action == 3) {
				InterfazJuego.showAppInfoDialog(ij);
			} else if (action == 4) {
				ij.showExitDialog();
			} else if (action != 5 && action != 8 && action != 9) {
				if (action == 6) {
					InterfazJuego.showConfigDialog(ij);
				} else if (action == 7) {
					InterfazJuego.showHistoryDialog(ij);
				} else if (action == 10) {
					// configType steps through 0 to 4 and then wraps to 0; reaching 4 also resets
					// the host's incognito option to 0. Example: from 3 it becomes 4 with
					// incognito 0, and from 4 it goes to 5 and is set back to 0.
					int next = ij.configType + 1;
					ij.configType = next;
					if (next == 4) {
						ij.configIncognito = 0;
					}
					if (next >= 5) {
						ij.configType = 0;
					}

					GameController gameEngine = ij.gameEngine;
					// The host's saved values go through applyConfig, which range-checks them and
					// rebuilds the screen.
					gameEngine.applyConfig(ij.configType, gameEngine.digitCount, ij.configIncognito, ij.configTimeLimit, ij.configFailLimit, ij.tableRandomFlag);
				} else if (action == 11) {
					InterfazJuego.cycleConfigOption(ij);
				}
			} else {
				NetworkAndColors.checkNetwork(ij.getBaseContext());
				// NetworkAndColors.g is reset before online is read. Only a true online lets startGame run.
				NetworkAndColors.g = 0;
				if (NetworkAndColors.online == false) {
					ij.showNoNetDialog();
				} else {
					try {
						// A failure while starting the round is logged under its own tag rather
						// than the outer one.
						startGame();
					} catch (Exception e) {
						ErrorLogger.logError("Error_MJGameMates:ContPartGame", Log.getStackTraceString(e));
					}
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_InterfazJuego:IniJuegoFase1->Listener_MotorJuego 2", Log.getStackTraceString(e));
		}
	}

	/**
	 * Shows the time counter at its limit with its normal background, undoing the label and
	 * highlight from an earlier round.
	 */
	public final void showTimeLimit() {
		try {
			screen.setTextVisible((Integer) textViewIds.get("tvInfoTimeMaxPerm"), true);
			screen.setTextBackground((Integer) textViewIds.get("tvInfoTimeMaxPerm"), R.drawable.label_bg);
			screen.setText("T: " + timeLimit, (Integer) textViewIds.get("tvInfoTimeMaxPerm"));
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:MostrarTime", Log.getStackTraceString(e));
		}
	}

	/**
	 * Stops music and clears musicPlaying, so a later updateBackgroundMusic can start it again;
	 * without a player nothing changes.
	 */
	public final void stopBackgroundMusic() {
		try {
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlaying = false;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:ParaMusicaFondo", Log.getStackTraceString(e));
		}
	}

	/**
	 * Redraws only what the engine marked as changed, and clears each flag as it goes so nothing
	 * is drawn twice. Rows 1, 2 and 3 are the two operands and the result. State -1 hides a cell,
	 * 0 shows its value image, 1 shows the SigInter image and 2 the SigInterSelec image.
	 */
	public final void refreshDigits() {
		int i;

		try {
			if (screen != null) {
				// The operator sign is redrawn only when the engine marks it changed, and clearSignChanged
				// clears that request afterwards. Type 0 picks "+" or "-" from engine.alternate;
				// types 3 and 4 both use "x".
				if (engine.isSignChanged()) {
					if (engine.gameType == 1) {
						screen.setImageName(gameDataLoader.resolveReference("Sig+"), (Integer) viewIds.get("ivImgSigCal"));
					} else if (engine.gameType == 0) {
						if ((engine.alternate ? 1 : 2) == 1) {
							screen.setImageName(gameDataLoader.resolveReference("Sig+"), (Integer) viewIds.get("ivImgSigCal"));
						} else if ((engine.alternate ? 1 : 2) == 2) {
							screen.setImageName(gameDataLoader.resolveReference("Sig-"), (Integer) viewIds.get("ivImgSigCal"));
						}
					} else if (engine.gameType == 2) {
						screen.setImageName(gameDataLoader.resolveReference("Sig-"), (Integer) viewIds.get("ivImgSigCal"));
					} else if (engine.gameType == 3 || engine.gameType == 4) {
						screen.setImageName(gameDataLoader.resolveReference("Sigx"), (Integer) viewIds.get("ivImgSigCal"));
					}

					engine.clearSignChanged();
				}

				// Cells below getDigitCount are handled for all three rows in the same pass.
				for (i = 0; i < engine.getDigitCount(); i++) {
					if (engine.isCellChanged(1, i)) {
						engine.setCellChanged(1, i, false);

						if (engine.getCellState(1, i) == -1) {
							screen.setImageVisible((Integer) viewIds.get("ivImgF1Dig" + i), false);
						} else {
							screen.setImageVisible((Integer) viewIds.get("ivImgF1Dig" + i), true);

							if (engine.getCellState(1, i) == 0) {
								// A value equal to the char 'A' (65) selects the "10" image; any
								// other value uses its decimal string as the element name, so 7
								// resolves "7".
								if (engine.getCellValue(1, i) == 'A')
									screen.setImageName(gameDataLoader.resolveReference("10"), (Integer) viewIds.get("ivImgF1Dig" + i));
								else
									screen.setImageName(gameDataLoader.resolveReference(String.valueOf(Integer.valueOf(engine.getCellValue(1, i)))), (Integer) viewIds.get("ivImgF1Dig" + i));
							} else if (engine.getCellState(1, i) == 1) {
								screen.setImageName(gameDataLoader.resolveReference("SigInter"), (Integer) viewIds.get("ivImgF1Dig" + i));
							} else if (engine.getCellState(1, i) == 2) {
								screen.setImageName(gameDataLoader.resolveReference("SigInterSelec"), (Integer) viewIds.get("ivImgF1Dig" + i));
							}
						}
					}

					if (engine.isCellChanged(2, i)) {
						engine.setCellChanged(2, i, false);

						if (engine.getCellState(2, i) == -1) {
							screen.setImageVisible((Integer) viewIds.get("ivImgF2Dig" + i), false);
						} else {
							screen.setImageVisible((Integer) viewIds.get("ivImgF2Dig" + i), true);

							if (engine.getCellState(2, i) == 0) {
								if (engine.getCellValue(2, i) == 'A')
									screen.setImageName(gameDataLoader.resolveReference("10"), (Integer) viewIds.get("ivImgF2Dig" + i));
								else
									screen.setImageName(gameDataLoader.resolveReference(String.valueOf(Integer.valueOf(engine.getCellValue(2, i)))), (Integer) viewIds.get("ivImgF2Dig" + i));
							} else if (engine.getCellState(2, i) == 1) {
								screen.setImageName(gameDataLoader.resolveReference("SigInter"), (Integer) viewIds.get("ivImgF2Dig" + i));
							} else if (engine.getCellState(2, i) == 2) {
								screen.setImageName(gameDataLoader.resolveReference("SigInterSelec"), (Integer) viewIds.get("ivImgF2Dig" + i));
							}
						}
					}

					if (engine.isCellChanged(3, i)) {
						engine.setCellChanged(3, i, false);

						if (engine.getCellState(3, i) == -1) {
							screen.setImageVisible((Integer) viewIds.get("ivImgF3Dig" + i), false);
						} else {
							screen.setImageVisible((Integer) viewIds.get("ivImgF3Dig" + i), true);

							if (engine.getCellState(3, i) == 0) {
								if (engine.getCellValue(3, i) == 'A')
									screen.setImageName(gameDataLoader.resolveReference("10"), (Integer) viewIds.get("ivImgF3Dig" + i));
								else
									screen.setImageName(gameDataLoader.resolveReference(String.valueOf(Integer.valueOf(engine.getCellValue(3, i)))), (Integer) viewIds.get("ivImgF3Dig" + i));
							} else if (engine.getCellState(3, i) == 1) {
								screen.setImageName(gameDataLoader.resolveReference("SigInter"), (Integer) viewIds.get("ivImgF3Dig" + i));
							} else if (engine.getCellState(3, i) == 2) {
								screen.setImageName(gameDataLoader.resolveReference("SigInterSelec"), (Integer) viewIds.get("ivImgF3Dig" + i));
							}
						}
					}
				}

				// When the engine asks for it, the equals element is redrawn. If not single-line, it is
				// a bar under the rows, (digitCount + 1) cells wide and 2.25 cell heights below
				// the offset. In the single-line layout it is an "=" sign instead.
				if (engine.isEqualsChanged()) {
					if (engine.singleLine == false) {
						screen.setImageName(gameDataLoader.resolveReference("SigRaya"), (Integer) viewIds.get("ivImgSigIgual"));
						screen.setImageSize((Integer) viewIds.get("ivImgSigIgual"), (digitCount + 1) * digitWidth);
						screen.setImagePosition((Integer) viewIds.get("ivImgSigIgual"), (int) (engine.getOffsetX() - digitWidth / 1.55F), engine.getOffsetY() + (int) (digitHeight * 2.25), layoutDirection);
					} else {
						screen.setImageName(gameDataLoader.resolveReference("Sig="), (Integer) viewIds.get("ivImgSigIgual"));
					}

					engine.clearEqualsChanged();
				}

				// When the result is longer than the operands, the extra result cell at index
				// getDigitCount is made visible and drawn here.
				if (engine.getDigitCount() < engine.resultLength) {
					if (engine.isCellChanged(3, engine.getDigitCount())) {
						engine.setCellChanged(3, engine.getDigitCount(), false);

						screen.setImageVisible((Integer) viewIds.get("ivImgF3Dig" + engine.getDigitCount()), true);

						if (engine.getCellState(3, engine.getDigitCount()) == 0) {
							if (engine.getCellValue(3, engine.getDigitCount()) == 'A')
								screen.setImageName(gameDataLoader.resolveReference("10"), (Integer) viewIds.get("ivImgF3Dig" + engine.getDigitCount()));
							else
								screen.setImageName(gameDataLoader.resolveReference(String.valueOf(Integer.valueOf(engine.getCellValue(3, engine.getDigitCount())))), (Integer) viewIds.get("ivImgF3Dig" + engine.getDigitCount()));
						} else if (engine.getCellState(3, engine.getDigitCount()) == 1) {
							screen.setImageName(gameDataLoader.resolveReference("SigInter"), (Integer) viewIds.get("ivImgF3Dig" + engine.getDigitCount()));
						} else if (engine.getCellState(3, engine.getDigitCount()) == 2) {
							screen.setImageName(gameDataLoader.resolveReference("SigInterSelec"), (Integer) viewIds.get("ivImgF3Dig" + engine.getDigitCount()));
						}
					}
				} else {
					// Otherwise, any result cells from resultLength to the end of row 3 that are
					// marked as changed are hidden, whatever their state.
					for (i = engine.resultLength; i < engine.getRowLength(3); i++) {
						if (engine.isCellChanged(3, i)) {
							engine.setCellChanged(3, i, false);
							screen.setImageVisible((Integer) viewIds.get("ivImgF3Dig" + i), false);
						}
					}
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:RefresDigCalPant", Log.getStackTraceString(e));
		}
	}

	/**
	 * Starts a new TaskThread with code 0 on every call and returns without waiting for it.
	 */
	public final void playCalcSound() {
		try {
			new TaskThread(this, 0).start();
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:ReprodSonidoCal", Log.getStackTraceString(e));
		}
	}

	/**
	 * Keeps playback in step with the volume. A positive volume starts a stopped player, and zero
	 * or less stops a playing one. The musicPlaying flag keeps play and stop from being called
	 * again while nothing has changed.
	 */
	public final void updateBackgroundMusic() {
		try {
			if (musicVolume > 0.0f && musicPlaying == false) {
				if (musicPlayer != null) {
					musicPlayer.play();
					musicPlaying = true;
				}
			} else if (musicVolume <= 0.0f && musicPlaying == true) {
				if (musicPlayer != null) {
					musicPlayer.stop();
					musicPlaying = false;
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:ReproducMusicaFondo", Log.getStackTraceString(e));
		}
	}

	/**
	 * Drops the screen, loader, image-id maps, sound pool, music player and both handlers. The
	 * engine and the text-id maps are left as they are. Afterwards the click handlers and
	 * refreshDigits have no screen, image maps or loader to work with until these are built again.
	 */
	public final void resetGame() {
		try {
			nextPending = false;

			if (screen != null) screen = null;
			if (gameDataLoader != null) gameDataLoader = null;
			if (viewIds != null) {
				viewIds.clear();
				viewIds = null;
			}
			if (idToViewName != null) {
				idToViewName.clear();
				idToViewName = null;
			}

			if (soundPlayer != null) {
				// the pool's loaded sounds are let go with it
				if (soundPlayer.pool != null) soundPlayer.pool.release();
				soundPlayer = null;
			}

			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer = null;
			}

			try {
				if (timerHandler != null) timerHandler = null;
			} catch (Exception e) {
				ErrorLogger.logError("Error_MJGameMates:Reset-> Handler:HEBtNumPulsUsu", Log.getStackTraceString(e));
			}
			try {
				if (handler != null) handler = null;
			} catch (Exception e) {
				ErrorLogger.logError("Error_MJGameMates:Reset-> Handler:HRecarCalGame", Log.getStackTraceString(e));
			}

		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:Reset", Log.getStackTraceString(e));
		}
	}

	/**
	 * Fills the language spinner in the given view with the names in the loader's current language
	 * group. It then selects gameDataLoader.selectedIndex and attaches a SpinnerListener with code
	 * 0. The group size is read again on each pass, and a read that throws counts as 0 and ends
	 * the list. A name that cannot be read is added as null, which keeps list positions aligned
	 * with the loader's indexes.
	 */
	public final void setupLanguageSpinner(View customView) {
		try {
			GameInfo imgInfo;
			int i;
			String cad;

			imgInfo = new GameInfo(10, (byte) 0);
			i = 0;
			while (true) {
				int count;
				try {
					count = gameDataLoader.languageElements[gameDataLoader.languageIndex].size;
				} catch (Exception e) {
					ErrorLogger.logError("Error_GestCargElemJuego:ObtNumIdioSelecUsu", Log.getStackTraceString(e));
					count = 0;
				}
				if (i >= count) break;

				cad = null;
				if (i >= 0) {
					try {
						GameInfo group = gameDataLoader.languageElements[gameDataLoader.languageIndex];
						if (i < group.size) cad = group.get(i);
					} catch (Exception e) {
						ErrorLogger.logError("Error_GestCargElemJuego:ObtNombIdioSelecUsu", Log.getStackTraceString(e));
					}
				}

				imgInfo.add(cad);
				i++;
			}

			// If the view has no R.id.spinner_idioma, findViewById yields null, setAdapter throws,
			// and the failure is only logged.
			Spinner spinLang = (Spinner) customView.findViewById(R.id.spinner_idioma);

			HistoryAdapter spinnerGameInfoAdapter = new HistoryAdapter(0);
			spinnerGameInfoAdapter.context = activity;
			spinnerGameInfoAdapter.items = imgInfo;

			spinLang.setAdapter(spinnerGameInfoAdapter);
			// The initial selection comes from gameDataLoader.selectedIndex, so it must be a
			// valid position in this list.
			spinLang.setSelection(gameDataLoader.selectedIndex);
			spinLang.setOnItemSelectedListener(new SpinnerListener(this, 0));
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:SelecTipoNumGame 1", Log.getStackTraceString(e));
		}
	}

	/**
	 * Compares elapsed whole seconds with timeLimit. It returns 1 when the remaining time changed
	 * and stores the new value, 0 when it did not change, and 2 once the limit is reached, which
	 * also stops the timer and zeroes remainingTime. Example: with a limit of 50 and 12.7 s
	 * elapsed, dif is 12 and remainingTime becomes 38 (return 1); later calls return 0 until 13 s.
	 * A failure also returns 0.
	 */
	public final int checkTimer() {
		int dif;
		try {
			// The long difference is cast to int before dividing by 1000, so elapsed seconds are
			// truncated.
			dif = (int) (System.currentTimeMillis() - timerStart) / 1000;

			// While untimed, timeLimit is -1, so every call goes straight to the expired branch
			// and returns 2.
			if (dif < timeLimit) {
				if (timeLimit - dif != remainingTime) {
					remainingTime = timeLimit - dif;
					return 1;
				} else return 0;
			} else {
				timerRunning = false;
				remainingTime = 0;
				return 2;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:VerifTimePartida", Log.getStackTraceString(e));
		}

		return 0;
	}

	/**
	 * Writes remainingTime into the time label in the same "T: n" form that showTimeLimit uses.
	 */
	public final void showRemainingTime() {
		try {
			screen.setText("T: " + remainingTime, (Integer) textViewIds.get("tvInfoTimeMaxPerm"));
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:ActInterfTime", Log.getStackTraceString(e));
		}
	}

	/**
	 * Digit buttons are text ids 0 to 9, so the loop index is both the digit and the id.
	 */
	public final void setDigitButtonsVisible(boolean visible) {
		try {
			if (screen != null) {
				for (int b = 0; b <= 9; b++) screen.setTextVisible(b, visible);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:BtsNumInVisibles", Log.getStackTraceString(e));
		}
	}

	/**
	 * The four result buttons are found by name, tvBtResulFacil0 to tvBtResulFacil3.
	 */
	public final void setResultButtonsVisible(boolean visible) {
		try {
			if (screen != null) {
				for (int b = 0; b < 4; b++) screen.setTextVisible((Integer) textViewIds.get("tvBtResulFacil" + b), visible);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:BtsResulFacilInVisibles", Log.getStackTraceString(e));
		}
	}

	/**
	 * Validates new settings, stores them, and rebuilds the screen through initGraphics, which
	 * builds a new engine and asks for a round. A gameMode outside -3 to 4 is ignored. When the
	 * mode changes and an engine exists, negativeMode is cleared, the engine type and inputMode
	 * are set, and the matching buttons are shown. tableRandomFlag 0 means sequential order; any
	 * other value means random.
	 */
	public final void applyConfig(int gameMode, int digitCount, int incognitoMode, int timeLimit, int failLimit, int tableRandomFlag) {
		boolean reForm;

		try {
			if (gameMode >= -3 && gameMode <= 4) {
				reForm = (this.gameMode != gameMode);
				this.gameMode = gameMode;

				if (engine != null && reForm) {
					negativeMode = false;
					if (gameMode == 1) {
						engine.setGameType(1);
						inputMode = 1;
					} else if (gameMode == 2) {
						engine.setGameType(2);
						inputMode = 1;
					} else if (gameMode == 0) {
						engine.setGameType(0);
						inputMode = 1;
					} else if (gameMode == 3) {
						engine.setGameType(3);
						inputMode = 1;
					} else if (gameMode == 4) {
						engine.setGameType(4);
						inputMode = 0;
					} else if (gameMode == -1) {
						this.digitCount = 1;
						inputMode = 0;
						negativeMode = true;
						engine.setGameType(1);
					} else if (gameMode == -2) {
						this.digitCount = 1;
						inputMode = 0;
						negativeMode = true;
						engine.setGameType(2);
					} else if (gameMode == -3) {
						this.digitCount = 1;
						inputMode = 0;
						negativeMode = true;
						engine.setGameType(0);
					}

					// Digit buttons are shown for typed input and result buttons for multiple
					// choice.
					if (inputMode == 0) {
						setDigitButtonsVisible(false);
						setResultButtonsVisible(true);
					} else if (inputMode == 1) {
						setDigitButtonsVisible(true);
						setResultButtonsVisible(false);
					}
				}
			}

			// Negative modes keep the 1 digit forced above. Mode 4, handled further down, forces 1
			// again.
			if (digitCount >= 1 && digitCount <= 5 && this.gameMode >= 0) {
				this.digitCount = digitCount;
			}

			// Values other than 0 and 1 leave incognitoMode unchanged, and the engine is told only
			// when the value actually changes.
			if (incognitoMode >= 0 && incognitoMode <= 1) {
				reForm = (this.incognitoMode != incognitoMode);
				this.incognitoMode = incognitoMode;

				if (engine != null && reForm) {
					if (incognitoMode == 0) engine.setRandomHiding(false);
					else engine.setRandomHiding(true);
				}
			}

			// Example: 30 enables a 30-second timer, while 0 or 120 turns timing off and stores
			// -1.
			if (timeLimit >= 5 && timeLimit <= 99) {
				this.timedMode = true;
				this.timeLimit = timeLimit;
			} else {
				this.timedMode = false;
				this.timeLimit = -1;
			}

			// Example: 3 allows three fails, while 0 or 50 disables the limit and stores -1.
			if (failLimit >= 1 && failLimit <= 45) {
				this.failLimitEnabled = true;
				this.maxFails = failLimit;
			} else {
				this.failLimitEnabled = false;
				this.maxFails = -1;
			}

			// Mode 4 reads the multiplier digit from the current engine. If engine is null here,
			// the exception is logged and initGraphics does not run.
			if (this.gameMode == 4) {
				this.digitCount = 1;
				this.negativeMode = true;
				this.initialDigit = engine.multiplierDigit;
			}

			if (tableRandomFlag == 0) {
				this.randomTable = false;
			} else {
				this.randomTable = true;
			}

			// initGraphics reads every field set above, so it runs last.
			initGraphics();
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:CambConfig", Log.getStackTraceString(e));
		}
	}

	/**
	 * Labels the ten digit buttons, text ids 0 to 9, in the script chosen by language:
	 * Arabic-Indic digits for "ar", Thai digits for "th", ASCII digits otherwise.
	 */
	public final void setDigitLabels() {
		try {
			if (language.equals("ar")) {
				screen.setText(toArabicNumerals(0), 0);
				screen.setText(toArabicNumerals(1), 1);
				screen.setText(toArabicNumerals(2), 2);
				screen.setText(toArabicNumerals(3), 3);
				screen.setText(toArabicNumerals(4), 4);
				screen.setText(toArabicNumerals(5), 5);
				screen.setText(toArabicNumerals(6), 6);
				screen.setText(toArabicNumerals(7), 7);
				screen.setText(toArabicNumerals(8), 8);
				screen.setText(toArabicNumerals(9), 9);
			} else if (language.equals("th")) {
				screen.setText(toThaiNumerals(0), 0);
				screen.setText(toThaiNumerals(1), 1);
				screen.setText(toThaiNumerals(2), 2);
				screen.setText(toThaiNumerals(3), 3);
				screen.setText(toThaiNumerals(4), 4);
				screen.setText(toThaiNumerals(5), 5);
				screen.setText(toThaiNumerals(6), 6);
				screen.setText(toThaiNumerals(7), 7);
				screen.setText(toThaiNumerals(8), 8);
				screen.setText(toThaiNumerals(9), 9);
			} else {
				screen.setText("0", 0);
				screen.setText("1", 1);
				screen.setText("2", 2);
				screen.setText("3", 3);
				screen.setText("4", 4);
				screen.setText("5", 5);
				screen.setText("6", 6);
				screen.setText("7", 7);
				screen.setText("8", 8);
				screen.setText("9", 9);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:CambTextBtSelecXIdio", Log.getStackTraceString(e));
		}
	}

	/**
	 * Stores the volume, passes it to the MediaPlayer for both channels, then lets
	 * updateBackgroundMusic start or stop playback. Without a player only the stored value
	 * changes.
	 */
	public final void setMusicVolume(float volMusic) {
		try {
			musicVolume = volMusic;

			if (musicPlayer != null) {
				try {
					musicPlayer.mediaPlayer.setVolume(volMusic, volMusic);
				} catch (Exception e) {
					ErrorLogger.logError("Error_MLA_MediaPlayer:CambVol", Log.getStackTraceString(e));
				}

				updateBackgroundMusic();
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:CambVolMusica", Log.getStackTraceString(e));
		}
	}

	/**
	 * Stores the volume and applies it to both loaded sounds by name; without a sound player only
	 * the stored value changes.
	 */
	public final void setSoundVolume(float volSonido) {
		try {
			soundVolume = volSonido;

			if (soundPlayer != null) {
				soundPlayer.setVolume("SonidoAcierto", volSonido);
				soundPlayer.setVolume("SonidoFallo", volSonido);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:CambVolSonido", Log.getStackTraceString(e));
		}
	}

	/**
	 * Stores saved settings without touching the engine or the screen. Unlike applyConfig,
	 * gameMode, digitCount, incognitoMode and configIndex are stored as given, without range
	 * checks. The timer and fail limits follow the same ranges as applyConfig, and mode 4 takes
	 * initialDigit from the argument. initGameEngine and initGraphics read these fields when they
	 * next run.
	 */
	public final void loadConfig(int gameMode, int digitCount, int incognitoMode, int timeLimit, int failLimit, int configIndex, int initialDigit, int tableRandomFlag) {
		try {
			this.gameMode = gameMode;
			this.digitCount = digitCount;
			this.incognitoMode = incognitoMode;
			this.configIndex = configIndex;

			// Negative modes force one digit and multiple-choice input, and mode 4 forces one
			// digit further down. This method can set negativeMode but never clears it.
			if (gameMode == 1) {
				inputMode = 1;
			} else if (gameMode == 2) {
				inputMode = 1;
			} else if (gameMode == 0) {
				inputMode = 1;
			} else if (gameMode == 3) {
				inputMode = 1;
			} else if (gameMode == 4) {
				inputMode = 0;
			} else if (gameMode == -1) {
				this.digitCount = 1;
				inputMode = 0;
				negativeMode = true;
			} else if (gameMode == -2) {
				this.digitCount = 1;
				inputMode = 0;
				negativeMode = true;
			} else if (gameMode == -3) {
				this.digitCount = 1;
				inputMode = 0;
				negativeMode = true;
			}

			if (timeLimit >= 5 && timeLimit <= 99) {
				this.timedMode = true;
				this.timeLimit = timeLimit;
			} else {
				this.timedMode = false;
				this.timeLimit = -1;
			}

			if (failLimit >= 1 && failLimit <= 45) {
				this.failLimitEnabled = true;
				this.maxFails = failLimit;
			} else {
				this.failLimitEnabled = false;
				this.maxFails = -1;
			}

			if (gameMode == 4) {
				this.digitCount = 1;
				this.negativeMode = true;
				this.initialDigit = initialDigit;
			}

			if (tableRandomFlag == 0) {
				this.randomTable = false;
			} else {
				this.randomTable = true;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:CargConfigGame", Log.getStackTraceString(e));
		}
	}

	/**
	 * Looks for the music file under basePath. If it exists, a MusicPlayer is built, reset,
	 * initialised, stored in musicPlayer and given the file to load. If it does not exist, a
	 * download to the same path starts instead, and this call creates no player.
	 */
	public final void loadMusic() {
		File f;

		try {
			f = new File(basePath + "/GameTeacher_SRM/Music/musicgame.mp3");
			if (f.exists()) {
				MusicPlayer player = new MusicPlayer();
				player.source = "";
				player.seekPosition = 0;
				player.prepared = false;
				player.callback = new PlayerCallback(player, 1);
				try {
					player.reset();
					player.init();
				} catch (Exception e) {
					ErrorLogger.logError("Error_MLA_MediaPlayer:MLA_MediaPlayer", Log.getStackTraceString(e));
				}
				// musicPlayer is assigned before load is called, so stopBackgroundMusic and
				// setMusicVolume reach this player even if loading the file throws.
				musicPlayer = player;

				player.load(basePath + "/GameTeacher_SRM/Music/musicgame.mp3");
			} else {
				downloadMusic();
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:CargarMusic", Log.getStackTraceString(e));
		}
	}

	/**
	 * Asks a ListenerAdapter with code 1, tied to the game data loader, to fetch serverUrl +
	 * "/Music/musicgame.mp3" into the local Music folder as musicgame.mp3, passing userCode first.
	 */
	public final void downloadMusic() {
		try {
			new ListenerAdapter(gameDataLoader, 1).download(userCode, serverUrl + "/Music/musicgame.mp3", basePath + "/GameTeacher_SRM/Music/", "musicgame.mp3");
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:DescFConfigJuego", Log.getStackTraceString(e));
		}
	}

	/**
	 * Starts a round, but only when an engine exists. It clears roundOver, stamps startTime, hides
	 * the next button, has the engine generate a new operation, and shows the input that inputMode
	 * selects. It then shows and starts the timer or hides its label. Finally it resets the fail
	 * counter to 0 and shows it, or hides it.
	 */
	public final void startGame() {
		try {
			if (engine != null) {
				roundOver = false;
				startTime = System.currentTimeMillis();
				if (inputMode == 1) {
					screen.setImageVisible((Integer) viewIds.get("ivImgSiguiente"), false);

					engine.generateRandom();

					refreshDigits();

					setDigitButtonsVisible(true);
				} else if (inputMode == 0) {
					screen.setImageVisible((Integer) viewIds.get("ivImgSiguiente"), false);

					setResultButtonsVisible(true);

					// generateRandom must run before generateRandomButtons, which copies
					// engine.result as the right answer.
					engine.generateRandom();
					generateRandomButtons();
					refreshDigits();
				}

				if (timedMode) {
					showTimeLimit();
					startTimer();
				} else {
					try {
						screen.setTextVisible((Integer) textViewIds.get("tvInfoTimeMaxPerm"), false);
					} catch (Exception e) {
						ErrorLogger.logError("Error_MJGameMates:OcultarTime", Log.getStackTraceString(e));
					}
				}

				if (failLimitEnabled) {
					failCount = 0;
					screen.setTextVisible((Integer) textViewIds.get("tvInfoNumFallosPerm"), true);
					screen.setTextBackground((Integer) textViewIds.get("tvInfoNumFallosPerm"), R.drawable.label_bg);
					screen.setText("F: " + failCount + "/" + maxFails, (Integer) textViewIds.get("tvInfoNumFallosPerm"));
				} else {
					screen.setTextVisible((Integer) textViewIds.get("tvInfoNumFallosPerm"), false);
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:GenerCalAle", Log.getStackTraceString(e));
		}
	}

	/**
	 * Adds ids for the sign (12), the equals image (13) and every engine cell. Rows 1, 2 and 3 are
	 * numbered one after another from 14 with no gaps, and 12 is recorded in refStart. Example:
	 * with rows of 2, 2 and 3 cells, row 1 gets 14 and 15, row 2 gets 16 and 17, and row 3 gets 18
	 * to 20. Both maps must already exist; initGraphics creates them just before calling this
	 * through initGameEngine.
	 */
	public final void generateViewRefs() {
		int e;
		int apd1, apd2, apd3;

		try {
			e = refStart = 12;

			viewIds.put("ivImgSigCal", e);
			idToViewName.put(e, "ivImgSigCal");

			viewIds.put("ivImgSigIgual", 13);
			idToViewName.put(13, "ivImgSigIgual");

			e = 14;
			for (apd1 = 0; apd1 < engine.getRowLength(1); apd1++, e++) {
				viewIds.put("ivImgF1Dig" + apd1, e);
				idToViewName.put(e, "ivImgF1Dig" + apd1);
			}

			for (apd2 = 0; apd2 < engine.getRowLength(2); apd2++, e++) {
				viewIds.put("ivImgF2Dig" + apd2, e);
				idToViewName.put(e, "ivImgF2Dig" + apd2);
			}

			for (apd3 = 0; apd3 < engine.getRowLength(3); apd3++, e++) {
				viewIds.put("ivImgF3Dig" + apd3, e);
				idToViewName.put(e, "ivImgF3Dig" + apd3);
			}
		} catch (Exception ex) {
			ErrorLogger.logError("Error_MJGameMates:GenerarRefDigCal", Log.getStackTraceString(ex));
		}
	}

	/**
	 * Fills the four result buttons with the engine's result and three distinct wrong values, puts
	 * the right one in a new slot, and resets each button's judged flag and background.
	 */
	public final void generateRandomButtons() {
		try {
			int b;
			int L_base = 0;

			resultDone0 = false;
			resultDone1 = false;
			resultDone2 = false;
			resultDone3 = false;

			correctValue = engine.result;

			// The slot is drawn again until it differs from the previous correctIndex;
			// (int)(random * 4) always lies within 0 to 3.
			do {
				b = (int) (Math.random() * 4.0);
			} while (b == correctIndex || b < 0 || b > 3);

			correctIndex = b;

			// Wrong values are drawn from a window starting at result - 10 and covering result + 10
			// values, shifted up so it never starts below 0. Example: result 25 gives 15..49.
			// Result 7 gives a start of 0 and a size of 20, so 0..19. The checks below bound the
			// values by 1.3 and 1.6 times that size.
			int L_cota_1 = correctValue - 10;
			int L_rango = correctValue + 10;

			// A negative lower bound widens the range by the same amount and leaves the base at 0.
			if (L_cota_1 < 0) {
				L_rango += -L_cota_1;
			} else {
				L_base = L_cota_1;
			}

			int L_num_al_1, L_num_al_2, L_num_al_3, num_al_4;

			// Three distinct wrong answers around the correct one
			while (true) {
				// Example for result 25: base 15 and range 35 give draws from 15 to 49. The first
				// value must also not exceed 1.3 * 35 = 45.5, so 46 to 49 are drawn again.
				L_num_al_1 = ((int) (Math.random() * L_rango)) + L_base;
				if (L_num_al_1 != correctValue && !(L_num_al_1 < L_base - L_base * 1.3) && !(L_num_al_1 > 1.3 * L_rango)) break;
			}

			while (true) {
				// The second value must differ from the result and the first value, and stay at or
				// under 1.6 times the range, which is 56 in the same example.
				L_num_al_2 = ((int) (Math.random() * L_rango)) + L_base;
				if (L_num_al_2 != correctValue && L_num_al_1 != L_num_al_2 && !(L_num_al_2 < L_base - L_base * 1.6) && !(L_num_al_2 > 1.6 * L_rango)) break;
			}

			// The third value is drawn until it differs from the result and from both earlier
			// values.
			do {
				L_num_al_3 = ((int) (Math.random() * L_rango)) + L_base;
			} while (L_num_al_3 == correctValue || L_num_al_1 == L_num_al_3 || L_num_al_2 == L_num_al_3 || L_num_al_2 < L_base - L_base * 1.9 || L_num_al_3 > 1.9 * L_rango);

			// The parity of the result decides which wrong value moves to the fourth slot, with
			// the third value taking its place. Example: result 25 is odd, so with first 31,
			// second 18 and third 40, the fourth becomes 18 and the second becomes 40.
			if (correctValue % 2 == 0) {
				num_al_4 = L_num_al_1;
				L_num_al_1 = L_num_al_3;
			} else {
				num_al_4 = L_num_al_2;
				L_num_al_2 = L_num_al_3;
			}

			// The wrong values fill the remaining slots in a fixed order: second, first, fourth.
			// Example: correctIndex 0 gives correct, second, first, fourth; correctIndex 3 gives
			// second, first, fourth, correct.
			if (correctIndex == 0) {
				if (language.equals("ar")) {
					screen.setText(toArabicNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toArabicNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toArabicNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toArabicNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else if (language.equals("th")) {
					screen.setText(toThaiNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toThaiNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toThaiNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toThaiNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else {
					screen.setText(String.valueOf(correctValue), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(String.valueOf(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(String.valueOf(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(String.valueOf(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				}
			} else if (correctIndex == 1) {
				if (language.equals("ar")) {
					screen.setText(toArabicNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toArabicNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toArabicNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toArabicNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else if (language.equals("th")) {
					screen.setText(toThaiNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toThaiNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toThaiNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toThaiNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else {
					screen.setText(String.valueOf(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(String.valueOf(correctValue), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(String.valueOf(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(String.valueOf(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				}
			} else if (correctIndex == 2) {
				if (language.equals("ar")) {
					screen.setText(toArabicNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toArabicNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toArabicNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toArabicNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else if (language.equals("th")) {
					screen.setText(toThaiNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toThaiNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toThaiNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toThaiNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else {
					screen.setText(String.valueOf(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(String.valueOf(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(String.valueOf(correctValue), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(String.valueOf(num_al_4), (Integer) textViewIds.get("tvBtResulFacil3"));
				}
			} else if (correctIndex == 3) {
				if (language.equals("ar")) {
					screen.setText(toArabicNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toArabicNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toArabicNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toArabicNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else if (language.equals("th")) {
					screen.setText(toThaiNumerals(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(toThaiNumerals(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(toThaiNumerals(num_al_4), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(toThaiNumerals(correctValue), (Integer) textViewIds.get("tvBtResulFacil3"));
				} else {
					screen.setText(String.valueOf(L_num_al_2), (Integer) textViewIds.get("tvBtResulFacil0"));
					screen.setText(String.valueOf(L_num_al_1), (Integer) textViewIds.get("tvBtResulFacil1"));
					screen.setText(String.valueOf(num_al_4), (Integer) textViewIds.get("tvBtResulFacil2"));
					screen.setText(String.valueOf(correctValue), (Integer) textViewIds.get("tvBtResulFacil3"));
				}
			}

			// All four backgrounds go back to the neutral one, undoing the right and wrong
			// highlights from the previous round.
			screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil0"), R.drawable.result_bg);
			screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil1"), R.drawable.result_bg);
			screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil2"), R.drawable.result_bg);
			screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil3"), R.drawable.result_bg);
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:GenerarValBtAleatorio", Log.getStackTraceString(e));
		}
	}

	/**
	 * Writes one record for the finished round to a per-day file under basePath/Historial,
	 * creating the folder and the file when missing. Fields are separated by semicolons: time as
	 * HH:MM, operandA:sign:operandB:result, the elapsed time formatted by ErrorLogger,
	 * remaining/limit seconds, fails/max, and done as true or false. Untimed rounds or rounds
	 * without a fail limit write -/- in those fields. Example:
	 * 09:05;12:+:7:19;<elapsed>;38/50;-/-;true;
	 */
	public final void saveHistory(boolean done) {
		File f;
		int h, m;
		String cad, res, tim, err, sto, cmd;
		Calendar calendario;
		String sign = "-";

		try {
			tim = ErrorLogger.formatElapsed(System.currentTimeMillis() - startTime);

			calendario = Calendar.getInstance();

			int dia = calendario.get(Calendar.DAY_OF_MONTH);
			// Calendar months start at 0, hence the + 1. Month and day go into the file name
			// without zero padding.
			int mes = calendario.get(Calendar.MONTH) + 1;
			int ano = calendario.get(Calendar.YEAR);

			h = calendario.get(Calendar.HOUR_OF_DAY);
			m = calendario.get(Calendar.MINUTE);
			calendario.get(Calendar.SECOND);

			f = new File(basePath + "/Historial");
			// mkdirs also creates missing parent folders. If the folder is still missing,
			// createNewFile throws and the failure is logged.
			if (!f.exists() || !f.isDirectory()) f.mkdirs();

			f = new File(basePath + "/Historial/HistoGameSyR_" + ano + "-" + mes + "-" + dia);
			if (!f.exists() || !f.isFile()) f.createNewFile();
			// The record is written only if the path is now a regular file; a directory with that
			// name means nothing is written.
			if (f.exists() && f.isFile()) {
				// Hours and minutes below 10 get a leading zero, so 9 and 5 become "09:05;".
				cad = ((h >= 0 && h <= 9) ? "0" : "") + h + ":";
				cad += ((m >= 0 && m <= 9) ? "0" : "") + m + ";";

				// The sign is chosen as in refreshDigits. Type 1, or type 0 with alternate set,
				// gives "+". Types 3 and 4 give "x". Type 2, or type 0 without alternate, gives
				// "-". Any other type writes an empty sign.
				if (engine.gameType == 1 ||
					(engine.gameType == 0 && (engine.alternate ? 1 : 2) == 1)
				) {
					sign = "+";
				} else if (engine.gameType == 3 || engine.gameType == 4) {
					sign = "x";
				} else if (engine.gameType == 2 ||
					(engine.gameType == 0 && (engine.alternate ? 1 : 2) == 2)
				) {
					sign = "-";
				} else {
					sign = "";
				}

				res = engine.operandA + ":" + sign + ":" + engine.operandB + ":" + engine.result;

				if (this.failLimitEnabled) err = this.failCount + "/" + this.maxFails;
				else err = "-/-";

				if (this.timedMode) sto = this.remainingTime + "/" + this.timeLimit;
				else sto = "-/-";

				cmd = (done == true) ? "true" : "false";
				ConfigFlags.writeStringToFile(cad + res + ";" + tim + ";" + sto + ";" + err + ";" + cmd + ";\n", f, true);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:GuardDatHistorial", Log.getStackTraceString(e));
		}
	}

	/**
	 * Replaces the engine with a new MentalMathGame of n digits whose type follows gameMode;
	 * negative modes reuse types 1, 2 and 0. It then copies negativeMode, initialDigit and
	 * randomTable into the engine and assigns the cell ids. The old engine is reset before it is
	 * dropped. A gameMode outside -3 to 4 leaves engine null, and the setup that follows fails
	 * into the log.
	 */
	public final void initGameEngine(int n) {
		try {
			if (engine != null) {
				engine.reset();
				engine = null;
			}
			if (engine == null) {
				if (gameMode == 1) {
					engine = new MentalMathGame(n, 1);
				} else if (gameMode == 2) {
					engine = new MentalMathGame(n, 2);
				} else if (gameMode == 0) {
					engine = new MentalMathGame(n, 0);
				} else if (gameMode == 3) {
					engine = new MentalMathGame(n, 3);
				} else if (gameMode == 4) {
					engine = new MentalMathGame(n, 4);
				} else if (gameMode == -1) {
					engine = new MentalMathGame(n, 1);
				} else if (gameMode == -2) {
					engine = new MentalMathGame(n, 2);
				} else if (gameMode == -3) {
					engine = new MentalMathGame(n, 0);
				}

				MentalMathGame game = engine;
				// negativeMode becomes the engine's singleLine flag, which selects the single-line
				// layout. Both sign and equals are marked for redraw when it changes.
				boolean singleLine = negativeMode;
				try {
					if (game.singleLine != singleLine) {
						game.singleLine = singleLine;
						game.signChanged = true;
						game.equalsChanged = true;
					}
				} catch (Exception e) {
					ErrorLogger.logError("Error_GenCalGameMates:CambVistHoVF1", Log.getStackTraceString(e));
				}

				// Only values from -1 to 10 are copied; any other value leaves the multiplier
				// digit as the engine was built with it.
				if (initialDigit >= -1 && initialDigit <= 10) {
					engine.multiplierDigit = initialDigit;
				}
				engine.cycleCounter = 0;

				if (randomTable != engine.randomDigits) {
					engine.randomDigits = randomTable;
				}
				engine.cycleCounter = 0;

				// Cell ids depend on the new engine's row lengths, so they are generated only
				// after the engine is built.
				generateViewRefs();
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCalGameMates", Log.getStackTraceString(e));
		}
	}

	/**
	 * Creates the element loader once, with playerId as its language. It then points the loader at
	 * the current user code, server URL and the GameTeacher_SRM folder under basePath. The element
	 * config is tried only after the language file loads, and true is returned only when both
	 * load. On success, a configIndex other than -1 selects that language, sets language from the
	 * loader's nomenclature, and reloads the elements for the same index.
	 */
	public final boolean loadGameData() {
		try {
			if (gameDataLoader == null) {
				// The new loader starts with language group 0, selected index 1, empty paths and
				// no download running.
				ElementConfigLoader loader = new ElementConfigLoader();
				loader.languageIndex = 0;
				loader.selectedIndex = 1;
				loader.host = "";
				loader.remotePath = "";
				loader.configFileName = "";
				loader.localDir = "";
				loader.downloading = false;
				loader.imageCount = 0;
				loader.language = playerId;
				gameDataLoader = loader;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargElemJuego->gCargElemJuego", Log.getStackTraceString(e));
		}

		try {
			if (gameDataLoader != null) {
				gameDataLoader.host = userCode;
				gameDataLoader.remotePath = serverUrl;

				gameDataLoader.configFileName = "ConfigSRM";
				// The same GameTeacher_SRM folder holds the Music subfolder that loadMusic and
				// downloadMusic use.
				gameDataLoader.localDir = basePath + "/GameTeacher_SRM";

				boolean loaded;
				try {
					if (gameDataLoader.loadLanguageFile()) {
						loaded = gameDataLoader.loadElementConfigFile();
					} else {
						loaded = false;
					}
				} catch (Exception e) {
					ErrorLogger.logError("Error_GestCargElemJuego:IniCargElemJuego", Log.getStackTraceString(e));
					loaded = false;
				}

				if (loaded) {
					if (configIndex != -1) {
						savedConfigIndex = configIndex;
						gameDataLoader.setLanguage(configIndex);
						// This code picks the numeral script used by setDigitLabels and
						// generateRandomButtons.
						language = gameDataLoader.getNomenclature();
						gameDataLoader.reloadElement(savedConfigIndex);
					}
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargElemJuego", Log.getStackTraceString(e));
			return false;
		}
	}

	/**
	 * Stores the user code, server URL and base path on every call. loadGameData runs only when no
	 * load has succeeded and none is marked in progress. A failed load clears loadingInProgress so
	 * a later call retries; a successful one leaves both flags true, so later calls skip loading.
	 */
	public final void init(String userCode, String serverUrl, String basePath) {
		try {
			this.userCode = userCode;
			this.serverUrl = serverUrl;
			this.basePath = basePath;

			if (!configLoaded && !loadingInProgress) {
				loadingInProgress = true;

				configLoaded = loadGameData();

				if (!configLoaded) loadingInProgress = false;

				int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargaElemJuego", Log.getStackTraceString(e));
		}
	}

	/**
	 * Rebuilds the whole screen. It picks the layout direction from the device locale, recreates
	 * both id maps and the engine, and creates the graphics engine if it does not exist. If the
	 * graphics engine initialises, every control, digit cell, digit button, result button and
	 * label is positioned and styled. It ends with handleAction(5) and returns true. It returns
	 * false when the screen is missing, fails to initialise, or an exception is logged.
	 */
	public final boolean initGraphics() {
		String org;

		try {
			org = Locale.getDefault().toString();
			// Only the language part of the locale string is compared, so "ur_PK" becomes "ur". A
			// string shorter than 2 becomes empty and gives the left-to-right value.
			if (org.length() >= 2) org = org.substring(0, 2);
			else org = "";

			// Arabic, Persian, Hebrew (under the old code iw) and Urdu use direction 3; all other
			// locales use 1.
			if (org.equals("ar") || org.equals("fa") || org.equals("iw") || org.equals("ur")) layoutDirection = 3;
			else layoutDirection = 1;
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargaMotorGrafico->Idiomas.ObtIdioActDef()", Log.getStackTraceString(e));
		}

		try {
			// Fresh maps are made on each rebuild, so ids from the last layout, including cells of
			// a longer operand, are discarded.
			viewIds = new HashMap<>();
			idToViewName = new HashMap<>();

			// Control ids 0 to 11 equal the action numbers that handleAction understands.
			viewIds.put("ivImgBtVolInfo", 0);
			idToViewName.put(0, "ivImgBtVolInfo");

			viewIds.put("ivImgBtVolMusic", 1);
			idToViewName.put(1, "ivImgBtVolMusic");

			viewIds.put("ivImgBtValorarApp", 2);
			idToViewName.put(2, "ivImgBtValorarApp");

			viewIds.put("ivImgBtInfoApp", 3);
			idToViewName.put(3, "ivImgBtInfoApp");

			viewIds.put("ivImgBtSalirApp", 4);
			idToViewName.put(4, "ivImgBtSalirApp");

			viewIds.put("ivImgSiguiente", 5);
			idToViewName.put(5, "ivImgSiguiente");

			viewIds.put("ivBtCambConfigGame", 6);
			idToViewName.put(6, "ivBtCambConfigGame");

			viewIds.put("ivBtVerHistorial", 7);
			idToViewName.put(7, "ivBtVerHistorial");

			viewIds.put("ivBtMasDig", 8);
			idToViewName.put(8, "ivBtMasDig");

			viewIds.put("ivBtMenosDig", 9);
			idToViewName.put(9, "ivBtMenosDig");

			viewIds.put("ivBtCambCalPantalla", 10);
			idToViewName.put(10, "ivBtCambCalPantalla");

			viewIds.put("ivBtCambIncognitaPantalla", 11);
			idToViewName.put(11, "ivBtCambIncognitaPantalla");

			// The engine is built after ids 0 to 11 and before the text map, so generateViewRefs
			// can add ids from 12 up to the image maps just created.
			initGameEngine(digitCount);

			textViewIds = new HashMap<>();
			textIdToViewName = new HashMap<>();

			// Each digit button id equals its digit, which setDigitButtonsVisible, setDigitLabels
			// and handleDigitClick rely on.
			textViewIds.put("btTvNRef0", 0);
			textIdToViewName.put(0, "btTvNRef0");

			textViewIds.put("btTvNRef1", 1);
			textIdToViewName.put(1, "btTvNRef1");

			textViewIds.put("btTvNRef2", 2);
			textIdToViewName.put(2, "btTvNRef2");

			textViewIds.put("btTvNRef3", 3);
			textIdToViewName.put(3, "btTvNRef3");

			textViewIds.put("btTvNRef4", 4);
			textIdToViewName.put(4, "btTvNRef4");

			textViewIds.put("btTvNRef5", 5);
			textIdToViewName.put(5, "btTvNRef5");

			textViewIds.put("btTvNRef6", 6);
			textIdToViewName.put(6, "btTvNRef6");

			textViewIds.put("btTvNRef7", 7);
			textIdToViewName.put(7, "btTvNRef7");

			textViewIds.put("btTvNRef8", 8);
			textIdToViewName.put(8, "btTvNRef8");

			textViewIds.put("btTvNRef9", 9);
			textIdToViewName.put(9, "btTvNRef9");

			textViewIds.put("tvNumDigAct", 10);
			textIdToViewName.put(10, "tvNumDigAct");

			textViewIds.put("tvInfoNumFallosPerm", 11);
			textIdToViewName.put(11, "tvInfoNumFallosPerm");

			textViewIds.put("tvInfoTimeMaxPerm", 12);
			textIdToViewName.put(12, "tvInfoTimeMaxPerm");

			// Result buttons take 13 to 16 in order, so handleResultClick can add correctIndex to
			// the first one's id.
			textViewIds.put("tvBtResulFacil0", 13);
			textIdToViewName.put(13, "tvBtResulFacil0");

			textViewIds.put("tvBtResulFacil1", 14);
			textIdToViewName.put(14, "tvBtResulFacil1");

			textViewIds.put("tvBtResulFacil2", 15);
			textIdToViewName.put(15, "tvBtResulFacil2");

			textViewIds.put("tvBtResulFacil3", 16);
			textIdToViewName.put(16, "tvBtResulFacil3");

			// The graphics engine is created once and kept across rebuilds; its init receives the
			// sizes of both maps.
			setupScreen();

			if (screen != null && screen.init(viewIds.size(), textViewIds.size())) {
				// Shrinks the image scale to 95 percent with integer math; for example, 100
				// becomes 95.
				screen.setScale(screen.imageScale * 95 / 100);

				// The engine type is set again for non-negative modes; negative modes keep the
				// type chosen in initGameEngine.
				if (this.gameMode == 1) {
					engine.setGameType(1);
				} else if (gameMode == 2) {
					engine.setGameType(2);
				} else if (gameMode == 0) {
					engine.setGameType(0);
				} else if (gameMode == 3) {
					engine.setGameType(3);
				} else if (gameMode == 4) {
					engine.setGameType(4);
				}

				if (incognitoMode == 0) engine.setRandomHiding(false);
				else engine.setRandomHiding(true);

				screen.setImageResource((Integer) viewIds.get("ivBtCambConfigGame"), R.drawable.bt_config);
				screen.scaleImage((Integer) viewIds.get("ivBtCambConfigGame"));
				// Config and history sit side by side at the left of the top edge.
				screen.setImagePosition((Integer) viewIds.get("ivBtCambConfigGame"), 0, 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivBtVerHistorial"), R.drawable.bt_history);
				screen.scaleImage((Integer) viewIds.get("ivBtVerHistorial"));
				screen.setImagePosition((Integer) viewIds.get("ivBtVerHistorial"), screen.getImageWidth((Integer) viewIds.get("ivBtCambConfigGame")), 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgBtVolInfo"), R.drawable.bt_help);
				screen.scaleImage((Integer) viewIds.get("ivImgBtVolInfo"));
				// Five buttons line the right of the top edge at the screen width minus 5, 4, 3, 2
				// and 1 times each one's own width. With 100 px buttons on a 1000 px screen, they
				// start at 500, 600, 700, 800 and 900.
				screen.setImagePosition((Integer) viewIds.get("ivImgBtVolInfo"), screen.getWidth() - screen.getImageWidth((Integer) viewIds.get("ivImgBtVolInfo")) * 5, 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgBtVolMusic"), R.drawable.bt_volume);
				screen.scaleImage((Integer) viewIds.get("ivImgBtVolMusic"));
				screen.setImagePosition((Integer) viewIds.get("ivImgBtVolMusic"), screen.getWidth() - screen.getImageWidth((Integer) viewIds.get("ivImgBtVolMusic")) * 4, 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgBtValorarApp"), R.drawable.bt_rate);
				screen.scaleImage((Integer) viewIds.get("ivImgBtValorarApp"));
				screen.setImagePosition((Integer) viewIds.get("ivImgBtValorarApp"), screen.getWidth() - screen.getImageWidth((Integer) viewIds.get("ivImgBtValorarApp")) * 3, 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgBtInfoApp"), R.drawable.bt_info);
				screen.scaleImage((Integer) viewIds.get("ivImgBtInfoApp"));
				screen.setImagePosition((Integer) viewIds.get("ivImgBtInfoApp"), screen.getWidth() - screen.getImageWidth((Integer) viewIds.get("ivImgBtInfoApp")) * 2, 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgBtSalirApp"), R.drawable.bt_exit);
				screen.scaleImage((Integer) viewIds.get("ivImgBtSalirApp"));
				screen.setImagePosition((Integer) viewIds.get("ivImgBtSalirApp"), screen.getWidth() - screen.getImageWidth((Integer) viewIds.get("ivImgBtSalirApp")), 0, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgSiguiente"), R.drawable.bt_next);
				screen.scaleImage((Integer) viewIds.get("ivImgSiguiente"));
				// The next button is centred horizontally, with its top at height minus
				// height/3.5; a 1000 px screen gives 714.
				screen.setImagePosition((Integer) viewIds.get("ivImgSiguiente"), screen.getWidth() / 2 - screen.getImageWidth((Integer) viewIds.get("ivImgSiguiente")) / 2, (int) (screen.getHeight() - screen.getHeight() / 3.5f), layoutDirection);

				// The digit block is centred horizontally. Example: with 3 digits and cell width
				// d, the left edge is at half the width minus 1.5 d. The single-line
				// layout starts 3.5 d left of centre, one third of the way down.
				int d = screen.getImageWidth((Integer) viewIds.get("ivImgF1Dig0")) * screen.imageScale / 100;
				// Digit counts outside 1 to 5 position nothing here.
				if (digitCount == 1 && engine.singleLine == false) positionDigits(screen.getWidth() / 2 - (d / 2), screen.getHeight() / 4);
				else if (digitCount == 1 && engine.singleLine == true) positionDigits(screen.getWidth() / 2 - (int) (d * 3.5), screen.getHeight() / 3);

				if (digitCount == 2) positionDigits(screen.getWidth() / 2 - (d), screen.getHeight() / 4);
				if (digitCount == 3) positionDigits(screen.getWidth() / 2 - (3 * d / 2), screen.getHeight() / 4);
				if (digitCount == 4) positionDigits(screen.getWidth() / 2 - (4 * d / 2), screen.getHeight() / 4);
				if (digitCount == 5) positionDigits(screen.getWidth() / 2 - (5 * d / 2), screen.getHeight() / 4);

				screen.setTextBackground((Integer) textViewIds.get("tvNumDigAct"), R.drawable.digits_bg);
				screen.setTextFont((Integer) textViewIds.get("tvNumDigAct"));
				screen.setTextSize((Integer) textViewIds.get("tvNumDigAct"), 25);
				screen.centerText((Integer) textViewIds.get("tvNumDigAct"));
				// In mode 4 the counter shows the multiplier digit, with -1 shown as "-"; other
				// modes show digitCount.
				if (this.gameMode == 4) {
					if (initialDigit == -1) screen.setText("-", (Integer) textViewIds.get("tvNumDigAct"));
					else screen.setText(String.valueOf(initialDigit), (Integer) textViewIds.get("tvNumDigAct"));
				} else {
					screen.setText(String.valueOf(digitCount), (Integer) textViewIds.get("tvNumDigAct"));
				}

				screen.scaleText((Integer) textViewIds.get("tvNumDigAct"));
				// The counter is centred just below the top bar, whose height is taken from the
				// exit button. The more button starts at the counter's right edge, and the less
				// button ends at its left edge.
				screen.setTextPosition((Integer) textViewIds.get("tvNumDigAct"), screen.getWidth() / 2 - (screen.getTextWidth((Integer) textViewIds.get("tvNumDigAct")) / 2), screen.getImageHeight((Integer) viewIds.get("ivImgBtSalirApp")), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivBtMasDig"), R.drawable.bt_more_digits);
				screen.scaleImage((Integer) viewIds.get("ivBtMasDig"));
				screen.setImagePosition((Integer) viewIds.get("ivBtMasDig"), screen.getWidth() / 2 + (screen.getTextWidth((Integer) textViewIds.get("tvNumDigAct")) / 2), screen.getImageHeight((Integer) viewIds.get("ivImgBtSalirApp")), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivBtMenosDig"), R.drawable.bt_less_digits);
				screen.scaleImage((Integer) viewIds.get("ivBtMenosDig"));
				screen.setImagePosition((Integer) viewIds.get("ivBtMenosDig"), screen.getWidth() / 2 - (screen.getTextWidth((Integer) textViewIds.get("tvNumDigAct")) / 2 + screen.getImageWidth((Integer) viewIds.get("ivImgBtSalirApp"))), screen.getImageHeight((Integer) viewIds.get("ivImgBtSalirApp")), layoutDirection);

				// The mode icon follows gameMode; negative modes set no icon here.
				if (this.gameMode == 0) {
					screen.setImageResource((Integer) viewIds.get("ivBtCambCalPantalla"), R.drawable.mode0);
				} else if (this.gameMode == 1) {
					screen.setImageResource((Integer) viewIds.get("ivBtCambCalPantalla"), R.drawable.mode1);
				} else if (this.gameMode == 2) {
					screen.setImageResource((Integer) viewIds.get("ivBtCambCalPantalla"), R.drawable.mode2);
				} else if (this.gameMode == 3) {
					screen.setImageResource((Integer) viewIds.get("ivBtCambCalPantalla"), R.drawable.mode3);
				} else if (this.gameMode == 4) {
					screen.setImageResource((Integer) viewIds.get("ivBtCambCalPantalla"), R.drawable.mode4);
				}

				screen.scaleImage((Integer) viewIds.get("ivBtCambCalPantalla"));
				screen.setImagePosition((Integer) viewIds.get("ivBtCambCalPantalla"), 10, (int) (screen.getImageHeight((Integer) viewIds.get("ivImgBtSalirApp")) * 1.5), layoutDirection);

				// The right-hand button shows the incognito state in modes 0 to 2, a mode 3
				// variant of it in mode 3, and the table order in mode 4. Modes 3 and 4 also
				// switch the container background to the board.
				if (this.gameMode == 0 || this.gameMode == 1 || this.gameMode == 2) {
					if (incognitoMode == 0) screen.setImageResource((Integer) viewIds.get("ivBtCambIncognitaPantalla"), R.drawable.incog_off);
					else screen.setImageResource((Integer) viewIds.get("ivBtCambIncognitaPantalla"), R.drawable.incog_on);
				} else if (this.gameMode == 3) {
					screen.container.setBackgroundResource(R.drawable.board_bg);

					if (incognitoMode == 0) screen.setImageResource((Integer) viewIds.get("ivBtCambIncognitaPantalla"), R.drawable.incog_off_m3);
					else screen.setImageResource((Integer) viewIds.get("ivBtCambIncognitaPantalla"), R.drawable.incog_on_m3);
				} else if (this.gameMode == 4) {
					screen.container.setBackgroundResource(R.drawable.board_bg);

					if (randomTable == false) screen.setImageResource((Integer) viewIds.get("ivBtCambIncognitaPantalla"), R.drawable.table_sequential);
					else screen.setImageResource((Integer) viewIds.get("ivBtCambIncognitaPantalla"), R.drawable.table_random);
				}

				screen.scaleImage((Integer) viewIds.get("ivBtCambIncognitaPantalla"));
				screen.setImagePosition((Integer) viewIds.get("ivBtCambIncognitaPantalla"), screen.getWidth() - screen.getImageWidth((Integer) viewIds.get("ivBtCambIncognitaPantalla")) - 10, (int) (screen.getImageHeight((Integer) viewIds.get("ivImgBtSalirApp")) * 1.5), layoutDirection);

				screen.setTextBackground(0, R.drawable.digit_bg);
				screen.setTextBackground(1, R.drawable.digit_bg);
				screen.setTextBackground(2, R.drawable.digit_bg);
				screen.setTextBackground(3, R.drawable.digit_bg);
				screen.setTextBackground(4, R.drawable.digit_bg);
				screen.setTextBackground(5, R.drawable.digit_bg);
				screen.setTextBackground(6, R.drawable.digit_bg);
				screen.setTextBackground(7, R.drawable.digit_bg);
				screen.setTextBackground(8, R.drawable.digit_bg);
				screen.setTextBackground(9, R.drawable.digit_bg);

				screen.setTextFont(0);
				screen.setTextFont(1);
				screen.setTextFont(2);
				screen.setTextFont(3);
				screen.setTextFont(4);
				screen.setTextFont(5);
				screen.setTextFont(6);
				screen.setTextFont(7);
				screen.setTextFont(8);
				screen.setTextFont(9);

				// 50 / 1.3f is about 38.46, which is truncated to 38.
				screen.setTextSize(0, (int) (50 / 1.3f));
				screen.setTextSize(1, (int) (50 / 1.3f));
				screen.setTextSize(2, (int) (50 / 1.3f));
				screen.setTextSize(3, (int) (50 / 1.3f));
				screen.setTextSize(4, (int) (50 / 1.3f));
				screen.setTextSize(5, (int) (50 / 1.3f));
				screen.setTextSize(6, (int) (50 / 1.3f));
				screen.setTextSize(7, (int) (50 / 1.3f));
				screen.setTextSize(8, (int) (50 / 1.3f));
				screen.setTextSize(9, (int) (50 / 1.3f));

				screen.centerText(0);
				screen.centerText(1);
				screen.centerText(2);
				screen.centerText(3);
				screen.centerText(4);
				screen.centerText(5);
				screen.centerText(6);
				screen.centerText(7);
				screen.centerText(8);
				screen.centerText(9);

				screen.setTextPadding(0, 15, 15);
				screen.setTextPadding(1, 15, 15);
				screen.setTextPadding(2, 15, 15);
				screen.setTextPadding(3, 15, 15);
				screen.setTextPadding(4, 15, 15);
				screen.setTextPadding(5, 15, 15);
				screen.setTextPadding(6, 15, 15);
				screen.setTextPadding(7, 15, 15);
				screen.setTextPadding(8, 15, 15);
				screen.setTextPadding(9, 15, 15);

				// Labels are set before the buttons are scaled and measured for positioning.
				setDigitLabels();

				screen.scaleText(0);
				screen.scaleText(1);
				screen.scaleText(2);
				screen.scaleText(3);
				screen.scaleText(4);
				screen.scaleText(5);
				screen.scaleText(6);
				screen.scaleText(7);
				screen.scaleText(8);
				screen.scaleText(9);

				// Digit buttons form two centred rows of five: 0 to 4 above and 5 to 9 below, at x
				// = width/2 - w/2 + k*w for k = -2 to 2. A width of 1000 with 100 px buttons gives
				// 250, 350, 450, 550 and 650. The lower row's top is at height - height/7, and the
				// upper row sits one button height above it.
				screen.setTextPosition(0, screen.getWidth() / 2 - screen.getTextWidth(0) / 2 - screen.getTextWidth(0) * 2, screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(0), layoutDirection);
				screen.setTextPosition(1, screen.getWidth() / 2 - screen.getTextWidth(1) / 2 - screen.getTextWidth(1), screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(1), layoutDirection);
				screen.setTextPosition(2, screen.getWidth() / 2 - screen.getTextWidth(2) / 2, screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(2), layoutDirection);
				screen.setTextPosition(3, screen.getWidth() / 2 - screen.getTextWidth(3) / 2 + screen.getTextWidth(3), screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(3), layoutDirection);
				screen.setTextPosition(4, screen.getTextWidth(4) * 2 + (screen.getWidth() / 2 - screen.getTextWidth(4) / 2), screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(4), layoutDirection);
				screen.setTextPosition(5, screen.getWidth() / 2 - screen.getTextWidth(5) / 2 - screen.getTextWidth(5) * 2, screen.getHeight() - screen.getHeight() / 7, layoutDirection);
				screen.setTextPosition(6, screen.getWidth() / 2 - screen.getTextWidth(6) / 2 - screen.getTextWidth(6), screen.getHeight() - screen.getHeight() / 7, layoutDirection);
				screen.setTextPosition(7, screen.getWidth() / 2 - screen.getTextWidth(7) / 2, screen.getHeight() - screen.getHeight() / 7, layoutDirection);
				screen.setTextPosition(8, screen.getWidth() / 2 - screen.getTextWidth(8) / 2 + screen.getTextWidth(8), screen.getHeight() - screen.getHeight() / 7, layoutDirection);
				screen.setTextPosition(9, screen.getTextWidth(9) * 2 + (screen.getWidth() / 2 - screen.getTextWidth(9) / 2), screen.getHeight() - screen.getHeight() / 7, layoutDirection);

				screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil0"), R.drawable.result_bg);
				screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil1"), R.drawable.result_bg);
				screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil2"), R.drawable.result_bg);
				screen.setTextBackground((Integer) textViewIds.get("tvBtResulFacil3"), R.drawable.result_bg);

				screen.setTextFont((Integer) textViewIds.get("tvBtResulFacil0"));
				screen.setTextFont((Integer) textViewIds.get("tvBtResulFacil1"));
				screen.setTextFont((Integer) textViewIds.get("tvBtResulFacil2"));
				screen.setTextFont((Integer) textViewIds.get("tvBtResulFacil3"));

				screen.setTextSize((Integer) textViewIds.get("tvBtResulFacil0"), 50);
				screen.setTextSize((Integer) textViewIds.get("tvBtResulFacil1"), 50);
				screen.setTextSize((Integer) textViewIds.get("tvBtResulFacil2"), 50);
				screen.setTextSize((Integer) textViewIds.get("tvBtResulFacil3"), 50);

				screen.centerText((Integer) textViewIds.get("tvBtResulFacil0"));
				screen.centerText((Integer) textViewIds.get("tvBtResulFacil1"));
				screen.centerText((Integer) textViewIds.get("tvBtResulFacil2"));
				screen.centerText((Integer) textViewIds.get("tvBtResulFacil3"));

				screen.setTextPadding((Integer) textViewIds.get("tvBtResulFacil0"), 50, 50);
				screen.setTextPadding((Integer) textViewIds.get("tvBtResulFacil1"), 50, 50);
				screen.setTextPadding((Integer) textViewIds.get("tvBtResulFacil2"), 50, 50);
				screen.setTextPadding((Integer) textViewIds.get("tvBtResulFacil3"), 50, 50);

				screen.setText("?", (Integer) textViewIds.get("tvBtResulFacil0"));
				screen.setText("?", (Integer) textViewIds.get("tvBtResulFacil1"));
				screen.setText("?", (Integer) textViewIds.get("tvBtResulFacil2"));
				screen.setText("?", (Integer) textViewIds.get("tvBtResulFacil3"));

				screen.scaleText((Integer) textViewIds.get("tvBtResulFacil0"));
				screen.scaleText((Integer) textViewIds.get("tvBtResulFacil1"));
				screen.scaleText((Integer) textViewIds.get("tvBtResulFacil2"));
				screen.scaleText((Integer) textViewIds.get("tvBtResulFacil3"));

				// Result buttons form a 2 by 2 grid around the quarter lines. Buttons 0 and 2 sit
				// at width/4 - w/2 + 20, and buttons 1 and 3 at three quarters of the width minus
				// w/2, with 0 and 1 one button height above 2 and 3. Positions use the width of
				// button 0 and the height of button 3.
				screen.setTextPosition((Integer) textViewIds.get("tvBtResulFacil0"), screen.getWidth() / 4 - screen.getTextWidth((Integer) textViewIds.get("tvBtResulFacil0")) / 2 + 20, screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight((Integer) textViewIds.get("tvBtResulFacil3")), layoutDirection);
				screen.setTextPosition((Integer) textViewIds.get("tvBtResulFacil1"), screen.getWidth() - screen.getWidth() / 4 - screen.getTextWidth((Integer) textViewIds.get("tvBtResulFacil0")) / 2, screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight((Integer) textViewIds.get("tvBtResulFacil3")), layoutDirection);
				screen.setTextPosition((Integer) textViewIds.get("tvBtResulFacil2"), screen.getWidth() / 4 - screen.getTextWidth((Integer) textViewIds.get("tvBtResulFacil0")) / 2 + 20, screen.getHeight() - screen.getHeight() / 7, layoutDirection);
				screen.setTextPosition((Integer) textViewIds.get("tvBtResulFacil3"), screen.getWidth() - screen.getWidth() / 4 - screen.getTextWidth((Integer) textViewIds.get("tvBtResulFacil0")) / 2, screen.getHeight() - screen.getHeight() / 7, layoutDirection);

				screen.setTextBackground((Integer) textViewIds.get("tvInfoTimeMaxPerm"), R.drawable.label_bg);
				screen.setTextFont((Integer) textViewIds.get("tvInfoTimeMaxPerm"));
				screen.setTextSize((Integer) textViewIds.get("tvInfoTimeMaxPerm"), 25);
				screen.centerText((Integer) textViewIds.get("tvInfoTimeMaxPerm"));
				// An untimed configuration shows T: -1 here, but startGame hides this label in
				// that case.
				screen.setText(String.valueOf("T: " + timeLimit), (Integer) textViewIds.get("tvInfoTimeMaxPerm"));
				screen.scaleText((Integer) textViewIds.get("tvInfoTimeMaxPerm"));
				// The time label sits at the left edge above the upper digit row, and the fail
				// label mirrors it at the right.
				screen.setTextPosition((Integer) textViewIds.get("tvInfoTimeMaxPerm"), 0, screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(0) - screen.getTextHeight((Integer) textViewIds.get("tvInfoTimeMaxPerm")), layoutDirection);

				screen.setTextBackground((Integer) textViewIds.get("tvInfoNumFallosPerm"), R.drawable.label_bg);
				screen.setTextFont((Integer) textViewIds.get("tvInfoNumFallosPerm"));
				screen.setTextSize((Integer) textViewIds.get("tvInfoNumFallosPerm"), 25);
				screen.centerText((Integer) textViewIds.get("tvInfoNumFallosPerm"));
				screen.setText("F: " + failCount + "/" + maxFails, (Integer) textViewIds.get("tvInfoNumFallosPerm"));
				screen.scaleText((Integer) textViewIds.get("tvInfoNumFallosPerm"));
				screen.setTextPosition((Integer) textViewIds.get("tvInfoNumFallosPerm"), screen.getWidth() - screen.getTextWidth((Integer) textViewIds.get("tvInfoNumFallosPerm")), screen.getHeight() - screen.getHeight() / 7 - screen.getTextHeight(0) - screen.getTextHeight((Integer) textViewIds.get("tvInfoNumFallosPerm")), layoutDirection);

				// The visible input is set again after the rebuild to match inputMode.
				if (inputMode == 0) {
					setDigitButtonsVisible(false);
					setResultButtonsVisible(true);
				} else if (inputMode == 1) {
					setDigitButtonsVisible(true);
					setResultButtonsVisible(false);
				}

				// Negative modes fix one digit, so the digit counter and its two buttons are
				// hidden.
				if (inputMode == 0 && gameMode < 0) {
					screen.setTextVisible((Integer) textViewIds.get("tvNumDigAct"), false);
					screen.setImageVisible((Integer) viewIds.get("ivBtMasDig"), false);
					screen.setImageVisible((Integer) viewIds.get("ivBtMenosDig"), false);
				}

				// Action 5, the next button's action, checks the network and starts a round.
				handleAction(5);

				return true;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargaMotorGrafico", Log.getStackTraceString(e));
		}

		return false;
	}

	/**
	 * Creates the SoundPlayer once with a fresh pool and loads the win and fail sounds from assets
	 * under their names. Both are then raised to 100 through setSoundVolume, and the music is
	 * loaded. Returns true when the player exists and these steps did not throw. A missing asset
	 * returns false and skips the music.
	 */
	public final boolean initSound() {
		Context context = activity;
		SoundPlayer mla;

		try {
			if (soundPlayer == null) {
				mla = new SoundPlayer();
				// The new player starts with no pool and no loaded sounds, before createPool makes
				// one.
				mla.pool = null;
				mla.loaded = 0;
				try {
					mla.clear();
					SoundPool pool = (SoundPool) mla.pool;
					if (pool != null) {
						pool.release();
						mla.pool = null;
					}
				} catch (Exception e) {
					ErrorLogger.logError("Error_MyLibG_MLA_SoundPool:ResetSP", Log.getStackTraceString(e));
				}

				try {
					mla.createPool();
				} catch (Exception e) {
					ErrorLogger.logError("Error_MyLibG_MLA_SoundPool:MLA_SoundPool", Log.getStackTraceString(e));
				}
				soundPlayer = mla;
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargaSonido->audio", Log.getStackTraceString(e));
		}

		try {
			if (soundPlayer != null) {
				soundPlayer.load(context.getAssets().openFd("audio/sound_win.mp3"), "SonidoAcierto", soundVolume);
				soundPlayer.load(context.getAssets().openFd("audio/sound_fallo.mp3"), "SonidoFallo", soundVolume);

				// The sounds load at the stored soundVolume; this call then stores 100 and applies
				// it to both.
				setSoundVolume(100.0f);

				loadMusic();

				return true;
			}
			return false;
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniCargaSonido", Log.getStackTraceString(e));
			return false;
		}
	}

	/**
	 * Creates the graphics engine once for the host activity and container; later calls keep the
	 * existing one.
	 */
	public final void setupScreen() {
		try {
			if (screen == null) {
				screen = new GameGraphicsEngine(this, activity, layoutId);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniMotorJuego", Log.getStackTraceString(e));
		}
	}

	/**
	 * Places the sign and every digit cell for the current digit count, with (ixd, ixy) as the
	 * top-left of the leftmost operand cell. The offset is also stored in the engine, where
	 * refreshDigits reads it for the equals bar. In the stacked layout, operand cells run from the
	 * highest index at ixd to index 0 at the right. The result row has one extra cell one step to
	 * the left, and the sign sits one step left of the operands, half a row down.
	 */
	public final void positionDigits(int ixd, int ixy) {
		try {
			engine.setOffset(ixd, ixy);

			screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
			screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
			// Cells are spaced at two thirds of the blank image's scaled size, so neighbouring
			// images overlap; a scaled width of 90 gives a spacing of 60.
			digitWidth = (int) (screen.getImageWidth((Integer) viewIds.get("ivImgF1Dig0")) / 1.5f);

			digitHeight = (int) (screen.getImageHeight((Integer) viewIds.get("ivImgF1Dig0")) / 1.5f);

			if (engine.getDigitCount() == 1) {
				// In the stacked layout, row 2 is one step below row 1, and row 3 goes at the
				// height that LayoutMath.offset returns for digitHeight, 2, ixy and 15.
				if (!engine.singleLine) {
					screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig0"), ixd, ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgF2Dig0"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF2Dig0"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig0"), ixd, digitHeight + ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgF3Dig1"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF3Dig1"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig1"), ixd - digitWidth, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgF3Dig0"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF3Dig0"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig0"), ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgSigCal"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgSigCal"));
					screen.setImagePosition((Integer) viewIds.get("ivImgSigCal"), ixd - digitWidth, ixy + digitHeight / 2, layoutDirection);
				} else if (engine.singleLine) {
					screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig0"), ixd, ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgF2Dig0"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF2Dig0"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig0"), digitWidth * 2 + ixd, ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgF3Dig1"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF3Dig1"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig1"), digitWidth * 4 + ixd, ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgF3Dig0"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgF3Dig0"));
					screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig0"), digitWidth * 5 + ixd, ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgSigCal"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgSigCal"));
					screen.setImagePosition((Integer) viewIds.get("ivImgSigCal"), digitWidth + ixd, ixy, layoutDirection);

					screen.setImageResource((Integer) viewIds.get("ivImgSigIgual"), R.drawable.digit_blank);
					screen.scaleImage((Integer) viewIds.get("ivImgSigIgual"));
					screen.setImagePosition((Integer) viewIds.get("ivImgSigIgual"), digitWidth * 3 + ixd, ixy, layoutDirection);
				}
			} else if (engine.getDigitCount() == 2) {
				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig1"), ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig0"), digitWidth + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig1"), ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig0"), digitWidth + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig2"), ixd - digitWidth, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig1"), ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig0"), digitWidth + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgSigCal"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgSigCal"));
				screen.setImagePosition((Integer) viewIds.get("ivImgSigCal"), ixd - digitWidth, ixy + digitHeight / 2, layoutDirection);
			} else if (engine.getDigitCount() == 3) {
				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig2"), ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig1"), digitWidth + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig0"), digitWidth * 2 + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig2"), ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig1"), digitWidth + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig0"), digitWidth * 2 + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig3"), ixd - digitWidth, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig2"), ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig1"), digitWidth + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig0"), digitWidth * 2 + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgSigCal"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgSigCal"));
				screen.setImagePosition((Integer) viewIds.get("ivImgSigCal"), ixd - digitWidth, ixy + digitHeight / 2, layoutDirection);
			} else if (engine.getDigitCount() == 4) {
				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig3"), ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig2"), digitWidth + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig1"), digitWidth * 2 + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig0"), digitWidth * 3 + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig3"), ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig2"), digitWidth + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig1"), digitWidth * 2 + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig0"), digitWidth * 3 + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig4"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig4"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig4"), ixd - digitWidth, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig3"), ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig2"), digitWidth + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig1"), digitWidth * 2 + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig0"), digitWidth * 3 + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgSigCal"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgSigCal"));
				screen.setImagePosition((Integer) viewIds.get("ivImgSigCal"), ixd - digitWidth, ixy + digitHeight / 2, layoutDirection);
			} else if (engine.getDigitCount() == 5) {
				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig4"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig4"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig4"), ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig3"), digitWidth + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig2"), digitWidth * 2 + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig1"), digitWidth * 3 + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF1Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF1Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF1Dig0"), digitWidth * 4 + ixd, ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig4"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig4"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig4"), ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig3"), digitWidth + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig2"), digitWidth * 2 + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig1"), digitWidth * 3 + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF2Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF2Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF2Dig0"), digitWidth * 4 + ixd, digitHeight + ixy, layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig5"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig5"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig5"), ixd - digitWidth, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig4"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig4"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig4"), ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig3"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig3"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig3"), digitWidth + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig2"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig2"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig2"), digitWidth * 2 + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig1"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig1"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig1"), digitWidth * 3 + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgF3Dig0"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgF3Dig0"));
				screen.setImagePosition((Integer) viewIds.get("ivImgF3Dig0"), digitWidth * 4 + ixd, LayoutMath.offset(digitHeight, 2, ixy, 15), layoutDirection);

				screen.setImageResource((Integer) viewIds.get("ivImgSigCal"), R.drawable.digit_blank);
				screen.scaleImage((Integer) viewIds.get("ivImgSigCal"));
				screen.setImagePosition((Integer) viewIds.get("ivImgSigCal"), ixd - digitWidth, ixy + digitHeight / 2, layoutDirection);
			}
		} catch (Exception e) {
			ErrorLogger.logError("Error_MJGameMates:IniPosRefDigCal", Log.getStackTraceString(e));
		}
	}
}
