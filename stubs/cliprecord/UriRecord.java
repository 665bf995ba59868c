package cliprecord;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for androidx core's InputContentInfoCompat before API 25. */
public class UriRecord
{
    /**
     * Arguments are dropped; androidx keeps them for its getters.
     */
    public UriRecord(Uri contentUri, ClipDescription description, Uri linkUri, int kind)
    {
    }
}
