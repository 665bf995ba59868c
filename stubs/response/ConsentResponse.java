package response;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Stand-in for UMP's consent server response.
 */
public class ConsentResponse
{
    public String body;

    public static ConsentResponse parse(JsonReader reader) throws IOException
    {
        reader.skipValue();
        return new ConsentResponse();
    }
}
