package startup;

/** Stand-in for androidx startup's Initializer: only the type. */
public interface Initializer
{
}
