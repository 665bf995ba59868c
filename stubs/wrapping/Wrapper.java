package wrapping;

import android.view.ContentInfo;

import inject.SourceRef;

/** Stand-in for androidx core's wrapper of a platform ContentInfo (and of a provider reference). */
public class Wrapper
{
    public Wrapper(SourceRef source, int kind)
    {
    }

    /**
     * Keeps no reference to info.
     */
    public Wrapper(ContentInfo info)
    {
    }
}
