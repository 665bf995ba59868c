package app.common;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

/** Stand-in for Google Mobile Ads' JSON helper: a map's entries as names and string values. */
public final class JsonSupport
{
    public static void writeMap(JsonWriter writer, Map map) throws IOException
    {
        for (Object key : map.keySet())
            writer.name(String.valueOf(key)).value(String.valueOf(map.get(key)));
    }
}
