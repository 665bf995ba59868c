package support;

/**
 * Stand-in for a Google Play services task result: a value that may be missing.
 */
public interface Maybe
{
    boolean isPresent();

    Object get();
}
