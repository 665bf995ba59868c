package adruntime;

import android.content.res.Resources;

/**
 * Stand-in for Google Mobile Ads' runtime singleton: the SDK's own resources (which are not here),
 * its clock and its error reporter.
 */
public final class AdRuntime
{
    public static final AdRuntime instance = new AdRuntime();
    public final ResourceProvider resourceProvider = new ResourceProvider();
    public final Object clock = new Object();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ResourceProvider
    {
        public Resources getResources()
        {
            return null;
        }
    }

    public static final class ErrorReporter
    {
        public void report(String where, Throwable error)
        {
        }
    }
}
