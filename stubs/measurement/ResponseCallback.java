package measurement;

import java.util.Map;

/** Stand-in for Firebase measurement's network response callback. */
public interface ResponseCallback
{
    void reportError(String appId, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
