package savedstate;

import java.util.HashMap;

import compat.CompatStateProvider;

/**
 * Stand-in for androidx SavedStateRegistry: keeps the providers under their keys.
 */
public class StateRegistry
{
    public final HashMap<String, CompatStateProvider> providers = new HashMap<>();

    public void registerProvider(String key, CompatStateProvider provider)
    {
        // Replaces an earlier provider under the same key; androidx SavedStateRegistry throws
        // IllegalArgumentException instead.
        providers.put(key, provider);
    }
}
