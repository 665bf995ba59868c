package config;

import java.util.HashMap;

/**
 * The element files' named references: a name to its file path, held in primary. secondary is
 * the second level, which these references leave empty (null).
 */
public final class ConfigStore
{
    public HashMap primary;
    public HashMap secondary;

    /**
     * capacity only sizes the map; secondary stays null.
     */
    public ConfigStore(int capacity)
    {
        this.primary = new HashMap(capacity);
    }

    public void addReference(String name, String path)
    {
        // A repeated name replaces the earlier path.
        primary.put(name, path);
    }

    /** The path of name, or null when it has none. */
    public String lookup(String name)
    {
        return (String) primary.get(name);
    }
}
