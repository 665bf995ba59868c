package compat;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in for androidx core's ContentInfoCompat.BuilderCompat. */
public interface ContentInfoBuilder
{
    ContentInfoHolder build();

    void setIconUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
