package appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import params.AppParams;
import storage.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest
{
    @Test
    public void optionsRoundTripThroughTheDatabase()
    {
        AppParams params = new AppParams(17);
        ConfigStore saved = new ConfigStore("Game_SRMD", params.keys, params.values);
        saved.put("VolSonido", "40");
        AppDatabase database = new AppDatabase(RuntimeEnvironment.getApplication(), "Game_SRMD");
        // a new database has user version 0, which the app reads as "create the table"
        assertEquals(0, database.db.getVersion());
        // The table is made by hand because version 0 means it does not exist yet.
        database.execute("CREATE TABLE BDGestorApps_ConfigApp (Id_Apps INTEGER PRIMARY KEY AUTOINCREMENT, OpConfig TEXT)");
        ContentValues row = new ContentValues();
        // All options go into one text in the OpConfig column.
        row.put("OpConfig", saved.serialize());
        database.db.insert("BDGestorApps_ConfigApp", null, row);

        Cursor c = database.db.query("BDGestorApps_ConfigApp", null, null, null, null, null, null);
        c.moveToPosition(0);
        ConfigStore loaded = new ConfigStore("Game_SRMD", params.keys, params.values);
        // Column 1 is OpConfig; column 0 is Id_Apps.
        assertTrue(loaded.storeOptions(c.getString(1)));
        c.close();
        assertEquals("40", loaded.get("VolSonido"));
        // Options never set keep their defaults from the parameters; "ValorarApp" starts as "1".
        assertEquals("1", loaded.get("ValorarApp"));
        // Names that are not options give null.
        assertNull(loaded.get("NoOption"));
        // a text of another option count is refused and leaves the options as they were
        assertFalse(loaded.storeOptions("1;2;"));
        assertEquals("40", loaded.get("VolSonido"));
    }
}
