/*
 * Keeps the app-level state of a game. That state is fixed version data, option defaults, one
 * configuration row in a SQLite table (or a hidden .config file when the database can't be
 * opened), and settings fetched from a remote server. The constructor runs loadParams,
 * initDatabase and initObjects in that order, and each step reads flags the earlier one set:
 * appInitialized gates initDatabase, and dbReady or fileReady decides where loadConfig reads and
 * persistData writes. checkRating is the repeated entry point: it retries failed setup steps,
 * loads the configuration once, moves the "ValorarApp" counter, starts an UpdateThread and checks
 * the local fLibPubliApp file. Server requests block their thread on waitingResponse, and a
 * finished sync posts refreshTask to a main-looper handler.
 */
package ads.autopublish;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.measurement.NetworkAndColors;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;
import appdata.ConfigStore;
import appdata.DeviceInfo;
import appdata.RemoteRequest;
import app.analytics.ConfigFlags;
import app.http.client.RawHttpClient;
import logging.ErrorLogger;
import params.AppParams;
import random.RandomSource;
import storage.AppDatabase;
import tasks.ManagerRunnable;
import workers.UpdateThread;
import xml.XML2FIELDS;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import theteacher.additionandsubstraction.InterfazJuego;

public final class AppManager {

    public InterfazJuego gameActivity; /* Actividad principal que carga GestorApps */
    public InterfazJuego context; /* Contexto actual para crear BD, archivos y solicitudes */

    /* Informacion global de la aplicación */
    public String appName = null; /* Nombre de la aplicación */
    public String appVersion = null; /* Nombre de versión de la aplicación */
    /**
     * Written as "<refVersion>;<date>", for example "18;dd/mm/yyyy". checkUpdateStatus parses the
     * number before the ';' and the month and year after it, and syncWithServer rebuilds it in the
     * same shape from the server's answer.
     */
    public String latestVersion = null; /* Código de la última versión más fecha, separados con ; */
    public String installDate = null; /* Fecha de primera instalación */
    public String releaseDate = null; /* Fecha de lanzamiento de la versión */
    public String filesDir = null; /* Directorio de archivos mediante getFilesDir.toString */
    public String externalDir = null; /* Directorio externo de la aplicación */
    public int refVersion = -1; /* Código de referencia de la versión */
    public int dbVersion = -1; /* Versión de base de datos */
    /**
     * Stays 0 until checkUpdateStatus finds a stored newer version. It is then set to 1, 2 or 3 by
     * how many months the current date is past the release month of that newer version.
     */
    public int updateStatus = 0; /* Estado de la actualización: 1, 2 o 3 según la antigüedad de la versión */
    public boolean resetOptionsOnUpdate = false; /* Restablece las opciones guardadas al cambiar de versión */
    public boolean hasInstallDate = false; /* Bandera activa cuando la fecha de instalación es conocida */

    /* Opciones recibidas por parámetro */
    public String[] optionKeys = null; /* Claves de las opciones */
    public String[] optionValues = null; /* Valores predeterminados de las opciones */

    /* Direcciones para conexion servidor remoto (host e inicio de URI) */
    public String hostBase = null;
    public String hostA = null;
    public String hostB = null;
    public String hostPartA = null; /* creado como: hostBase+"."+hostA */
    public String hostPartB = null; /* creado como: hostBase+"."+hostB */

    public String pathStart = null; /* Parte de la ruta GET */
    public String pathMiddle = null; /* Parte de la ruta GET */
    public String apiPathA = null;
    public String keySalt = null; /* Parte de la clave para descifrar las respuestas del servidor */
    public String apiPathB = null;

    /* Valores de ConfigPSTR */
    public String pstrFirst = null;
    public String pstrThird = null;
    public String pstrSecond = null;
    public String pstrFourth = null;

    /**
     * Set only when initDatabase dropped and recreated the table. loadConfig then treats the table
     * as empty and inserts a fresh row even if one was read.
     */
    public boolean configCreated = false; /* Bandera: la tabla de la BD fue creada de nuevo */

    public DeviceInfo deviceInfo = null; /* Datos dispositivo */
    public ConfigStore config = null; /* Opciones establecidas por usuario */
    public AnalyticsHolder analytics = null; /* Instancia uso 'FireBase' */

    public String extData = null; /* Datos extras referentes a la aplicación (DatExtApp) */

    public AppDatabase database = null; /* Base de datos */

    public Handler handler; /* Para lanzar tareas en el hilo principal */

    /* Banderas */
    public boolean appInitialized = false;
    public boolean dbReady = false;
    public boolean fileReady = false;
    public boolean objectsReady = false;
    public boolean configLoaded = false;
    public boolean serverSynced = false;
    /**
     * Read and written only inside synchronized(this) blocks in checkUpdateStatus, so two sync
     * threads can't both pass the check.
     */
    public boolean syncRunning = false; /* Se activa mientras un hilo sincroniza con el servidor */
    public boolean pendingFlag = false;

    /* Valores de ConfigPromo */
    public boolean featureOne = false;
    public boolean featureTwo = false;
    public boolean featureThree = false;
    public boolean featureFour = false;
    /* Valores de ConfigVisualPromo */
    public boolean featureFive = false;
    public int ratingMode = 0;
    public int promoDays = 0; /* N días de promoción, -1 sin promoción */
    public int promoMode = 1;

    /* Valores de ConfigVerifPQ */
    public boolean cryptEnabled = false; /* Activa la verificación PQ */
    public int cryptMode = 0;
    public int pqResult = -1; /* Respuesta PQ, inicia en -1 que es valor error, luego puede ser 0 o 1 */
    public String pqCode = ""; /* Ruta de la verificación PQ */

    public String publiData = null; /* LibAppPubli descifrado */
    public String extraConfig = null; /* ConfigExtra descifrado */

    public boolean infoFlag = false;

    /**
     * volatile so that the polling loops in requestIc and requestPQ see the value cleared by the
     * thread that completes the request.
     */
    public volatile boolean waitingResponse = false; /* Se activa al solicitar al servidor, se espera hasta que llegue la respuesta */

    /**
     * Posted to the main-looper handler at the end of a successful syncWithServer.
     */
    public final ManagerRunnable refreshTask = new ManagerRunnable(this, 3);

    public boolean promoActive = false; /* Promoción inicial activa */
    /**
     * Recomputed by verifyLibPubli on each checkRating call. An exception there leaves the
     * previous value.
     */
    public boolean libPubliActive = false; /* Archivo fLibPubliApp vigente */

    /**
     * The three init steps must run in this order, because initDatabase needs filesDir and
     * appInitialized from loadParams, and initConfig inside initObjects needs appName and the
     * option arrays. A failure is only logged; the object is still built with whatever flags were
     * reached, and checkRating retries the missing steps.
     */
    public AppManager(InterfazJuego gamePrincipal, InterfazJuego ctx, AppParams datosOpciones) {
        this.gameActivity = gamePrincipal;
        this.context = ctx;
        try {
            /* Carga variables, BD/File y creacion objetos */
            loadParams(datosOpciones);
            initDatabase();
            initObjects();

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:GestorApp1", Log.getStackTraceString(e));
        }
    }

