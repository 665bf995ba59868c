/*
 * Handles the finish of one file download. On status 5 with "200" in the "EstHeader" header, it
 * writes the body to baseUrl/fileName and reports to the owning HttpDownloader. Before onFinished
 * it clears the downloader's busy flag, which releases the wait in sendRequest.
 */
package app.http.client;

import logging.ErrorLogger;

import app.analytics.ConfigFlags;

import android.util.Log;

public final class DownloadRequest extends RawHttpClient
{
    /**
     * The owner told of the result; its busy flag is shared with the thread waiting in
     * HttpDownloader.sendRequest.
     */
    public final HttpDownloader listener;
    public final String baseUrl;
    public final String fileName;

    public DownloadRequest(HttpDownloader httpDownloader, String baseUrl, String fileName)
    {
        this.listener = httpDownloader;
        this.baseUrl = baseUrl;
        this.fileName = fileName;
    }

    @Override
    public final void onStatus(int status)
    {
        HttpDownloader httpDownloader = this.listener;
        try
        {
            if (status == 5)
            {
                // indexOf must return above 0, so "200" has to appear after the first character of
                // the value; a missing header or no match is reported as -101.
                if (getResponseHeaders().containsKey("EstHeader") && ((String) getResponseHeaders().get("EstHeader")).indexOf("200") > 0)
                {
                    httpDownloader.busy = false;
                    byte[] body = this.responseBody;
                    ConfigFlags.writeBytesToFile(baseUrl + "/" + fileName, body);
                    httpDownloader.onFinished(status);
                } else
                {
                    httpDownloader.busy = false;
                    httpDownloader.onFinished(-101);
                }
            } else if (status < 0)
            {
                httpDownloader.busy = false;
                httpDownloader.onFinished(status);
            }
        } catch (Exception e)
        {
            ErrorLogger.logError(
                    "Error_MLG.Net->DescargaFileNet:DescargaFileRed->ListenerPetHttp",
                    Log.getStackTraceString(e)
            );
        }
    }
}
