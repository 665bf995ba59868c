/*
 * Saves a response body to baseUrl/fileName when the request ends with status 5. No listener is
 * told, and it has no busy flag, so nothing waits on it.
 */
package app.http.client;

import logging.ErrorLogger;

import app.analytics.ConfigFlags;

import android.util.Log;

public final class FileSaveRequest extends RawHttpClient
{
    public final String baseUrl;
    public final String fileName;

    public FileSaveRequest(String baseUrl, String fileName)
    {
        this.baseUrl = baseUrl;
        this.fileName = fileName;
    }

    @Override
    public final void onStatus(int status)
    {
        // Any other status, negative ones included, is ignored.
        if (status == 5)
        {
            try
            {
                byte[] responseBody = this.responseBody;
                ConfigFlags.writeBytesToFile(
                        baseUrl + "/" + fileName,
                        responseBody
                );
            } catch (Exception e)
            {
                // A write failure is logged and not rethrown, so the caller cannot see it.
                ErrorLogger.logError(
                        "Error_MLG.Net->BasicPetHttp:DescFileRed->ListenerSSHTTP",
                        Log.getStackTraceString(e)
                );
            }
        }
    }
}
