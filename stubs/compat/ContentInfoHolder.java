package compat;

import wrapping.Wrapper;

/** Stand-in for androidx core's ContentInfoCompat. */
public class ContentInfoHolder
{
    /**
     * The wrapper is dropped here; androidx ContentInfoCompat keeps it and reads from it.
     */
    public ContentInfoHolder(Wrapper compat)
    {
    }
}
