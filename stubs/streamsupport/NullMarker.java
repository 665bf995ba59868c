package streamsupport;

/** Stand-in for kotlinx coroutines' NULL symbol: the stored form of a null value. */
public final class NullMarker
{
    public static final Object VALUE = new Object();
}
