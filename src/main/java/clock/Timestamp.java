package clock;

/**
 * The time stamp of the app's real-time reports.
 */
public final class Timestamp
{
    /** Now, in milliseconds since 1970-01-01 UTC. */
    public static String now()
    {
        // Decimal milliseconds, so stamps of equal length sort as text in time order.
        return String.valueOf(System.currentTimeMillis());
    }
}
