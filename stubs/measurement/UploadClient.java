package measurement;

import java.util.Map;

/** Stand-in for Firebase measurement's uploader that receives the response. */
public class UploadClient
{
    public void onResponse(String appId, int status, Throwable error, byte[] body, Map<?, ?> headers)
    {
    }
}
