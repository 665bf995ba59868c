package app.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.ConfigFlags;

@RunWith(RobolectricTestRunner.class)
public class DownloadRequestTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    int finished;

    /**
     * Feeds one finished response through onStatus(5), with the given status line stored under
     * "EstHeader".
     */
    private void answer(String fileName, String status)
    {
        HttpDownloader downloader = new HttpDownloader()
        {
            @Override
            public void onFinished(int result)
            {
                finished = result;
            }
        };
        DownloadRequest request = new DownloadRequest(downloader, tmp.getRoot() + "/Img", fileName);
        request.getResponseHeaders().put("EstHeader", status);
        request.responseBody = "body".getBytes(StandardCharsets.UTF_8);
        // Set beforehand so the assertion shows that onStatus clears it.
        downloader.busy = true;
        request.onStatus(5);
        // the waiting download is let go either way
        assertFalse(downloader.busy);
    }

    @Test
    public void okBodyIsSavedAndOtherAnswersAreRefused()
    {
        answer("a.png", "HTTP/1.1 200 OK");
        assertEquals(5, finished);
        // The file lands under the folder given to the request; "Img" did not exist before.
        File saved = new File(tmp.getRoot(), "Img/a.png");
        assertEquals("body", ConfigFlags.readFileHead(saved, (int) saved.length()));

        answer("b.png", "HTTP/1.1 404 Not Found");
        // Any status line other than 200 reports -101 and writes no file.
        assertEquals(-101, finished);
        assertFalse(new File(tmp.getRoot(), "Img/b.png").exists());
    }
}
