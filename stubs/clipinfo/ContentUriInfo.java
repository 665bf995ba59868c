package clipinfo;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for androidx core's InputContentInfoCompat (API 25 and newer). */
public class ContentUriInfo
{
    /**
     * Arguments are dropped; androidx keeps them for its getters.
     */
    public ContentUriInfo(Uri contentUri, ClipDescription description, Uri linkUri)
    {
    }
}
