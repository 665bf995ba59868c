package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorLoggerTest
{
    @Test
    public void numberCheckTellsDigitsSignedAndOther()
    {
        // The result is a class, not the value: 1 for digits only (leading zeros allowed), 2 for a
        // minus sign then digits, and -1 for null, empty, a lone sign or mixed text.
        assertEquals(1, ErrorLogger.parseNumber("075"));
        // a stored "-1" or "-2" is a value the app wrote itself, not a bad one
        assertEquals(2, ErrorLogger.parseNumber("-2"));
        assertEquals(-1, ErrorLogger.parseNumber(null));
        assertEquals(-1, ErrorLogger.parseNumber(""));
        assertEquals(-1, ErrorLogger.parseNumber("-"));
        assertEquals(-1, ErrorLogger.parseNumber("12a"));
    }

    @Test
    public void bodyTextAndLenientJson() throws Exception
    {
        assertNull(ErrorLogger.bytesToString(null));
        assertEquals("año", ErrorLogger.bytesToString("año".getBytes(StandardCharsets.UTF_8)));
        // Single-quoted keys and values are accepted, and text that is not JSON gives null instead
        // of throwing.
        JSONObject json = ErrorLogger.parseJson("{'NombApp':'Game'}");
        assertEquals("Game", json.getString("NombApp"));
        assertNull(ErrorLogger.parseJson("not json"));
    }

    @Test
    public void elapsedTimeAsMinutesAndSeconds()
    {
        // 65 999 ms is 65 whole seconds, since the fraction is dropped, so it reads 1 minute and
        // 05 with the seconds padded to two digits.
        assertEquals("1:05", ErrorLogger.formatElapsed(65_999));
    }

    @Test
    public void errorSwitchAndTrackerAreMadeOnce()
    {
        // Calling init or initTracker again keeps the existing object, so a value set between the
        // two calls survives.
        ErrorLogger.init();
        ErrorLogger.config.enabled = true;
        ErrorLogger.init();
        assertEquals(true, ErrorLogger.config.enabled);
        ErrorLogger.initTracker();
        ErrorLogger.tracker.trackingId = "key";
        ErrorLogger.initTracker();
        assertEquals("key", ErrorLogger.tracker.trackingId);
        ErrorLogger.logError("tag", "trace");
    }
}
