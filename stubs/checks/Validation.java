package checks;

/** Stand-in for Google Mobile Ads' null precondition. */
public final class Validation
{
    public static void notNull(Object value, String message)
    {
        if (value == null)
            throw new NullPointerException(message);
    }
}
