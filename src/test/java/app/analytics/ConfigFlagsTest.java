package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFlagsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeAppendReadAndCopy() throws Exception
    {
        File f = new File(tmp.getRoot(), "conf");
        // false replaces the file and true appends to it.
        assertTrue(ConfigFlags.writeStringToFile("año", f, false));
        ConfigFlags.writeStringToFile(";b", f, true);
        assertEquals("año;b", ConfigFlags.readFileHead(f, (int) f.length()));
        // The length counts bytes, not characters: "ñ" takes two UTF-8 bytes, so 3 bytes give
        // "añ".
        assertEquals("añ", ConfigFlags.readFileHead(f, 3));
        // Overwriting truncates, so nothing of the longer "año;b" is left.
        ConfigFlags.writeStringToFile("x", f, false);
        assertEquals("x", ConfigFlags.readFileHead(f, (int) f.length()));

        // missing folders are made; empty data leaves the file as it was
        String path = tmp.getRoot() + "/Generic/Img/a.png";
        ConfigFlags.writeBytesToFile(path, "png".getBytes(StandardCharsets.UTF_8));
        ConfigFlags.writeBytesToFile(path, new byte[0]);
        assertEquals("png", ConfigFlags.readFileHead(new File(path), 3));

        File target = new File(tmp.getRoot(), "copy");
        // The target starts longer than the source, so the copy must truncate rather than
        // overwrite in place.
        ConfigFlags.writeStringToFile("a longer old text", target, false);
        assertTrue(new ConfigFlags(18).copyFile(f, target));
        assertEquals("x", ConfigFlags.readFileHead(target, (int) target.length()));
        // A missing source gives false.
        assertFalse(new ConfigFlags(18).copyFile(new File(tmp.getRoot(), "none"), target));
    }
}
