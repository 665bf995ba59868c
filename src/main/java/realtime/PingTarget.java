package realtime;

/**
 * Where the real-time usage pings go: set before each ping is sent.
 */
public final class PingTarget
{
    /**
     * InfoSenderTask sends only when mode is 1 and path and host are set.
     */
    public static int mode;
    public static String path;
    public static String host;
    public static String fallbackHost;
    public static String query;
}
