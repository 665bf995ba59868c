package contentinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Stand-in for androidx core's ContentInfoCompat API 31 calls. */
public final class ContentInfoCalls
{
    public static ContentInfo.Builder newBuilder(ClipData clip, int source)
    {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setUri(ContentInfo.Builder builder, Uri uri)
    {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags)
    {
        builder.setFlags(flags);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras)
    {
        builder.setExtras(extras);
    }
}
