package overlay;

import java.util.HashMap;

/** Stand-in for Google Mobile Ads' LMD overlay listener: its pending URL and events. */
public class OverlayManager
{
    public String pendingUrl;
    public Object pendingTag;
    public boolean overlayShown;

    public void dispatchEvent(String event, HashMap<String, String> params)
    {
    }
}
