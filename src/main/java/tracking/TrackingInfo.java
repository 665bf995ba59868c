package tracking;

/**
 * Who the app's reports are sent for: the tracking key, the app and device details and the
 * server that takes them.
 */
public class TrackingInfo
{
    /**
     * ErrorReportSender sends only when mode is 1.
     */
    public int mode;
    public String trackingId;
    public String appName;
    public String details;
    public String medium;
    public String campaign;
    public String usageType;
}
