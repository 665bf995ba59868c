package app.consent;

/**
 * Stand-in for UMP's caching provider wrapper.
 */
public class CachedProvider
{
    public static CachedProvider of(Object provider)
    {
        return new CachedProvider();
    }
}
