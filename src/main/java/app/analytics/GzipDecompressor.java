package app.analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks gzip-encoded response bodies.
 */
public final class GzipDecompressor
{
    public final int kind;

    public GzipDecompressor(int kind)
    {
        this.kind = kind;
    }

    /**
     * Holds the whole output in memory; data that is not gzip or is cut short throws IOException.
     */
    public byte[] decompress(byte[] data) throws IOException
    {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data)))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
