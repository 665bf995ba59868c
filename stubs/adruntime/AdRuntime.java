package adruntime;

import android.content.res.Resources;

/** Stand-in for Google Mobile Ads' runtime singleton: the SDK's own resources, which are not here. */
public final class AdRuntime
{
    public static final AdRuntime instance = new AdRuntime();
    public final ResourceProvider resourceProvider = new ResourceProvider();

    public static final class ResourceProvider
    {
        public Resources getResources()
        {
            return null;
        }
    }
}
