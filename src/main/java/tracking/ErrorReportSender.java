package tracking;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

import ads.autopublish.AppManager;
import ads.autopublish.RequestListener;
import logging.ErrorLogger;

/**
 * Sends one error report to the app's server for ErrorLogger.tracker: a POST of the error's tag
 * and trace with the tracker's app, device and usage details to the tracker's path (trackingId)
 * on its host (medium), once more on the second host (campaign) when that answer is not valid.
 * RequestListener's default mode ends its wait.
 */
public class ErrorReportSender extends Thread
{
    public volatile boolean waitingForResponse;
    public final String tag;
    public final String trace;

    public ErrorReportSender(String tag, String trace)
    {
        this.tag = tag;
        this.trace = trace;
    }

    @Override
    public void run()
    {
        TrackingInfo tracker = ErrorLogger.tracker;
        // Reports go out only for a tracker in mode 1 that has a path and a first host.
        if (tracker == null || tracker.mode != 1 || tracker.trackingId == null || tracker.medium == null)
            return;
        try
        {
            JSONObject report = new JSONObject();
            report.put("NombApp", tracker.appName);
            report.put("InfoDisp", tracker.details);
            report.put("TipoUso", tracker.usageType);
            report.put("Error", tag);
            report.put("Traza", trace);
            // One listener serves both attempts.
            RequestListener listener = new RequestListener(this, 3);
            // The second host is tried only when the first answer is not valid.
            if (!send(listener, tracker.medium + tracker.trackingId, report) && tracker.campaign != null)
                send(listener, tracker.campaign + tracker.trackingId, report);
        }
        catch (Exception e)
        {
            // Logged straight to Android's log, not through ErrorLogger, so a failing report
            // cannot start another report.
            Log.e("Error_ML:Segui_EnvInfoSeguiApp:HEnvInfoServErrores", Log.getStackTraceString(e));
        }
    }

    private boolean send(RequestListener listener, String url, JSONObject report)
    {
        waitingForResponse = true;
        // The report's JSON text follows the URL as the body.
        listener.configure(3500, 35000, "POST https://" + url + " " + report, "{'Content-Type':'application/json; charset=utf-8'}");
        // Blocks this thread in 333 ms steps until the listener clears waitingForResponse.
        while (waitingForResponse)
            SystemClock.sleep(333);
        return AppManager.isValidResponse(listener);
    }
}
