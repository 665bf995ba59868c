package ads.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.ConfigFlags;

@RunWith(RobolectricTestRunner.class)
public class PromoStateTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Main and backup folders sit under the temporary folder, so each test starts with neither
     * file present.
     */
    private PromoState state()
    {
        PromoState s = new PromoState();
        s.fileName = ".AdPromo";
        s.directory = tmp.getRoot() + "/main";
        s.backupDirectory = tmp.getRoot() + "/backup";
        return s;
    }

    /**
     * The stamp that isEligible writes equals this day-of-year value, as the test below asserts.
     */
    private static int today()
    {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void savedSlotsAreRestoredFromTheBackup()
    {
        PromoState s = state();
        s.firstState = 1;
        s.secondState = -1;
        s.firstDay = 40;
        s.secondDay = 120;
        // The file holds the four fields joined by ':' in the order firstState, secondState,
        // firstDay, secondDay, for example "1:-1:40:120".
        s.save();
        File main = new File(s.directory, ".AdPromo");
        assertEquals("1:-1:40:120", ConfigFlags.readFileHead(main, (int) main.length()));

        // Only the main copy is removed, so load must read the backup and write the main file
        // again.
        assertTrue(main.delete());
        PromoState again = state();
        again.load();
        assertTrue(main.exists());
        assertTrue(again.loaded);
        assertEquals(1, again.firstState);
        assertEquals(-1, again.secondState);
        assertEquals(120, again.secondDay);
    }

    @Test
    public void slotIsShownFromTheDayAfterItsStampUntilItExpires()
    {
        PromoState s = state();
        s.loaded = true;
        s.firstState = 1;
        // promoted and stamped today: not yet eligible
        assertFalse(s.isEligible());
        assertEquals(2, s.firstState);
        assertEquals(today(), s.firstDay);

        // Three days after the stamp the slot is shown; at six days it has expired and drops to
        // -1.
        s.firstDay = today() - 3;
        assertTrue(s.isEligible());

        s.firstDay = today() - 6;
        assertFalse(s.isEligible());
        assertEquals(-1, s.firstState);
        // One expired slot leaves the promo active; the second slot must also be -1 to end it.
        assertTrue(s.isActive());

        s.secondState = -1;
        // Called only for its effect on the state before isActive is read.
        s.isEligible();
        assertFalse(s.isActive());
    }
}
