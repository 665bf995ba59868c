package xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Reads a list of records from XML: each element named by the tag is one record, and the
 * elements inside it named in the fields give the record's values (field name to text).
 */
public final class XML2FIELDS
{
    private final String tag;
    private final String[] fields;
    /** The records read by parse; those read before an error when it fails. */
    public HashMap[] rows;

    public XML2FIELDS(String tag, String[] fields)
    {
        this.tag = tag;
        this.fields = fields;
    }

    public void parse(String text) throws Exception
    {
        ArrayList<HashMap<String, String>> records = new ArrayList<>();
        try
        {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            HashMap<String, String> record = null;
            // A start tag named by tag opens a new record and drops any record not yet closed.
            // This check comes first, so a name that is both the tag and a field opens a record.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                if (event == XmlPullParser.START_TAG && parser.getName().equals(tag))
                    record = new HashMap<>();
                else if (event == XmlPullParser.START_TAG && record != null && Arrays.asList(fields).contains(parser.getName()))
                    record.put(parser.getName(), parser.nextText());
                else if (event == XmlPullParser.END_TAG && parser.getName().equals(tag) && record != null)
                {
                    records.add(record);
                    record = null;
                }
            }
        }
        finally
        {
            // In finally, so a parse error still leaves rows with the records closed before it,
            // while the exception still reaches the caller.
            rows = records.toArray(new HashMap[0]);
        }
    }

    public HashMap[] getRecords()
    {
        return rows;
    }
}
