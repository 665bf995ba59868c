package androidx.emoji2.text;

import app.analytics.ConfigFlags;
import app.http.client.FileSaveRequest;

/**
 * The app's file download job: sends the request ("GET url") and saves the answer's body as
 * fileName in dir.
 */
public final class FileDownloadJob implements Runnable
{
    public final ConfigFlags files;
    public final String request;
    public final String dir;
    public final String fileName;

    public FileDownloadJob(ConfigFlags files, String request, String dir, String fileName)
    {
        this.files = files;
        this.request = request;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void run()
    {
        // Runs on whatever thread executes this job; the request text, such as "GET url", goes to
        // FileSaveRequest unchanged.
        new FileSaveRequest(dir, fileName).configure(0, 0, request, null);
    }
}
