package appdata;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device data, read once: Id, VApi, VSoft, Fabricante, ModeloDisp, TamAnchoPant, TamAltoPant
 * and Densidad.
 */
public final class DeviceInfo
{
    private final LinkedHashMap<String, String> info = new LinkedHashMap<>();

    /**
     * The values are a snapshot; screen size and density do not follow later rotation or
     * configuration changes.
     */
    public DeviceInfo(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("Id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("VApi", String.valueOf(Build.VERSION.SDK_INT));
        info.put("VSoft", Build.VERSION.RELEASE);
        info.put("Fabricante", Build.MANUFACTURER);
        info.put("ModeloDisp", Build.MODEL);
        info.put("TamAnchoPant", String.valueOf(metrics.widthPixels));
        info.put("TamAltoPant", String.valueOf(metrics.heightPixels));
        // A scale factor, for example 2.0 for a 320 dpi screen.
        info.put("Densidad", String.valueOf(metrics.density));
    }

    public String get(String key)
    {
        // null for a key that is none of the eight.
        return info.get(key);
    }

    public String getInfo(String key)
    {
        return get(key);
    }

    /** One "key: value" line for each item. */
    public String describe()
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> item : info.entrySet())
            text.append(item.getKey()).append(": ").append(item.getValue()).append('\n');
        return text.toString();
    }
}
