package app.consent;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentControllerTest
{
    /** The app's context with every string read as "#id", so the table needs no language names. */
    public static Context namedContext()
    {
        Context app = RuntimeEnvironment.getApplication();
        Resources real = app.getResources();
        // Only getString is replaced; every other lookup still goes to the real resources.
        Resources names = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration())
        {
            @Override
            public String getString(int id)
            {
                return "#" + id;
            }
        };
        return new ContextWrapper(app)
        {
            @Override
            public Resources getResources()
            {
                return names;
            }
        };
    }

    @Test
    public void tableMapsIndexCodeAndBothNames()
    {
        ConsentController table = new ConsentController(namedContext());
        // The table has 153 languages, indexed 0 to 152. Index 31 maps to "en", and "es" maps back
        // to 125.
        assertEquals(153, ((Map) table.application).size());
        assertEquals("en", ((Map) table.application).get(31));
        assertEquals(125, ((Map) table.handler).get("es"));
        // Both name tables hold resource strings, which namedContext turns into "#" plus the id.
        assertEquals("#2131755325", ((Map) table.executor).get(31));
        assertEquals("#2131755494", ((Map) table.settings).get(31));
    }

    @Test
    public void chosenLanguagesInOrderOutOfRangeSkipped()
    {
        ConsentController table = new ConsentController(namedContext());
        // 153 is one past the last index, and -1 is not in first place, so both are skipped.
        // Positions are numbered from 0 in the given order.
        table.cargarIdiomasSelec(new int[]{125, 153, -1, 31});
        // Three views of the same choice: position to table index, code to position and position
        // to code.
        assertEquals(Map.of(0, 125, 1, 31), table.signalStore);
        assertEquals(Map.of("es", 0, "en", 1), table.session);
        assertEquals(Map.of(0, "es", 1, "en"), table.registry);
    }

    @Test
    public void nullOrLeadingMinusOneChoosesAll()
    {
        // A null array and one starting with -1 both choose all 153 in table order, so each
        // position equals its index.
        for (int[] all : new int[][]{null, {-1, 31}}) {
            ConsentController table = new ConsentController(namedContext());
            table.cargarIdiomasSelec(all);
            assertEquals(153, ((Map) table.registry).size());
            assertEquals("zu", ((Map) table.registry).get(152));
            assertEquals(31, ((Map) table.session).get("en"));
        }
    }
}
