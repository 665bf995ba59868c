package app.analytics;

/** Stand-in for Firebase measurement's upload job: its owner and uploader. */
public class UploadJob
{
    public Object app;
    public final Uploader uploader = new Uploader();

    public static class Uploader
    {
        public void startUpload()
        {
        }
    }

    public void prepare()
    {
    }
}
