/*
 * Downloads one file in a blocking way. download makes a DownloadRequest and sends it through
 * sendRequest, which sets busy and polls until the request's callback clears it. Subclasses get
 * the result through onFinished.
 */
package app.http.client;

import logging.ErrorLogger;

import android.os.SystemClock;
import android.util.Log;

public abstract class HttpDownloader
{

    public String host;
    public String path;
    /**
     * Written by the callback thread and read by the polling loop; volatile makes the cleared
     * value visible across threads.
     */
    public volatile boolean busy;

    public HttpDownloader()
    {
        this.host = "";
        this.path = "";
        this.busy = false;
    }

    public abstract void onFinished(int status);

    /**
     * Returns true only when the "EstHeader" value contains none of "30", "40" or "50" and
     * ErrorLogger.decode gives non-null for the body. A value such as "1403" fails on "40". Any
     * exception makes it false.
     */
    public static boolean isValidResponse(DownloadRequest request)
    {
        try
        {
            return request.getResponseHeaders() != null && request.getResponseHeaders().containsKey("EstHeader") && request.getResponseHeaders().get("EstHeader") != null && ((String) request.getResponseHeaders().get("EstHeader")).indexOf("30") == -1 && ((String) request.getResponseHeaders().get("EstHeader")).indexOf("40") == -1 && ((String) request.getResponseHeaders().get("EstHeader")).indexOf("50") == -1 && ErrorLogger.decode(request.responseBody) != null;
        } catch (Exception e)
        {
            ErrorLogger.logError("Error_MLG.Net->DescargaFileNet:VerifRespSolicitud", Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Sends at most two requests, and one request object is reused for both. The second is sent
     * only when isValidResponse rejects the first response.
     */
    public final void download(String host, String path, String baseUrl, String fileName)
    {
        try
        {
            this.host = host;
            this.path = path;
            DownloadRequest request = new DownloadRequest(this, baseUrl, fileName);

            // First attempt over https; retry once if the response is not valid
            for (int attempt = 0; attempt < 2 && (attempt == 0 || !isValidResponse(request)); ++attempt)
            {
                // The loop only moves on after sendRequest returns, so each check reads the
                // response from the attempt before.
                sendRequest(request, attempt, this.host, path);
            }
        } catch (Exception e)
        {
            Log.getStackTraceString(e);
            ErrorLogger.logFailure();
        }

    }

    public final void sendRequest(DownloadRequest request, int attempt, String host, String path)
    {
        try
        {
            // Set before configure starts the request, so its callback always comes after.
            this.busy = true;

            // Attempts 0 and 1 build the same GET line and the same two numeric arguments.
            if (attempt == 0)
            {
                request.configure(3500, 35000, "GET " + "https://" + host + path, null);
            } else if (attempt == 1)
            {
                request.configure(3500, 35000, "GET " + "https://" + host + path, null);
            }

            // Wait until the request callback clears the busy flag
            while (this.busy)
            {
                // Sleeps 333 ms between checks of the flag, so the calling thread is blocked the
                // whole time.
                SystemClock.sleep(333L);
            }
        } catch (Exception e)
        {
            ErrorLogger.logError("Error_MLG.Net->DescargaFileNet:VolverSolicitarInfoServXaLiberarPubli", Log.getStackTraceString(e));
        }

    }
}