    /* Inicializadores */
    public final void loadParams(AppParams datosOpciones) {

        // Each decode below sits in its own try, so a failing one leaves only its own field null.
        // appInitialized still becomes true, because those inner catches swallow the error.
        try {

            /* Información general permanente */
            appName = "Game_SRMD";
            appVersion = "2.61";
            refVersion = 18;
            dbVersion = 6;
            resetOptionsOnUpdate = true;
            releaseDate = "08/08/2025";

            // With refVersion 18 this gives "18;" followed by releaseDate. It stays the value
            // loadConfig writes on first install or on a version change.
            latestVersion = refVersion + ";" + releaseDate;

            /* Opciones actuales y predeterminadas */
            optionKeys = (String[]) datosOpciones.keys;
            optionValues = (String[]) datosOpciones.values;
            
            /* Ruta archivos - asignacion una sola vez */
            filesDir = context.getFilesDir().toString();
            // getExternalFilesDir returns null when no external storage is available; the app then
            // goes on without the external folder (the ad promo's backup copy).
            File externalFiles = context.getExternalFilesDir(null);
            // Example: a folder path ".../files" becomes ".../files/Game_SRMD". When the call
            // returns null, externalDir stays null.
            externalDir = externalFiles != null ? externalFiles + "/Game_SRMD" : null;

            try {
                /* El orden de los servidores se elige al azar */
                if (RandomSource.next() % 2 == 0) {
                    // A coin flip decides which of the two decoded hosts becomes hostA. requestIc
                    // and requestPQ try hostPartA first, so first attempts are spread between the
                    // two servers.
                    hostA=AppParams.decode("yQ6mOjfWaN56PpFOHps5C8pEM9ZLAHzpyQr64ffW1pkoPp9prms5z9nvMDYLy6zK046m4UgV");
                    hostB=AppParams.decode("yQ6mOjfWaN5qPpFOHps5C8pEM9ZLAHzpyQr64ffW1pkoPpDOrms5z9nvMDYLy6zK046m4UgV");
                } else {
                    hostA=AppParams.decode("yQ6mOjfWaN5qPpFOHps5C8pEM9ZLAHzpyQr64ffW1pkoPpDOrms5z9nvMDYLy6zK046m4UgV");
                    hostB=AppParams.decode("yQ6mOjfWaN56PpFOHps5C8pEM9ZLAHzpyQr64ffW1pkoPp9prms5z9nvMDYLy6zK046m4UgV");
                }
                hostBase = AppParams.decode("yQ654ffWaNorPpFm7Ns5CuMx");
                hostPartA=hostBase+"."+hostA;
                hostPartB=hostBase+"."+hostB;
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:IniDat1", Log.getStackTraceString(e));
            }

            try {
                pathStart=AppParams.decode("yQ6mOifWaNMKPpFmrMs5CunEM9ZLYJzpy4654ffWeKkoPpBprmsNCEnvMDZ6y6zKBl6m4fhTaNkoMKFOrmwpC8nEMaZLypzKyQ6mM3fWaNMpPpFOuNs5C8qyM9ZLZszpyQJ64ffeZqkoPpDN");
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:IniDat2", Log.getStackTraceString(e));
            }

            try {
                pathMiddle=AppParams.decode("yQ6mOifWaNnpPpFm7ms5CunwM9Z6BpzpyQ764ffeZnkoPKvOrmsNCFnvMDZJy6zKyP6m4fjU");
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:IniDat3", Log.getStackTraceString(e));
            }

            try {
                apiPathA=AppParams.decode("yQ6mOifWaNnLPpFmr5s5CuMxM9Z6B7zpy4p54ffeZLkoPpxMrms5b8");
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:IniDat4", Log.getStackTraceString(e));
            }

            try {
                keySalt=AppParams.decode("yQ6mNTfWaNNrPpFOGos5CuMwM9Z6BKzpyQsp4ffWdKkoPpCo");
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:IniDat5", Log.getStackTraceString(e));
            }

            try {
                apiPathB=AppParams.decode("yQ6mOifWaNmJPpFOGos5CuMyM9Z6B7zpy4p54ffWWNkoPKvLrms5YxnvMDZIy6zKyO6m4fj3");
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:IniDat6", Log.getStackTraceString(e));
            }

            appInitialized = true;

        } catch (Exception e) {
            appInitialized = false;
            ErrorLogger.log("Error_MLGA_GestorApps:IniDat", Log.getStackTraceString(e));
        }
    }

