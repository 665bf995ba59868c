package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import logging.ErrorLogger;

/**
 * The app's SQLite database, opened or created under its name. Its user version is left to the
 * caller: 0 means a new database.
 */
public final class AppDatabase
{
    /** The open database; null when it could not be opened. */
    public SQLiteDatabase db;

    public AppDatabase(Context context, String name)
    {
        try
        {
            // MODE_PRIVATE keeps the file to this app.
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        }
        catch (Exception e)
        {
            // On failure db stays null, so execute throws; callers must check db first.
            db = null;
            ErrorLogger.log("Error_MLG_BD:AbrirBD", Log.getStackTraceString(e));
        }
    }

    public void execute(String sql)
    {
        db.execSQL(sql);
    }
}
