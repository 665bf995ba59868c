package ads.autopublish;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import logging.ErrorLogger;
import l.A0_2;
import l.p0_2;

/**
 * switchLabel picks the behaviour: 0 casts object to GameController, and any other value casts it
 * to A0_2. A mismatched object throws ClassCastException.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
	//. Objeto registrado para el listener
	public final Object object;
	//. Identificador clase
	public final int switchLabel;
	//------------------------------------------------------------------------------------------------------------
	public SpinnerListener(Object object, int switchLabel) {
		this.switchLabel = switchLabel;
		this.object = object;
	}
	//::::::::::::::::::::::::
	//:::::::: Listener ::::::::
	//::::::::::::::::::::::::
	//------------------------------------------------------------------------------------------------------------
	//. Evento propio del listener del dropdownList
	@Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		switch(this.switchLabel) {
		case 0:
			GameController engine = (GameController) this.object;
			try {
				//. Determinar si se ha cambiado el criterio de configuración
				if (engine.savedConfigIndex==-1 || engine.savedConfigIndex==parent.getSelectedItemPosition()) {
					//. En caso de que no haya cambiado, se vuelve a indicar
					//. el indice salvado como indice actual.
					if (engine.savedConfigIndex==-1) {engine.savedConfigIndex = engine.gameDataLoader.selectedIndex;}
				} else {
					//. Ha cambiado criterio de elemento a cargar
					// This event is raised before the index changes and before the load thread
					// starts.
					engine.handleEvent(36);
					//. Se asigna el nuevo indice elegido por el usuario
					engine.savedConfigIndex = parent.getSelectedItemPosition();
					try {
						//. Inicializar handler
						if (engine.handler==null) {engine.handler = new Handler();}
					} catch(Exception e) {ErrorLogger.logError("Error_MJGameMates:HCargarElemGameNet->HRecarCalGame", Log.getStackTraceString(e));}
					try {
						//. Iniciar el hilo de carga del nuevo juego
						TaskThread mythread = new TaskThread(engine, 1);
						mythread.start();
					} catch(Exception e) {ErrorLogger.logError("Error_MJGameMates:HCargarElemGameNet", Log.getStackTraceString(e));}
				}
			} catch(Exception e) {ErrorLogger.logError("Error_MJGameMates:SelecTipoNumGame->spinner.setOnItemClickListener", Log.getStackTraceString(e));}
			break;
		default:
			if (pos!=android.widget.AdapterView.INVALID_POSITION) {
				p0_2 listView = ((A0_2)this.object).x;
				if (listView!=null) {listView.setListSelectionHidden(false);}
			}
			break;
		}
	}
	//-------------------------------------------------------------------
	@Override public void onNothingSelected(AdapterView<?> parent) {
		switch(this.switchLabel) {
		}
	}
}