    /**
     * Each object is created only while its field is null, so a later call from checkRating
     * rebuilds only what failed before.
     */
    public final void initObjects() {
        AnalyticsHolder holder;

        try {
            /* Objetos disponibles independiente si hay o no BD */
            if (analytics == null) {
                try {
                    holder = new AnalyticsHolder(19, false);
                    try {
                        // When the analytics instance can't be obtained, the holder is still kept
                        // without it, so analytics becomes non-null and objectsReady can still be
                        // reached.
                        holder.instance = FirebaseAnalytics.getInstance(context);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                        ErrorLogger.reset();
                    }
                    analytics = holder;

                } catch (Exception e) {
                    analytics = null;
                    ErrorLogger.log("Error_MLGA_GestorApps:IniSeguiAnalyApp", Log.getStackTraceString(e));
                }
            }

            if (deviceInfo == null) {
                try {
                    deviceInfo = new DeviceInfo(context);
                } catch (Exception e) {
                    deviceInfo = null;
                    ErrorLogger.log("Error_MLGA_GestorApps:IniDatDisp", Log.getStackTraceString(e));
                }
            }

            if (config == null) {
                initConfig();
            }

            // All three objects are required. If any is missing, objectsReady stays false and the
            // next checkRating call runs this method again.
            if (analytics != null && deviceInfo != null && config != null) {
                objectsReady = true;
                /* Configuración establecida por Programación */
                if (optionValues != null) {
                    // For each non-empty default, the stored value under the same key is
                    // overwritten with the default only when ErrorLogger.parseCode on the stored
                    // value returns -1. Empty defaults never touch the store.
                    for (int i = 0; i < optionValues.length; i++) {
                        if (optionValues[i].equals("")) {
                            continue;
                        } else {
                            if (ErrorLogger.parseCode(config.get(optionKeys[i]))==-1) {
                                config.put(optionKeys[i], optionValues[i]);
                            }
                        }
                    }
                    return;
                }
                // Reached only when optionValues is null. objectsReady remains true, but
                // appInitialized is cleared, so every later checkRating returns at its first
                // check.
                appInitialized = false;
            } else {
                objectsReady = false;
            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:IniCargaObjGA", Log.getStackTraceString(e));
        }
    }

    /**
     * Leaves config null on failure. saveOptions, reduceRating and checkRating call this again
     * instead of using config.
     */
    public final void initConfig() {

        try {
            config = new ConfigStore(appName, optionKeys,
                    optionValues); /* Opciones y Datos para uso manual del usuario */
        } catch (Exception e) {
            config = null;
            ErrorLogger.log("Error_MLGA_GestorApps:IniConfigUsuApp", Log.getStackTraceString(e));
        }
    }

    /* Procesos Verif BD/File */
    public final void initDatabase() {
        // Status code from the stored database version: 0 means no table yet (version 0), 1 means
        // same as dbVersion, 2 means older, and -1 means newer or unreadable. Only 0, 2 and -1
        // create the table.
        int vTznApp;
        SQLiteDatabase db;

        if (appInitialized) {
            try {

                database = new AppDatabase(context.getApplicationContext(), appName);

                /* Si es posible acceder a la BD */
                try {
                    // An exception or null here means the database can't be used. dbReady becomes
                    // false and the .config file below is used instead.
                    db = database.db;
                } catch (Exception e) {
                    ErrorLogger.log( "Error_MLG_BD:VerfBDOk", Log.getStackTraceString(e));
                    db = null;
                }

                if (db != null) {

                    try {
                        if (db.getVersion() == 0) { /* Sin base de datos - crearla */
                            vTznApp = 0;
                        } else if (db.getVersion() == dbVersion) { /* Versión BD instalada igual a versión actual - No crear BD */
                            vTznApp = 1;
                        } else if (db.getVersion() < dbVersion) { /* Versión BD instalada menor a versión actual - actualizarla */
                            vTznApp = 2;
                        } else { /* Versión BD instalada mayor a versión actual */
                            vTznApp = -1;
                        }
                    } catch (Exception e) {
                        ErrorLogger.log("Error_MLG_BD:VerifVersion", Log.getStackTraceString(e));
                        vTznApp = -1;
                    }

                    if (vTznApp==0) {
                        // Column order matters: loadConfig reads the row by index, where 3 is
                        // RefVersApp, 4 UltVersApp, 6 FechaInstalApp, 8 OpConfig, 9 DatPubli and
                        // 10 DatExtApp.
                        database.execute("CREATE TABLE BDGestorApps_ConfigApp (Id_Apps INTEGER PRIMARY KEY AUTOINCREMENT, NombApp TEXT, VersApp TEXT, RefVersApp INTEGER, UltVersApp TEXT, VersBD INTEGER, FechaInstalApp TEXT, FechaUltVesion TEXT, OpConfig TEXT, DatPubli TEXT, DatExtApp TEXT)");

                        try {
                            SQLiteDatabase dbAct = database.db;
                            if (dbAct != null) {
                                // Stamping dbVersion makes the next start take code 1 and keep the
                                // table.
                                dbAct.setVersion(dbVersion);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log("Error_MLG_BD:CambVersionAct", Log.getStackTraceString(e));
                        }

                    } else if (vTznApp == 2 || vTznApp==-1) { /* Si Vers BD Inst Inferior a Vers BD Act, Si error se asume esa conf forzadamente */
                        // For a newer or unreadable version, a fresh AppDatabase is opened before
                        // dropping, then both cases rebuild the table empty. Example: stored
                        // version 5 with dbVersion 6 gives code 2, so the table is dropped and
                        // recreated.
                        if (vTznApp==-1) {
                            /* Se recrea la base de datos desde 0 */
                            database = new AppDatabase(context.getApplicationContext(), appName);
                        }
                        try {
                            database.execute("DROP TABLE IF EXISTS BDGestorApps_ConfigApp");
                        } catch (Exception e) {
                            ErrorLogger.log("Error_MLG_BD:EliminarBD", Log.getStackTraceString(e));
                        }

                        database.execute("CREATE TABLE BDGestorApps_ConfigApp (Id_Apps INTEGER PRIMARY KEY AUTOINCREMENT, NombApp TEXT, VersApp TEXT, RefVersApp INTEGER, UltVersApp TEXT, VersBD INTEGER, FechaInstalApp TEXT, FechaUltVesion TEXT, OpConfig TEXT, DatPubli TEXT, DatExtApp TEXT)");

                        try {
                            SQLiteDatabase dbAct = database.db;
                            if (dbAct != null) {
                                dbAct.setVersion(dbVersion);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log("Error_MLG_BD:CambVersionAct", Log.getStackTraceString(e));
                        }

                        // No row exists now, so this flag makes loadConfig insert the first row
                        // with a new install date.
                        configCreated = true;

                    }

                    // Reached only if the CREATE statements did not throw. An exception there goes
                    // to the outer catch and leaves dbReady false.
                    dbReady = true;

                } else {
                    dbReady = false;
                }

            } catch (Exception e) {
                dbReady = false;
                ErrorLogger.log("Error_MLGA_GestorApps:IniBDGApps 1", Log.getStackTraceString(e));
            }

            try {
                /* Archivo/config para uso en caso de no tener BD */
                if (!dbReady) {

                    // The fallback file is touched only when the database failed. An existing
                    // .config file is left as it is, and fileReady is simply set.
                    File f0 = new File(filesDir);
                    if (!f0.isDirectory()) {
                        f0.mkdirs();
                    }

                    File f1 = new File(filesDir + "/.config");

                    if (!f1.isFile()) {
                        try {
                            f1.createNewFile();

                            /* Opciones predeterminadas separadas con ; */
                            String vConfAppUsua = "";
                            // Defaults are joined with a trailing ';'. Example: defaults "1" and
                            // "0" give "1;0;".
                            if (optionValues != null) {
                                for (int j = 0; j < optionValues.length; j++) {
                                    vConfAppUsua = vConfAppUsua + optionValues[j] + ";";
                                }
                            }

                            // File layout is "{options}\n{ad config}", for example
                            // "{1;0;}\n{...}". loadConfig finds the first and second brace pairs,
                            // and persistData rewrites the file in the same layout.
                            ConfigFlags.writeStringToFile("{" + vConfAppUsua + "}\n{" + AutoPublishAds.toConfigString()+"}", f1, false);
                            fileReady = true;

                        } catch (IOException e) {
                            fileReady = false;
                            ErrorLogger.log("Error_MLGA_GestorApps:IniBDGApps 2", Log.getStackTraceString(e));
                        }
                    } else {
                        fileReady = true;
                    }
                }

            } catch (Exception e) {
                fileReady = false;
                ErrorLogger.log("Error_MLGA_GestorApps:IniBDGApps", Log.getStackTraceString(e));
            }
        }
    }

    /* CargarConfig */
    public final boolean loadConfig() {
        // Returns true once settings were taken from the table or file, or a first row was
        // inserted. Otherwise configLoaded ends false.
        Cursor c = null;
        int vTzEl;
        String vOpUsu, vConfAppUsua;

        vOpUsu = "";

        /* Desde BDGestorApps */
        if (dbReady) {
            // Reads only the first row of the table. With no columns listed, the cursor follows
            // table order, so the getString/getInt indexes below match the CREATE statement.
            try {

                try {
                    SQLiteDatabase db = database.db;
                    if (db != null) {
                        c = db.query("BDGestorApps_ConfigApp", null, null, null, null, null, null);
                    } else {
                        c = null;
                    }
                } catch (Exception e) {
                    ErrorLogger.log("Error_MLG_BD:QueryBD", Log.getStackTraceString(e));
                    c = null;
                }

                if (c.getCount() == 0 || configCreated) {  /* Inicio o reinicio BD - sin configuracion BD (ConfApp) */

                    try {
                        Calendar c1 = Calendar.getInstance();
                        // Calendar.MONTH is zero-based, hence the +1. There is no zero padding, so
                        // the 5th of March gives "5/3/" plus the year. verifyPromoInit splits this
                        // value on "/".
                        installDate = c1.get(Calendar.DATE) + "/" + (c1.get(Calendar.MONTH) + 1) + "/" + c1.get(Calendar.YEAR);
                        hasInstallDate = true;

                    } catch (Exception e) {
                        hasInstallDate = false;
                        // The text "null" is the sentinel stored in FechaInstalApp and checked
                        // again when the row is read.
                        installDate = "null";
                    }

                    ContentValues cv = new ContentValues();

                    cv.put("NombApp", appName);
                    cv.put("VersApp", appVersion);
                    cv.put("RefVersApp", refVersion);
                    cv.put("UltVersApp", latestVersion);
                    cv.put("VersBD", dbVersion);
                    cv.put("FechaInstalApp", installDate);
                    cv.put("FechaUltVesion", releaseDate);
                    cv.put("DatExtApp", "");

                    // With config present, its own serialized form is stored. Without it, the raw
                    // defaults joined with ';' are stored instead.
                    if (config != null) {
                        cv.put("OpConfig", config.serialize());
                    } else {
                        /* Opciones predeterminadas separadas con ; */
                        for (int j = 0; j < optionValues.length; j++) {
                            vOpUsu = vOpUsu + optionValues[j] + ";";
                        }

                        cv.put("OpConfig", vOpUsu);
                    }
                    cv.put("DatPubli", AutoPublishAds.toConfigString());

                    try {
                        SQLiteDatabase db = database.db;
                        if (db != null) {
                            db.insert("BDGestorApps_ConfigApp", null, cv);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log("Error_MLG_BD:InsertBD", Log.getStackTraceString(e));
                    }

                    configLoaded = true;
                    return true;

                } else if (c.getCount() > 0) {
                    c.moveToPosition(0);

                    // Column 6 is FechaInstalApp. A stored "null" text means the first install
                    // date could not be built, and hasInstallDate stays false.
                    if (!c.getString(6).equals("null")) {
                        installDate = c.getString(6);
                        hasInstallDate = true;
                    } else {
                        hasInstallDate = false;
                        installDate = "null";
                    }

                    // Column 3 is RefVersApp, the version code that wrote this row. It is compared
                    // with the running refVersion to detect an app update.
                    vTzEl = c.getInt(3);

                    /* Verifica Si no ha cambiado a nueva versión */
                    if (vTzEl == refVersion) {

                        // Restores the latest-version text from the row, which may hold a newer
                        // version saved by saveLatestVersion after a sync.
                        latestVersion = c.getString(4);

                        if (config != null) {
                            vConfAppUsua = c.getString(8);

                            // If the saved options (column 8) are rejected by storeOptions, the
                            // defaults joined with ';' are stored instead.
                            if (!config.storeOptions(vConfAppUsua)) {
                                /* Opciones predeterminadas separadas con ; */
                                for (int i = 0; i < optionValues.length; i++) {
                                    vOpUsu = vOpUsu + optionValues[i] + ";";
                                }
                                config.storeOptions(vOpUsu);

                            }
                        }

                        /* Config Anuncio desde Registro BDGA */
                        try {
                            // Column 9 holds the ad settings last written by persistData or the
                            // first insert.
                            AutoPublishAds.loadAdConfig(c.getString(9));
                        } catch (Exception e) {
                            ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp->CargarDatPubli", Log.getStackTraceString(e));
                        }

                        /* Obtiene parametro Extras */
                        try {
                            extData = c.getString(10);
                        } catch (Exception e) {
                             ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp->CargarDatExt", Log.getStackTraceString(e));
                        }

                        configLoaded = true;

                    } else {

                        // Without config, no options can be restored, so the update path ends
                        // without marking the configuration as loaded.
                        if (config == null) {
                            configLoaded = false;
                            return false;
                        }

                        // Because of the short-circuit, when resetOptionsOnUpdate is true the
                        // saved options are never offered to storeOptions, and defaults replace
                        // them on every version change.
                        if (resetOptionsOnUpdate || !config.storeOptions(c.getString(8))) {
                            
                            for (int i = 0; i < optionValues.length; i++) {
                                vOpUsu = vOpUsu + optionValues[i] + ";";
                            }
                            
                            config.storeOptions(vOpUsu);
                        }
                                
                        try {
                            AutoPublishAds.loadAdConfig(c.getString(9));
                        } catch (Exception e) {
                            ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp->NuevaVers_CargarDatPubli", Log.getStackTraceString(e));
                        }

                        /* Obtiene Extras */
                        try {
                            extData = c.getString(10);
                        } catch (Exception e) {
                            ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp->NuevaVers_CargarDatExt", Log.getStackTraceString(e));
                        }

                        /* Registro con los datos de la nueva versión */
                        ContentValues cv = new ContentValues();

                        // The update leaves FechaInstalApp, VersBD and DatPubli untouched, so the
                        // install date and ad data carry over. latestVersion here is the one built
                        // in loadParams and replaces the stored text.
                        cv.put("NombApp", appName);
                        cv.put("VersApp", appVersion);
                        cv.put("RefVersApp", refVersion);
                        cv.put("UltVersApp", latestVersion);
                        cv.put("FechaUltVesion", releaseDate);
                        cv.put("OpConfig", config.serialize());
                        cv.put("DatExtApp", extData);
                                
                        // The WHERE clause uses the old RefVersApp read from the row, so it still
                        // matches the stored row while this same update changes it to the running
                        // version.
                        updateDatabase(cv, (int)c.getLong(3));

                        configLoaded = true;
                    }
                    return true;
                }

            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp 1", Log.getStackTraceString(e));
            } finally {
                // the query's cursor is let go on every path
                if (c != null) c.close();
            }
        } else if (fileReady) {
            try {
                File f1 = new File(filesDir + "/.config");
                if (f1.isFile()) {

                    String auxiConf = "";
                    String auxiDatPub = "";
                    // The whole file is read. Its length is cast to int, since the file only holds
                    // the two brace groups.
                    int bRead = (int) f1.length();
                    int p1=-1,p2=-1,p3=-1,p4=-1;

                    try {
                        /* Solo si no hay base de datos, se carga desde el file */
                        vConfAppUsua = ConfigFlags.readFileHead(f1, bRead);

                        /* Parte 1 */
                        p1 = vConfAppUsua.indexOf("{");
                        // Example: "{1;0;}\n{X}" gives p1 0 and p2 5, so the options are "1;0;".
                        // The second search starts at the first '}', giving p3 7 and p4 9, so the
                        // ad data is "X".
                        p2 = vConfAppUsua.indexOf("}");

                        if (p1!=-1 && p2!=-1 && p1<p2) {
                            p1++;
                            auxiConf = vConfAppUsua.substring(p1, p2);
                        } else {
                            auxiConf = "";
                        }

                        /* Parte 2 */
                        p3 = vConfAppUsua.indexOf("{", p2);
                        // If p2 is -1, indexOf treats the negative start as 0, so the second
                        // search begins at the start of the text.
                        p4 = vConfAppUsua.indexOf("}", p3);

                        if (p3!=-1 && p4!=-1 && p3<p4) {
                            p3++;
                            auxiDatPub = vConfAppUsua.substring(p3, p4);
                        } else {
                            auxiDatPub = "";
                        }
                        
                    } catch (Exception e) {
                        // Only the ad data is reset here. auxiConf keeps whatever was extracted
                        // before the exception.
                        ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp 2.1", Log.getStackTraceString(e));
                        auxiDatPub = "";
                    }
                    
                    try {
                        if (config != null) {
                            
                            if (!config.storeOptions(auxiConf)) {
                                /* Opciones predeterminadas separadas con ; */
                                for (int i = 0; i < optionValues.length; i++) {
                                    vOpUsu = vOpUsu + optionValues[i] + ";";
                                }
                                config.storeOptions(vOpUsu);
                            }
                        }
                        
                        /* Para AutoPublicidad Config */
                        AutoPublishAds.loadAdConfig(auxiDatPub);
                        
                    } catch (Exception e) {
                        ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp 2.2", Log.getStackTraceString(e));
                    }

                    configLoaded = true;
                    return true;

                }
            } catch (Exception e) {
                ErrorLogger.log("Error_MLGA_GestorApps:ObtConfigGuardApp 2", Log.getStackTraceString(e));
            }
        }
        // Reached when neither source is ready, when the file is missing, or after a logged
        // exception in the database branch.
        configLoaded = false;
        return false;
    }

    /* VerifExActUltVersApp */
    public static void checkUpdateStatus(AppManager tgApp) {
        // Compares refVersion with the version stored in latestVersion, sets updateStatus, and
        // then always calls syncWithServer. That call uses the latestVersion held before this
        // sync.
        int vTznCMen, vTznC2;
        int mes, anio;
        int mesVers;

        // One sync at a time: a thread started while another syncs, or after the sync, ends here.
        synchronized (tgApp) {
            // Check and set happen under the same lock, so a second thread returns here while one
            // is syncing. After a successful sync, serverSynced makes every later call return here
            // too.
            if (tgApp.syncRunning || tgApp.serverSynced) return;
            tgApp.syncRunning = true;
        }
        try {
            vTznCMen = tgApp.refVersion;
            // Takes the number before ';'. Example: "20;15/06/yyyy" gives 20, which is above a
            // refVersion of 18, so the status is computed.
            vTznC2 = Integer.parseInt(tgApp.latestVersion.substring(0, tgApp.latestVersion.indexOf(';')));

            // Already on the latest known version: updateStatus is left as it was, and only the
            // sync runs.
            if (vTznCMen >= vTznC2 ) {
                tgApp.syncWithServer();
                return;
            }

            Calendar calendar = Calendar.getInstance();

            mes = calendar.get(Calendar.MONTH) + 1;
            anio = calendar.get(Calendar.YEAR);

            // The substring keeps the ';', so "20;15/06/yyyy" splits into ";15", "06" and the
            // year. Only elements 1 and 2 are used, so the ';' does no harm.
            String auxiFeVer = tgApp.latestVersion.substring(tgApp.latestVersion.indexOf(';'));
            String[] fVers = auxiFeVer.split("/");

            if (fVers.length >= 2) {
                mesVers = Integer.parseInt(fVers[1]);
            } else {
                mesVers = mes;
            }

            // A later year, or more than two months past the release month, gives 3. Any month
            // after it gives 2, and otherwise 1. Example: release month 6, now month 9 gives 3,
            // month 8 gives 2. Missing parts fall back to the current month and year, giving 1.
            if (anio > (fVers.length >= 3 ? Integer.parseInt(fVers[2]) : anio)) {
                tgApp.updateStatus = 3;
            } else if (mes > mesVers + 2) {
                tgApp.updateStatus = 3;
            } else if (mes > mesVers) {
                tgApp.updateStatus = 2;
            } else {
                tgApp.updateStatus = 1;
            }

            tgApp.syncWithServer();

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VerifExActUltVersApp", Log.getStackTraceString(e));
        } finally {
            synchronized (tgApp) {
                // Cleared on every path, including the early return and exceptions, so a later
                // thread can retry when serverSynced is still false.
                tgApp.syncRunning = false;
            }
        }
    }

    /* VerifRespSolicitud */
    public static boolean isValidResponse(RawHttpClient httpReqTmp){

        // A response is accepted only when an "EstHeader" header exists, its text contains none of
        // "30", "40" or "50" anywhere, and ErrorLogger.lookup finds something in the body. So
        // "200" passes, while "304" or "404" fail. Any exception counts as invalid.
        try {
            return httpReqTmp.getResponseHeaders() != null
                    && httpReqTmp.getResponseHeaders().containsKey("EstHeader")
                    && httpReqTmp.getResponseHeaders().get("EstHeader") != null
                    && ((String) httpReqTmp.getResponseHeaders().get("EstHeader")).indexOf("30")==-1
                    && ((String) httpReqTmp.getResponseHeaders().get("EstHeader")).indexOf("40")==-1
                    && ((String) httpReqTmp.getResponseHeaders().get("EstHeader")).indexOf("50")==-1
                    && ErrorLogger.lookup(httpReqTmp.responseBody) != null;

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VerifRespSolicitud", Log.getStackTraceString(e));
            return false;
        }
    }

    /* Guardar valores en BD para el registro de la versión indicada */
    public final void updateDatabase(ContentValues cValPArams, int vTzEl) {

        // Writes only in database mode. In file-only mode, saveOptions, saveLatestVersion and
        // persistData's ad update do nothing here.
        try {
            if (!dbReady) return; // no escribir si la BD no está lista
            if (database == null) return;
            // vTzEl is an int, so the clause holds only digits, for example RefVersApp='18'. Only
            // the row written by that version code is updated.
            String where = "RefVersApp=" + "'" + vTzEl + "'";
            try {
                SQLiteDatabase db = database.db;
                if (db != null) {
                    db.update("BDGestorApps_ConfigApp", cValPArams, where, null);
                }
            } catch (Exception e) {
                ErrorLogger.log("Error_MLG_BD:UpdateBD", Log.getStackTraceString(e));
            }
        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:ActBD", Log.getStackTraceString(e));
        }
    }

    /* ActOpcApp */
    public final void saveOptions() {
        // A null config is rebuilt rather than saved, so the options in the row stay as they were
        // until a later call.
        try {
            if (config != null) {
                ContentValues cv = new ContentValues();
                cv.put("OpConfig", config.serialize());
                
                updateDatabase(cv, refVersion);
            } else {
                initConfig();
            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:ActBD_ConfApp", Log.getStackTraceString(e));
        }
    }

    /* ActUltVersApp */
    public final void saveLatestVersion() {
        // Persists the "version;date" text built by syncWithServer into the running version's row,
        // so loadConfig restores it on the next start.
        try {

            ContentValues cv = new ContentValues();
            cv.put("UltVersApp", latestVersion);

            updateDatabase(cv, refVersion);

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:ActBD_UltVersApp", Log.getStackTraceString(e));
        }
    }

    /* CheckGApp */
    public final void checkRating() {

        // Each setup retry returns at once, so this method moves at most one setup stage per call
        // and needs to be called repeatedly.
        try {
            if (!appInitialized) return;
            if (!dbReady && !fileReady) {
                initDatabase();
                return;
            }

            if (!objectsReady) {
                initObjects();
                return;
            }

            // loadConfig runs only while configLoaded is false, so the counter moves once per
            // successful load. Example: a stored 6 becomes 7, and shouldShowRating then returns
            // true. A negative value is lowered by reduceRating, and 0 is left alone.
            if (!configLoaded && loadConfig() && Integer.parseInt(config.get("ValorarApp")) != 0) {
                        
                if (Integer.parseInt(config.get("ValorarApp")) > 0) {
                    try {

                        if (config!=null) {
                            config.put("ValorarApp", String.valueOf(Integer.parseInt(config.get("ValorarApp")) + 1));
                            saveOptions();
                        } else {

                            initConfig();
                        }
                    } catch (Exception e) {
                        ErrorLogger.log("Error_MLGA_GestorApps:AumentarConfPuntuaApp", Log.getStackTraceString(e));
                    }
                } else if (Integer.parseInt(config.get("ValorarApp")) < 0) {
                    reduceRating();
                }
            }

            /* Sincroniza con el servidor en un hilo aparte */
            if (configLoaded && !serverSynced) {
                try {
                    if (handler == null) {
                        // Created before the thread starts, because syncWithServer posts
                        // refreshTask through this handler from the worker thread.
                        handler = new Handler(Looper.getMainLooper());
                    }
                } catch (Exception e) {
                    ErrorLogger.log("Error_MyLibG_MLG_Click:HVerifExActUltVersApp->Handler", Log.getStackTraceString(e));
                }

                try {
                    // Started on every call while loaded and not yet synced. The synchronized
                    // check in checkUpdateStatus lets only one sync run at a time.
                    new UpdateThread(this, 1).start();
                } catch (Exception e4) {
                    ErrorLogger.log("Error_MLGA_GestorApps:HVerifExActUltVersApp", Log.getStackTraceString(e4));
                }
            }

            try {
                // Runs on every call that gets this far, so libPubliActive follows the current
                // date.
                verifyLibPubli();

            } catch (Exception e) {

                ErrorLogger.log("Error_MLGA_GestorApps:CheckGApp 1", Log.getStackTraceString(e));
            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:CheckGApp", Log.getStackTraceString(e));
        }
    }

    /* GuardDat: Bd/Fichero .config y Analytics */
    public final void persistData() {

        // The database and file branches are independent, and the file branch only rewrites a
        // .config file that already exists. An exception in one stage skips the stages after it.
        try {
            if (dbReady) {
                if (database!=null) {
                    /* Conf User */
                    saveOptions();
                    
                    /* Datos de Publicidad */
                    try {
                        
                        ContentValues cv = new ContentValues();
                        // The ad state is stored in DatPubli of the running version's row, the
                        // column loadConfig reads back at index 9.
                        cv.put("DatPubli", AutoPublishAds.toConfigString());

                        updateDatabase(cv, refVersion);

                    } catch (Exception e) {
                        ErrorLogger.log("Error_MLGA_GestorApps:ActBD_DatPubli", Log.getStackTraceString(e));
                    }
                }
            }
            
            if (fileReady) {
                File f1 = new File(filesDir + "/.config");
                
                if (f1.isFile()) {
                    // Same "{options}\n{ad config}" layout that initDatabase wrote and loadConfig
                    // parses.
                    String vConfAppUsua = config.serialize();
                    
                    ConfigFlags.writeStringToFile("{" + vConfAppUsua + "}" + "\n{" + AutoPublishAds.toConfigString()+"}", f1, false);
                }
            }

            /* GFire */
            if (analytics != null) {
                analytics.track(AutoPublishAds.analyticsSummary());
            }

        } catch (Exception e) {

            ErrorLogger.log("Error_MLGA_GestorApps:GuardDat", Log.getStackTraceString(e));
        }
    }

    /* SincroServUltVersApp */
    public final void syncWithServer() {
        // Fetches remote settings once per process. Each jsonValues slot matches the jsonKeys
        // entry at the same index. A field absent from the reply leaves null, which every later
        // check treats like an empty string.
        String[] jsonKeys, jsonValues;
        String jsonResponse;
        RemoteRequest reqHttp;
        AnalyticsHolder cse;
        XML2FIELDS reader;

        try {

            jsonKeys = new String[]{"UltVersApp", "FechaUltVersApp", "ConfigInfoError","ConfigPSTR","ConfigPubliPosIni","ConfigPubli","ConfigPromo","ConfigVisualPromo","ConfigVerifPQ","LibAppPubli","ConfigExtra"};
            jsonValues = new String[]{"","","","","","","","","","",""};
            
            // The server is contacted only if NetworkAndColors.isOnline() returns true after NetworkAndColors.checkNetwork(context).
            NetworkAndColors.checkNetwork(context);
            if (!NetworkAndColors.isOnline())  return;

            reqHttp = new RemoteRequest(this,0);

            /* Conexion inicial y alternativas mientras no haya respuesta válida */
            for (int k = 0; k <= 3 && (k == 0 || !isValidResponse(reqHttp)); k++) {
                // The first request always runs. Further ones run only while the last answer is
                // invalid, alternating hostPartA, hostPartB, hostPartA, hostPartB, for at most
                // four requests. Example: an invalid first answer followed by a valid second one
                // stops after two.
                requestIc(reqHttp, k);
            }

            try {
                if (reqHttp.getResponseText() != null) {

                    // An empty reply, or one starting with "-", returns without touching any
                    // setting or serverSynced, so a later checkRating can try again.
                    if (reqHttp.getResponseText().length() < 1){
                        return;

                    } else if (reqHttp.getResponseText().substring(0, 1).equals("-")) {
                        return;
                    } else {

                        config.flush();

                        jsonResponse = reqHttp.getResponseString();

                        // keySalt and the expected keys go to the parser. Only the first record it
                        // returns is used below.
                        reader = new XML2FIELDS(keySalt, jsonKeys);
                        
                        try {
                            reader.parse(jsonResponse);
                        } catch (Exception e) {
                            ErrorLogger.log("Error_ML:Lista_ListXml:LeerXml", Log.getStackTraceString(e));
                        }
                        
                        HashMap[] results = reader.getRecords();

                        if (results!=null) {
                            if (results.length>=1) {
                                try {
                                    jsonValues[0] = (String) results[0].get(jsonKeys[0]);
                                } catch (Exception e) { jsonValues[0] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 1", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[1] = (String) results[0].get(jsonKeys[1]);
                                } catch (Exception e) { jsonValues[1] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 2", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[2] = (String) results[0].get(jsonKeys[2]);
                                } catch (Exception e) { jsonValues[2] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 3", Log.getStackTraceString(e)); }
                                
                                try {
                                    jsonValues[3] = (String) results[0].get(jsonKeys[3]);
                                } catch (Exception e) { jsonValues[3] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 4", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[4] = (String) results[0].get(jsonKeys[4]);
                                } catch (Exception e) { jsonValues[4] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 5", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[5] = (String) results[0].get(jsonKeys[5]);
                                } catch (Exception e) { jsonValues[5] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 6", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[6] = (String) results[0].get(jsonKeys[6]);
                                } catch (Exception e) { jsonValues[6] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 7", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[7] = (String) results[0].get(jsonKeys[7]);
                                } catch (Exception e) { jsonValues[7] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 8", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[8] = (String) results[0].get(jsonKeys[8]);
                                } catch (Exception e) { jsonValues[8] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 9", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[9] = (String) results[0].get(jsonKeys[9]);
                                } catch (Exception e) { jsonValues[9] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 10", Log.getStackTraceString(e)); }
                                try {
                                    jsonValues[10] = (String) results[0].get(jsonKeys[10]);
                                } catch (Exception e) { jsonValues[10] = ""; ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp 11", Log.getStackTraceString(e)); }

                            }
                        }

                        
                        /* Última versión */
                        if (jsonValues[0] != null && !jsonValues[0].equals("")) {
                            // Accepted only when ErrorLogger.parseCode reports 1 and a date came
                            // with it. The result "version;date" is saved, so checkUpdateStatus
                            // can use it on a later start.
                            if (ErrorLogger.parseCode(jsonValues[0])==1) {
                                try {
                                    if (jsonValues[1] != null && !jsonValues[1].equals("")) {
                                        latestVersion=jsonValues[0]+";"+jsonValues[1];
                                        saveLatestVersion();
                                    }
                                } catch (Exception e1) {
                                    ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml1", Log.getStackTraceString(e1));
                                }
                            }
                        }
                        
                        /* Bandera InfoError */
                        if (jsonValues[2] != null && !jsonValues[2].equals("")) {
                            // Shape "a:b". An "a" of "true" enables ErrorLogger, and "b" of "true"
                            // sets infoFlag. A missing second part clears infoFlag, and a missing
                            // field disables logging.
                            try {
                                String[] fVars = jsonValues[2].split(":");
                                
                                if (fVars[0].equals("true")) {
                                    ErrorLogger.init();
                                    ErrorLogger.config.enabled=true;
                                } else {
                                    ErrorLogger.init();
                                    ErrorLogger.config.enabled=false;
                                }
                                
                                if (fVars.length==2) {
                                    if (fVars[1].equals("true")) {
                                        infoFlag=true;
                                    } else {
                                        infoFlag=false;
                                    }
                                } else {
                                    infoFlag=false;
                                }
                                
                            } catch (Exception e2) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml2", Log.getStackTraceString(e2));
                            }
                        } else {
                            ErrorLogger.init();
                            ErrorLogger.config.enabled=false;
                        }
                        
                        /* ConfigPSTR */
                        if (jsonValues[3] != null && !jsonValues[3].equals("")) {
                            // The decrypted text must have four ':' parts. With only three, the
                            // first three fields are set, and the index error on the fourth is
                            // logged, leaving pstrFourth unchanged.
                            try {
                                cse = new AnalyticsHolder(17);
                                String[] fv = cse.decrypt(appName+keySalt, jsonValues[3]).split(":");
                                
                                pstrFirst = fv[0];
                                pstrSecond = fv[1];
                                pstrThird = fv[2];
                                pstrFourth = fv[3];
                                
                            } catch (Exception e4) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml3", Log.getStackTraceString(e4));
                            }
                        }
                        
                        /* ConfigPubliPosIni */
                        if (jsonValues[4] != null && !jsonValues[4].equals("")) {
                            // Shape "mode:days", each accepted only when parseCode gives 1. A
                            // valid day count runs verifyPromoInit at once. A missing field resets
                            // the mode to 1 and the days to -1.
                            try {
                                String[] fv = jsonValues[4].split(":");
                                
                                if (fv.length >= 1 && !fv[0].equals("") && ErrorLogger.parseCode(fv[0])==1) {
                                    promoMode = Integer.parseInt(fv[0]);
                                } else {
                                    promoMode = 1;
                                }
                                
                                if (fv.length >= 2 && !fv[1].equals("") && ErrorLogger.parseCode(fv[1])==1) {
                                    promoDays = Integer.parseInt(fv[1]);
                                    verifyPromoInit();
                                } else {
                                    promoDays = -1;
                                }
                                
                            } catch (Exception e4) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml4", Log.getStackTraceString(e4));
                            }
                        } else {
                            promoMode = 1;
                            promoDays = -1;
                        }
                        
                        /* Config Anuncios */
                        if (jsonValues[5] != null && !jsonValues[5].equals("")) {
                            try {
                                // The ad fields are split by ';' in the order display mode,
                                // request mode, delay limit, popup threshold, banner style. Modes
                                // take whole numbers, signed or not (parseCode 1 or 2), and empty
                                // or rejected fields leave the current setting.
                                String[] fv = jsonValues[5].split(";");

                                if (fv.length >= 1) {
                                    if (!(fv[0].equals("") ) && (ErrorLogger.parseCode(fv[0])==1 || ErrorLogger.parseCode(fv[0])==2)) {
                                        AutoPublishAds.setDisplayMode(Integer.parseInt(fv[0]));
                                    }
                                }

                                if (fv.length >= 2) {
                                    if (!(fv[1].equals("") ) && (ErrorLogger.parseCode(fv[1])==1 || ErrorLogger.parseCode(fv[1])==2)) {
                                        AutoPublishAds.setRequestMode(Integer.parseInt(fv[1]));
                                    }
                                }

                                if (fv.length >= 3) {
                                    if (!(fv[2].equals("") ) && ErrorLogger.parseCode(fv[2])==1) {
                                        AutoPublishAds.setDelayLimit(Integer.parseInt(fv[2]));
                                    }
                                }

                                if (fv.length >= 4) {
                                    if (!(fv[3].equals("") ) && ErrorLogger.parseCode(fv[3])==1) {
                                        AutoPublishAds.setPopupThreshold(Integer.parseInt(fv[3]));
                                    }
                                }

                                if (fv.length >= 5) {
                                    if (!(fv[4].equals("")) ) {
                                        AutoPublishAds.setBannerStyle(fv[4]);
                                    }
                                }
                            } catch (Exception e4) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml5", Log.getStackTraceString(e4));
                            }
                        }
                        
                        /* ConfigPromo */
                        if (jsonValues[6] != null && !jsonValues[6].equals("")) {
                            // Each of the four ';' parts must be exactly "true". Any other or
                            // missing part sets its flag false.
                            try {
                                String[] fv = jsonValues[6].split(";");

                                if (fv.length >= 1 && fv[0].equals("true")) {
                                    featureOne = true;
                                } else {
                                    featureOne = false;
                                }

                                if (fv.length >= 2 && fv[1].equals("true")) {
                                    featureTwo = true;
                                } else {
                                    featureTwo = false;
                                }

                                if (fv.length >= 3 && fv[2].equals("true")) {
                                    featureThree = true;
                                } else {
                                    featureThree = false;
                                }

                                if (fv.length >= 4 && fv[3].equals("true")) {
                                    featureFour = true;
                                } else {
                                    featureFour = false;
                                }

                            } catch (Exception ex) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml6", Log.getStackTraceString(ex));
                            }
                        }
                        
                        /* ConfigVisualPromo */
                        if (jsonValues[7] != null && !jsonValues[7].equals("")) {
                            // featureFive only ever becomes true here; any other first part leaves
                            // it as it was. ratingMode changes only for "0", "1" or "2".
                            try {
                                String[] fv = jsonValues[7].split(":");

                                if (fv.length >= 1) {
                                    if (fv[0].equals("true")) {
                                        featureFive = true;
                                    }
                                }

                                if (fv.length >= 2) {
                                    if (fv[1].equals("0")) {
                                        ratingMode=0;
                                    } else if (fv[1].equals("1")) {
                                        ratingMode=1;
                                    } else if (fv[1].equals("2")) {
                                        ratingMode=2;
                                    }
                                }
                                
                            } catch (Exception ex) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml7", Log.getStackTraceString(ex));
                            }
                        }
                        

                        /* ConfigVerifPQ */
                        if (jsonValues[8] != null && !jsonValues[8].equals("")) {
                            // Shape "flag;mode;code". Unlike ratingMode, an unknown mode falls
                            // back to 0. cryptEnabled, like featureFive, is only ever switched on
                            // here.
                            try {
                                String[] fv = jsonValues[8].split(";");

                                if (fv.length >= 1) {
                                    if (fv[0].equals("true")) {
                                        cryptEnabled = true;
                                    }
                                }

                                if (fv.length >= 2) {
                                    if (fv[1].equals("0")) {
                                        cryptMode=0;
                                    } else if (fv[1].equals("1")) {
                                        cryptMode=1;
                                      
                                    } else if (fv[1].equals("2")) {
                                        cryptMode=2;
                                        
                                    } else if (fv[1].equals("3")) {
                                        cryptMode=3;
                                        
                                    } else if (fv[1].equals("4")) {
                                        cryptMode=4;
                                        
                                    } else {
                                        cryptMode=0;
                                    }
                                }
                                
                                if (fv.length >= 3) {
                                    try {
                                        // The third part becomes the request path. verifyPQ then
                                        // runs on this same thread and blocks it until it
                                        // finishes.
                                        pqCode=new AnalyticsHolder(17).decrypt(appName+keySalt, fv[2]);
                                        if (cryptEnabled) {
                                            verifyPQ();
                                        }
                                        
                                    } catch (Exception e) {
                                        ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml8_Crypt", Log.getStackTraceString(e));
                                    }
                                }
                                
                            } catch (Exception ex) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml8", Log.getStackTraceString(ex));
                            }
                        }
                        
                        /* LibAppPubli */
                        if (jsonValues[9] != null && !jsonValues[9].equals("")) {
                            // Both this field and ConfigExtra are decrypted with appName plus
                            // keySalt, the same key as ConfigPSTR, and are kept as plain text.
                            try {
                                cse = new AnalyticsHolder(17);
                                publiData=cse.decrypt(appName+keySalt, jsonValues[9]);
                                
                            } catch (Exception e9) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml9", Log.getStackTraceString(e9));
                            }
                        }
                        
                        /* ConfigExtra */
                        if (jsonValues[10] != null && !jsonValues[10].equals("")) {
                            try {
                                cse = new AnalyticsHolder(17);
                                extraConfig=cse.decrypt(appName+keySalt, jsonValues[10]);
                                
                            } catch (Exception e9) {
                                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml10", Log.getStackTraceString(e9));
                            }
                        }

                        // Set only after a non-empty reply that does not start with "-", so
                        // checkRating and checkUpdateStatus stop starting syncs from now on.
                        serverSynced = true;

                        // Hands refreshTask to the main looper, since this method runs on the sync
                        // thread.
                        handler.post(refreshTask);
                    }
                }
            } catch (Exception e4) {
                ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml", Log.getStackTraceString(e4));
            }

        } catch (Exception e3) {
            ErrorLogger.log("Error_MLGA_GestorApps:SincroServUltVersApp", Log.getStackTraceString(e3));
        }
    }

    /* VerifAppLibPubli: Accede archivo local y verifica si sigue vigente para esta aplicación y dispositivo */
    public final void verifyLibPubli() {
        String vFileConf;
        int bRead, vTzEl;
        String vLP_Encrip, diaFin, mesFin;
        String[] fVars;
        int tIni, s_tIni, s_tFin;
        Calendar s_c;
        
        try {
            // Without the file, the check ends inactive at once.
            File f1 = new File(filesDir, "fLibPubliApp");
            
            if (!f1.exists()) {
                libPubliActive = false;
                return;
            }
            
            bRead = (int) f1.length();
            vFileConf = ConfigFlags.readFileHead(f1, bRead);
            
            if (vFileConf != null && vFileConf.length() > 0){
                // The file content is decrypted with a fixed key. An empty or null result leaves
                // the check inactive.
                vLP_Encrip = new AnalyticsHolder(17).decrypt("LIB_PUBLI_KEY_PLACEHOLDER", vFileConf);
                
                if (vLP_Encrip!=null && vLP_Encrip.length()>0) {
                    /* Formato: fecha(ddMMyyyy);aplicación;id dispositivo;... */
                    fVars = vLP_Encrip.split(";");
                    
                    // Requires exactly four ';' parts: an 8-character ddMMyyyy end date, this
                    // app's name and this device's "Id" from deviceInfo.
                    if (fVars.length==4 && fVars[1].equals(appName) && fVars[2].equals(deviceInfo.get("Id")) && fVars[0].length()==8) {
                        diaFin = fVars[0].substring(0, 2);
                        mesFin = fVars[0].substring(2, 4);
                        
                        /* Calendar */
                        s_c = Calendar.getInstance();
                        // Despite their names, s_tFin holds today's day, s_tIni the month and tIni
                        // the year.
                        s_tFin=s_c.get(Calendar.DAY_OF_MONTH);
                        s_tIni=s_c.get(Calendar.MONTH)+1;
                        tIni=s_c.get(Calendar.YEAR);
                        vTzEl = Integer.parseInt(fVars[0].substring(4, 8));
                        
                        // The check is inclusive of the end date. Example: with an end date of day
                        // 15 of month 06, the same year and month stays active through day 15 and
                        // turns inactive on day 16. An earlier year is always active, and a later
                        // year never is.
                        if (tIni < vTzEl) {
                            libPubliActive = true;
                            
                        } else if (tIni == vTzEl) {
                            if (s_tIni < Integer.parseInt(mesFin)) {
                                libPubliActive = true;
                            } else if (s_tIni == Integer.parseInt(mesFin)) {
                                if (s_tFin <= Integer.parseInt(diaFin)) {
                                    libPubliActive = true;
                                } else {
                                    libPubliActive = false;
                                }
                            } else {
                                libPubliActive = false;
                            }
                        } else {
                            libPubliActive = false;
                        }
                        
                    } else {
                        libPubliActive = false;
                    }
                } else {
                    libPubliActive = false;
                }
            } else {
                libPubliActive = false;
            }
            
        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VerifAppLibPubli", Log.getStackTraceString(e));
        }
    }

    /* VerifPQ */
    public final void verifyPQ() {
        // Asks the server for this package's check result on the calling thread and stores it in
        // pqResult.
        RemoteRequest reqHttp;
        String resultado;

        try {
            reqHttp = new RemoteRequest(this, 1);

            // Unlike the sync loop, the validity test also runs before the first request. Requests
            // alternate between hostPartA and hostPartB for at most four tries.
            for (int k = 0; k <= 3 && !isValidResponse(reqHttp); k++) {
                requestPQ(reqHttp, k);
            }

            // A body answer of "0" gives 0, and any other answer gives 1. When lookup finds
            // nothing, pqResult keeps its previous value, -1 at start.
            if (ErrorLogger.lookup(reqHttp.responseBody) != null) {
                resultado = ErrorLogger.lookup(reqHttp.responseBody);

                if (resultado.equals("0")) {
                    pqResult = 0;
                    return;
                }
                if (resultado.equals("1")) {
                    pqResult = 1;
                    return;
                }
                pqResult = 1;
            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VerifPQ", Log.getStackTraceString(e));
        }
    }
    
    /* VerifPromoSinPubliIni */
    public final void verifyPromoInit() {
        int s_tIni, s_tFin;
        Calendar s_c;
        String[] strArray;
        
        try {
            if (!hasInstallDate) return;
            
            // installDate has the d/m/yyyy shape built in loadConfig, so part 2 is the year, part
            // 1 the month and part 0 the day.
            strArray = installDate.split("/");
            s_c = Calendar.getInstance();
            s_tFin=s_c.get(Calendar.DAY_OF_MONTH);
            s_tIni=s_c.get(Calendar.MONTH)+1;
            
            /* Mismo año y mes de instalación, dentro de los días de promoción */
            if (s_c.get(Calendar.YEAR) == Integer.parseInt(strArray[2]) && s_tIni == Integer.parseInt(strArray[1])
                    && s_tFin <= Integer.parseInt(strArray[0]) + promoDays) {
                // Active only in the install year and month, up to the install day plus promoDays.
                // Example: installed on day 10 with 7 days, it is active through day 17 of that
                // month, and never in the next month.
                promoActive=true;
                return;
            }
            promoActive=false;
            
        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VerifPromoSinPubliIni", Log.getStackTraceString(e));
        }
    }
    
    /* VolverSolicitarICApp */
    public final void requestIc(RemoteRequest objeto, int codeSol) {
        
        // Every request on this manager shares waitingResponse, so only one request can be in
        // flight at a time.
        try {
            // Set before the request starts, so its callback always comes after.
            waitingResponse = true;
            // Codes 0 and 2 use hostPartA, and codes 1 and 3 use hostPartB. The path is pathStart,
            // pathMiddle and appName joined without separators.
            if (codeSol == 0) {
                objeto.configure(25000, 25000, "GET https://"+hostPartA+pathStart+pathMiddle+appName, null);

            } else if (codeSol == 1) { /* Alternativa - https */
               
                objeto.configure(25000, 25000, "GET https://"+hostPartB+pathStart+pathMiddle+appName, null);

            } else if (codeSol == 2) { /* Alternativa - https */
                objeto.configure(25000, 25000, "GET https://"+hostPartA+pathStart+pathMiddle+appName, null);
                
            } else if (codeSol == 3) { /* Alternativa - https */
                objeto.configure(25000, 25000, "GET https://"+hostPartB+pathStart+pathMiddle+appName, null);
                
            }

            /* Espera hasta que llegue la respuesta o el timeout */
            while(waitingResponse == true) {
                // Blocks the calling thread, checking every 333 ms, until the flag is cleared. Any
                // codeSol outside 0 to 3 starts no request but still waits here.
                SystemClock.sleep(333);
            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VolverSolicitarICApp", Log.getStackTraceString(e));
        }
    }

    /* VolverSolicitarPQ */
    public final void requestPQ(RemoteRequest objeto, int codeSol) {
        // Same host alternation and blocking wait as requestIc. The URL is hostPart plus pqCode,
        // with the package name as the VPQ query value.
        try {
            // Set before the request starts, so its callback always comes after.
            waitingResponse = true;
            if (codeSol == 0) {

                objeto.configure(25000, 25000, "GET https://"+hostPartA+pqCode+"?VPQ="+context.getPackageName(), null);

            } else if (codeSol == 1) { /* Alternativa - https */
                
                objeto.configure(25000, 25000, "GET https://"+hostPartB+pqCode+"?VPQ="+context.getPackageName(), null);

            } else if (codeSol == 2) { /* Alternativa - https */
               
                objeto.configure(25000, 25000, "GET https://"+hostPartA+pqCode+"?VPQ="+context.getPackageName(), null);
            } else if (codeSol == 3) { /* Alternativa - https */

                objeto.configure(25000, 25000, "GET https://"+hostPartB+pqCode+"?VPQ="+context.getPackageName(), null);
            }

            /* Espera hasta que llegue la respuesta o el timeout */
            while(waitingResponse == true) {
                SystemClock.sleep(333);

            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:VolverSolicitarPQ", Log.getStackTraceString(e));
        }
    }

    /* MostrarVentAutoValorarApp */
    public final boolean shouldShowRating() {

        // Returns true when the counter is 7, 14 or above 21. Above 21 it is also set to -1 and
        // saved, so later loads count down through reduceRating.
        try {
            if (dbReady || fileReady) {

                if (config!=null) {
                    // Only these values show the prompt. Example: the counter goes up by one per
                    // checkRating load, so it triggers at the 7th and 14th, then once more past
                    // 21.
                    if (Integer.parseInt(config.get("ValorarApp"))==7 || Integer.parseInt(config.get("ValorarApp"))==14  || Integer.parseInt(config.get("ValorarApp"))>21) {
                        if (Integer.parseInt(config.get("ValorarApp"))>21) {
                            config.put("ValorarApp", "-1");
                            saveOptions();
                        }
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:MostrarVentAutoValorarApp", Log.getStackTraceString(e));
        }
        return false;
    }

    /* ReducirConfPuntuaApp */
    public final void reduceRating() {
        // Moves a negative counter one step down per call. Example: -1 becomes -2, and so on. At
        // -100 or below it restarts at 1, so checkRating counts up toward the prompt again.
        try {

            if (config!=null) {

                // A null config is rebuilt instead, and the counter change is lost for this call.
                if (Integer.parseInt(config.get("ValorarApp")) <= -100) {
                    config.put("ValorarApp", "1");
                } else {
                    config.put("ValorarApp", String.valueOf(Integer.parseInt(config.get("ValorarApp")) - 1));
                }

                saveOptions();

            } else {

                initConfig();
            }
        } catch (Exception e) {
            ErrorLogger.log("Error_MLGA_GestorApps:ReducirConfPuntuaApp", Log.getStackTraceString(e));
        }
    }
}
