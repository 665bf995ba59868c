package app.consent;

import di.InstanceFactory;

/**
 * Stand-in for a UMP dependency-injection provider node.
 */
public class CompositeProvider
{
    public CompositeProvider(InstanceFactory application, CachedProvider handler, CachedProvider source)
    {
    }
}
