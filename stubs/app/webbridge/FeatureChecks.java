package app.webbridge;

/** Stand-in for androidx webkit's WebViewFeatureInternal: message payloads are not supported here. */
public final class FeatureChecks
{
    public static final FeatureChecks MESSAGE_PAYLOAD = new FeatureChecks();

    public boolean isSupported()
    {
        // Always false here; androidx asks the installed WebView.
        return false;
    }
}
