package app.services;

/** Stand-in for Google Mobile Ads' runtime singleton: its clock and error reporter. */
public final class AdRuntime
{
    public static final AdRuntime instance = new AdRuntime();
    public final Object clock = new Object();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter
    {
        public void report(String where, Throwable error)
        {
        }
    }
}
