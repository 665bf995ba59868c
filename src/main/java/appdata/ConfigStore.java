package appdata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user options: one value for each option key, kept in key order and stored as
 * "v1;v2;...;" (the app's database row or .config file).
 */
public final class ConfigStore
{
    private final LinkedHashMap<String, String> options = new LinkedHashMap<>();

    /** Set by flush once the server has answered the sync. */
    public boolean syncEnabled;

    /**
     * keys and defaults are paired by index; the insertion order fixes the field order of
     * serialize.
     */
    public ConfigStore(String appName, String[] keys, String[] defaults)
    {
        for (int i = 0; i < keys.length; i++)
            options.put(keys[i], defaults[i]);
    }

    /** The option's value; null for a key that is no option. */
    public String get(String key)
    {
        return options.get(key);
    }

    /** Sets an option; a key that is no option is ignored, as it could not be stored. */
    public void put(String key, String value)
    {
        if (options.containsKey(key))
            options.put(key, value);
    }

    public void saveValue(String key, String value)
    {
        put(key, value);
    }

    public void saveSetting(String key, String value)
    {
        put(key, value);
    }

    public String serialize()
    {
        StringBuilder text = new StringBuilder();
        for (String value : options.values())
            text.append(value == null ? "" : value).append(';');
        return text.toString();
    }

    public String describe()
    {
        return serialize();
    }

    /** Takes the values back from serialize's form; false, changing nothing, when the count does not match. */
    public boolean storeOptions(String text)
    {
        if (text == null || !text.endsWith(";"))
            return false;
        // Limit -1 keeps the empty part after the last ';': "a;b;" gives three parts for two
        // options.
        String[] values = text.split(";", -1);
        if (values.length - 1 != options.size())
            return false;
        int i = 0;
        // Same order as serialize, because the map keeps insertion order.
        for (Map.Entry<String, String> option : options.entrySet())
            option.setValue(values[i++]);
        return true;
    }

    public void flush()
    {
        syncEnabled = true;
    }
}
