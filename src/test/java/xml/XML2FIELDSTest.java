package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XML2FIELDSTest
{
    @Test
    public void readsEachRecordsNamedFields() throws Exception
    {
        XML2FIELDS reader = new XML2FIELDS("IAPXML", new String[]{"UrlAutoPubli", "RedirUrlAutoPubli"});
        // The second record has an unlisted Otro field and no RedirUrlAutoPubli. The escaped
        // ampersand in the first must come back as a plain &.
        reader.parse("<IAPXML><UrlAutoPubli>https://h/a.png?x=1&amp;y=2</UrlAutoPubli><RedirUrlAutoPubli>market://a</RedirUrlAutoPubli></IAPXML>"
                + "<IAPXML><Otro>z</Otro><UrlAutoPubli>https://h/b.png</UrlAutoPubli></IAPXML>");
        assertEquals(2, reader.getRecords().length);
        assertEquals("https://h/a.png?x=1&y=2", reader.rows[0].get("UrlAutoPubli"));
        assertEquals("market://a", reader.rows[0].get("RedirUrlAutoPubli"));
        assertEquals("https://h/b.png", reader.rows[1].get("UrlAutoPubli"));
        assertNull(reader.rows[1].get("RedirUrlAutoPubli"));
        assertNull(reader.rows[1].get("Otro"));
        // a broken answer throws and keeps the records read before the break
        try
        {
            // Only the first of these records is complete; the second breaks off inside a tag.
            reader.parse("<IAPXML><UrlAutoPubli>c</UrlAutoPubli></IAPXML><IAPXML><Url");
            fail();
        }
        catch (Exception expected)
        {
        }
        // rows now holds only what this call read, not the two earlier records.
        assertEquals(1, reader.rows.length);
        assertEquals("c", reader.rows[0].get("UrlAutoPubli"));
    }
}
