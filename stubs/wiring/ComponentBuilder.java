package wiring;

import app.consent.CachedProvider;
import app.consent.SwitchingProvider;

import bindings.Triple;

import di.InstanceFactory;

/**
 * Stand-in for UMP's dependency-injection component builder.
 */
public class ComponentBuilder
{
    public ComponentBuilder(InstanceFactory application, CachedProvider executor, CachedProvider handler,
                            CachedProvider settings, SwitchingProvider form, Triple dependencies, CachedProvider signals)
    {
    }
}
