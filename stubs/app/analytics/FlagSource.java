package app.analytics;

/** Stand-in for Firebase measurement's flag-value supplier, which ConfigFlags implements. */
public interface FlagSource
{
    Object getValue();
}
