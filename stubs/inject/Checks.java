package inject;

/** Stand-in for a dependency-injection null check. */
public final class Checks
{
    public static Object notNull(Object value)
    {
        if (value == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
