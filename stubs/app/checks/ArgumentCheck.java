package app.checks;

/** Stand-in for Google Play services' Preconditions.checkNotNull. */
public final class ArgumentCheck
{
    public static Object notNull(Object value)
    {
        if (value == null)
            throw new NullPointerException("null reference");
        return value;
    }
}
