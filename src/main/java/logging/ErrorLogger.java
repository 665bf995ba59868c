package logging;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import tracking.ErrorReportSender;
import tracking.TrackingInfo;

/**
 * The app's error log: errors go to Android's log under their tag, and to the app's server when
 * the sync enables it (ErrorReportSender). Static helpers that the app's classes share: number
 * checks, response bytes to text and lenient JSON.
 */
public class ErrorLogger
{
    /** Error reporting switch, set from the server sync ("ConfigInfoError"). */
    public static final class Config
    {
        public boolean enabled;
    }

    public static Config config;

    /** Who the error reports are sent for; filled after start-up. */
    public static TrackingInfo tracker;

    public static void init()
    {
        // A second init keeps the existing config and its switch.
        if (config == null)
            config = new Config();
    }

    public static void initTracker()
    {
        // A second call keeps the tracker already filled.
        if (tracker == null)
            tracker = new TrackingInfo();
    }

    /** Logs the error, and sends it to the server when the sync turned reporting on for a known tracker. */
    public static void logError(String tag, String trace)
    {
        // String.valueOf writes a null trace as "null".
        Log.e(tag, String.valueOf(trace));
        // Without init and initTracker no report is sent; Android's log gets every error.
        if (config != null && config.enabled && tracker != null)
            new ErrorReportSender(tag, trace).start();
    }

    public static void log(String tag, String trace)
    {
        logError(tag, trace);
    }

    /**
     * Called after an error whose trace was already taken and dropped: nothing more is
     * logged for it.
     */
    public static void flush()
    {
    }

    public static void reset()
    {
        flush();
    }

    public static void logError()
    {
        flush();
    }

    public static void logFailure()
    {
        flush();
    }

    public static void logIgnored()
    {
        flush();
    }

    public static void markError()
    {
        flush();
    }

    public static void noteError()
    {
        flush();
    }

    /**
     * 1 when the text is digits only, 2 when it is a signed whole number such as "-1",
     * -1 when it is null, empty or not a whole number.
     */
    public static int parseNumber(String text)
    {
        if (text == null || text.isEmpty())
            return -1;
        // One leading sign is allowed; a lone sign is rejected below.
        int start = text.charAt(0) == '-' || text.charAt(0) == '+' ? 1 : 0;
        if (start == text.length())
            return -1;
        // There is no length limit, so 1 or 2 does not mean the number fits in an int.
        // Character.isDigit also accepts non-ASCII digits.
        for (int i = start; i < text.length(); i++)
            if (!Character.isDigit(text.charAt(i)))
                return -1;
        // "+5" also gives 2.
        return start == 0 ? 1 : 2;
    }

    public static int parseCode(String text)
    {
        return parseNumber(text);
    }

    public static int isNumeric(String text)
    {
        return parseNumber(text);
    }

    public static int getNumerosDeCaracter(String text)
    {
        return parseNumber(text);
    }

    public static int validateNumber(String text)
    {
        return parseNumber(text);
    }

    public static int digitCount(String text)
    {
        return parseNumber(text);
    }

    /** A response body as UTF-8 text; null when there is no body. */
    public static String bytesToString(byte[] data)
    {
        // Invalid UTF-8 sequences come out as replacement characters.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data)
    {
        return bytesToString(data);
    }

    public static String readString(byte[] data)
    {
        return bytesToString(data);
    }

    public static String validate(byte[] data)
    {
        return bytesToString(data);
    }

    public static String lookup(byte[] data)
    {
        return bytesToString(data);
    }

    public static String asString(byte[] data)
    {
        return bytesToString(data);
    }

    /** The text as a JSON object (single-quoted JSON accepted); null when it is not one. */
    public static JSONObject parseJson(String text)
    {
        try
        {
            // Any parse failure gives null, not an exception.
            return new JSONObject(text);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Milliseconds as m:ss. */
    public static String formatElapsed(long millis)
    {
        long seconds = millis / 1000;
        // 125000 ms gives "2:05"; minutes go past 59 and parts of a second are dropped.
        return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }
}
