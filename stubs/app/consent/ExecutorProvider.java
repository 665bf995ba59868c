package app.consent;

/**
 * Stand-in for UMP's background executor provider.
 */
public class ExecutorProvider
{
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();
}
