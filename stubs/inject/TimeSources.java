package inject;

/** Stand-in for a dependency-injection module's clocks: the system one. */
public final class TimeSources
{
    public static final Object system = new Object();
}
