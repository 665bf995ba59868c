package ads.autopublish;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.ErrorLogger;
import analytics.AnalyticsHolder;
import theteacher.additionandsubstraction.InterfazJuego;

/**
 * Background worker. taskType 0 plays the countdown voice prompts, 1 loads a new game
 * configuration, and any other value polls the game timer. It sleeps on its own thread, and
 * handles UI work by posting to handlers.
 */
public final class TaskThread extends Thread{
	//. Tipo de hilo (0=Next punto, 1=Cargar nuevo juego, otro=Tiempo)
	public final int taskType;
	public final GameController game;
	//------------------------------------------------------------------------------------------------------------
	public TaskThread(GameController inGame, int taskType) {
		this.taskType = taskType;
		this.game = inGame;
	}
	//:::::::::::::::::::::::::::::::::::::
	//.:::::::::::::::: HILO MAESTRO ::::::::::::::::::::::
	@Override
	public void run() {
		//. Dependiendo del tipo de hilo, se ejecuta un evento u otro
		switch(this.taskType) {
		case 0: //Next punto
			//. Iniciar control de mensajes de voz
			GameController threadRefer = this.game;
			// The flag can be cleared from another thread to stop the remaining prompts. Each
			// prompt is checked only after the one-second sleep that follows the previous prompt.
			threadRefer.nextPending = true;
			//. Reproducir mensajes, uno por segundo mientras siga pendiente
			if (threadRefer.soundPlayer!=null) {
				threadRefer.soundPlayer.play("SVDig1");
				SystemClock.sleep(1000);
				if (threadRefer.nextPending) {
					threadRefer.soundPlayer.play("SVDig2");
					SystemClock.sleep(1000);
				}
				if (threadRefer.nextPending) {
					threadRefer.soundPlayer.play("SVDig3");
					SystemClock.sleep(1000);
				}
				if (threadRefer.nextPending) {
					threadRefer.soundPlayer.play("SVDig4");
					SystemClock.sleep(1000);
				}
				if (threadRefer.nextPending) {
					threadRefer.soundPlayer.play("SVDig5");
				}
			}
			//. Desactivar flag de siguiente punto pendiente
			threadRefer.nextPending = false;
			break;
		case 1: //Cargar nuevo juego
			GameController threadRefer2 = this.game;
			//. Leer números según tipo juego
			threadRefer2.gameDataLoader.setLanguage(threadRefer2.savedConfigIndex);
			threadRefer2.language = threadRefer2.gameDataLoader.getNomenclature();
			threadRefer2.gameDataLoader.reloadElement(threadRefer2.savedConfigIndex);
			//. Registrar cambio de idioma
			String nameLanguage = threadRefer2.language;
			try {
				AppManager holder = InterfazJuego.gameHolder;
				if (holder!=null && holder.analytics!=null) {
					String nomGame = "CambIdiomaGame";
					AnalyticsHolder managerInfo = holder.analytics;
					if (managerInfo!=null) {
						try {
							Bundle bundle = new Bundle();
							bundle.putString("PulsoCambIdiomaGame", nameLanguage);
							((FirebaseAnalytics) managerInfo.instance).logEvent(nomGame, bundle);
						} catch(Exception e) {Log.getStackTraceString(e); ErrorLogger.logIgnored();}
					}
				}
			} catch(Exception e) {ErrorLogger.logError("Error_InterfazJuego:InfoSegui2 -> NombEvent:CambIdiomaGame", Log.getStackTraceString(e));}
			//. Obtener nombre elementos
			threadRefer2.handler.post(threadRefer2::setDigitLabels);
			//. Esperar a que terminen las descargas de imágenes (máximo 30 esperas)
			int i1 = 0;
			ElementConfigLoader loader;
			while (
			((loader=threadRefer2.gameDataLoader)!=null?loader.imageCount:0)>0 && i1<30) {
				int miliSleep = 500;
				SystemClock.sleep(miliSleep);
				i1 += 1;
			}
			//. Esperar 2 segundos más
			SystemClock.sleep(2000);
			int id_NewPoint = -36;
			threadRefer2.handleEvent(id_NewPoint);
			// The timer task is posted to the handler so it runs on the handler's thread, not this
			// one.
			threadRefer2.handler.post(threadRefer2.timerTask1);
			break;
		default: //Pintar tiempo del sistema y controlar el tiempo de juego
			GameController threadRefer3 = this.game;
			try {
				//. Esperar a que se genere el primer caso de juego
				int ive = 0;
				int valor;
				// Waits for the UI to be ready for at most 12 polls of 250 ms, which is 3 s. If it
				// never becomes ready, the loop below doesn't run.
				while (!threadRefer3.uiReady && ive<12) {
					ive += 1;
					valor = 250;
					SystemClock.sleep(valor);
				}
				//. Comprobar el tiempo mientras el juego esté activo
				while (threadRefer3.uiReady && !threadRefer3.roundOver && threadRefer3.timedMode && threadRefer3.timerRunning) {
					//. Comprobación de tiempo de juego
					if ((valor = threadRefer3.checkTimer())==1) {threadRefer3.timerHandler.post(threadRefer3.timerTask2);}
					else if (valor==2) {threadRefer3.timerHandler.post(threadRefer3.timerTask3);}
					valor = 250;
					SystemClock.sleep(valor);
				}
			} catch(Exception e) {ErrorLogger.logError("Error_MJGameMates:HTranscurrirTiempoGame", Log.getStackTraceString(e));}
			break;
		}
		
	}
	//:::::::::::::::::::::::::::::::::::::
}
