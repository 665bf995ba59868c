package tracking;

/**
 * Sends the app's error reports to its server; RequestListener's default mode ends its wait.
 */
public class ErrorReportSender
{
    public volatile boolean waitingForResponse;
}
