package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GameInfoTest
{
    @Test
    public void stringListGrowsAndAnswersInRangeOnly()
    {
        GameInfo list = new GameInfo(10, (byte) 0);
        for (int i = 0; i < 130; i++)
            list.add("e" + i);
        assertEquals(130, list.size);
        assertEquals("e0", list.get(0));
        assertEquals("e129", list.getName(129));
        // Indexes outside 0 to size-1 give null instead of throwing.
        assertNull(list.get(130));
        assertNull(list.get(-1));
        assertEquals(57, list.indexOf("e57"));
        assertEquals(-1, list.indexOf("x"));

        // The null entry is not counted, so three items ending in null give size 2.
        list.setAll(new String[] {"a", "b", null});
        assertEquals(2, list.size);
        assertEquals("b", list.get(1));
        assertNull(list.get(2));
    }
}
