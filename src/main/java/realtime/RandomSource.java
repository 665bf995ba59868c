package realtime;

/**
 * Where the real-time usage pings go: set before each ping is sent.
 */
public final class RandomSource
{
    public static int mode;
    public static String trackingId;
    public static String medium;
    public static String campaign;
    public static String details;
}
