package app.common;

import android.util.JsonWriter;

import java.io.IOException;

/** Stand-in for Google Mobile Ads' JSON log writer callback. */
public interface JsonParamWriter
{
    void writeParams(JsonWriter writer) throws IOException;
}
