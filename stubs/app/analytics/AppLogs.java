package app.analytics;

/** Stand-in for Firebase measurement's log holder: its logger. */
public class AppLogs
{
    public final Logger logger = new Logger();

    public static final class Logger
    {
        public void logValue(Object value, String message)
        {
        }

        public void log(String message)
        {
        }
    }
}
