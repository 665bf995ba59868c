package app.consent;

import di.InstanceFactory;

/**
 * Stand-in for a UMP dependency-injection provider node.
 */
public class SwitchingProvider
{
    public SwitchingProvider(InstanceFactory application, CachedProvider source, int kind)
    {
    }
}
