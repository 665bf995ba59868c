package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import server.AppServer;

public class AnalyticsHolderTest
{
    @Test
    public void cipherOpensTheServersSealAndRefusesForeignText() throws Exception
    {
        AnalyticsHolder cipher = new AnalyticsHolder(17);
        String sealed = AppServer.seal("Game_SRMDsalt", "true;1;/pq");
        assertNotEquals("true;1;/pq", sealed);
        // ConfigVerifPQ carries the sealed path after a ';'
        assertEquals(-1, sealed.indexOf(';'));
        assertEquals("true;1;/pq", cipher.decrypt("Game_SRMDsalt", sealed));
        // A key that is only a prefix of the right one must not open the text.
        assertNull(cipher.decrypt("Game_SRMD", sealed));
        // Text that was never sealed decodes to null.
        assertNull(cipher.decode("Game_SRMDsalt", "31122030;Game_SRMD;id;x"));
        // Replacing the last four characters must make the check fail with null.
        assertNull(cipher.requestSignature("Game_SRMDsalt", sealed.substring(0, sealed.length() - 4) + "AAAA"));
    }
}
