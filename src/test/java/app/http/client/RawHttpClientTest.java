package app.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RawHttpClientTest
{
    /**
     * Keeps only the final status: 5 for a complete response, negative for a failure. Other
     * positive values are ignored.
     */
    static final class Client extends RawHttpClient
    {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Written by the thread that calls onStatus and read by the test thread after the latch
         * opens.
         */
        volatile int last;

        @Override
        public void onStatus(int status)
        {
            if (status == 5 || status < 0)
            {
                last = status;
                done.countDown();
            }
        }
    }

    /** Answers one request with the given bytes and returns what it received. */
    private static Thread serveOnce(ServerSocket server, byte[] answer, StringBuilder received)
    {
        Thread t = new Thread(() -> {
            try (Socket s = server.accept())
            {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[4096];
                // A single read is taken to hold the whole request, which is small in every test
                // here.
                int n = in.read(buf);
                received.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                OutputStream out = s.getOutputStream();
                out.write(answer);
                out.flush();
                // Holds the connection open for a moment after the answer before the socket
                // closes.
                Thread.sleep(200);
            }
            catch (Exception e)
            {
                // A failure shows up in the received text, so the request assertions fail with it.
                received.append("failed: ").append(e);
            }
        });
        t.start();
        return t;
    }

    @Test
    public void getWithContentLength() throws Exception
    {
        // Port 0 lets the system pick a free port.
        try (ServerSocket server = new ServerSocket(0))
        {
            StringBuilder received = new StringBuilder();
            Thread t = serveOnce(server, "HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\nhello".getBytes(StandardCharsets.UTF_8), received);
            Client client = new Client();
            // Method, URL and an optional body all go in one string. The last argument is extra
            // headers or null.
            client.configure(5000, 5000, "GET http://127.0.0.1:" + server.getLocalPort() + "/file/a?Paso=2", null);
            assertTrue(client.done.await(10, TimeUnit.SECONDS));
            t.join();
            assertEquals(5, client.last);
            assertEquals("hello", client.getResponseText());
            assertEquals("HTTP/1.1 200 OK", client.getResponseHeaders().get("EstHeader"));
            // The request line carries only path and query. The Host header has no port here.
            assertTrue(received.toString().startsWith("GET /file/a?Paso=2 HTTP/1.1\r\n"));
            assertTrue(received.toString().contains("Host: 127.0.0.1\r\n"));
        }
    }

    @Test
    public void queryNameWithoutValueIsSent() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0))
        {
            StringBuilder received = new StringBuilder();
            Thread t = serveOnce(server, "HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nOK".getBytes(StandardCharsets.UTF_8), received);
            Client client = new Client();
            client.configure(5000, 5000, "GET http://127.0.0.1:" + server.getLocalPort() + "/p?flag", null);
            assertTrue(client.done.await(10, TimeUnit.SECONDS));
            t.join();
            assertEquals(5, client.last);
            // A query name without a value is sent with an empty one: "flag" becomes "flag=".
            assertTrue(received.toString().startsWith("GET /p?flag= HTTP/1.1\r\n"));
        }
    }

    @Test
    public void chunkedGzipBodyIsJoinedAndUnpacked() throws Exception
    {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped))
        {
            gz.write("chunked body".getBytes(StandardCharsets.UTF_8));
        }
        byte[] z = zipped.toByteArray();
        // The gzip bytes are split over two chunks, so the client must join the chunks before
        // unpacking.
        int half = z.length / 2;
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\nContent-Encoding: gzip\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        answer.write((Integer.toHexString(half) + "\r\n").getBytes(StandardCharsets.UTF_8));
        answer.write(z, 0, half);
        // Each chunk's data is followed by CRLF and then the next size in hex. The zero-size chunk
        // ends the body.
        answer.write(("\r\n" + Integer.toHexString(z.length - half) + "\r\n").getBytes(StandardCharsets.UTF_8));
        answer.write(z, half, z.length - half);
        answer.write("\r\n0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        try (ServerSocket server = new ServerSocket(0))
        {
            StringBuilder received = new StringBuilder();
            Thread t = serveOnce(server, answer.toByteArray(), received);
            Client client = new Client();
            // The single-quoted body is sent with double quotes: {"NombApp":"Game One"} is 22
            // bytes.
            client.configure(5000, 5000, "POST http://127.0.0.1:" + server.getLocalPort() + "/post {'NombApp':'Game One'}", "{'Content-Type':'text/plain'}");
            assertTrue(client.done.await(10, TimeUnit.SECONDS));
            t.join();
            assertEquals("chunked body", client.getResponseString());
            String request = received.toString();
            // The body after the URL is not part of the request line.
            assertTrue(request.startsWith("POST /post HTTP/1.1\r\n"));
            assertTrue(request.contains("Content-Length: 22\r\n"));
            assertTrue(request.endsWith("\r\n\r\n{\"NombApp\":\"Game One\"}"));
        }
    }

    @Test
    public void refusedConnectionAndBadUrl() throws Exception
    {
        int port;
        // The server is closed at once, so nothing listens on the port and the connection is
        // refused, reported as -4.
        try (ServerSocket server = new ServerSocket(0))
        {
            port = server.getLocalPort();
        }
        Client client = new Client();
        client.configure(2000, 2000, "GET http://127.0.0.1:" + port + "/", null);
        assertTrue(client.done.await(10, TimeUnit.SECONDS));
        assertEquals(-4, client.last);

        // no "://": nothing is sent
        Client none = new Client();
        none.configure(2000, 2000, "GET 127.0.0.1/", null);
        // Without "://" onStatus is never called, so last keeps its initial 0.
        assertEquals(0, none.last);
        assertTrue(none.requestInfo.isEmpty() || !none.requestInfo.containsKey("hostname"));
    }

    @Test
    public void httpsTakesOnlyACertificateForTheHostName() throws Exception
    {
        // Serves the stub site on ports 443 and 80 until stop.
        AppServer server = new AppServer(new File("stubs/server/site"));
        server.start(443, 80);
        try
        {
            Client named = new Client();
            // The host name from the server's settings matches the name in its certificate.
            named.configure(5000, 5000, "GET https://" + server.settings.getProperty("ads.host") + "/AutoPubli/Ad1.png", null);
            assertTrue(named.done.await(10, TimeUnit.SECONDS));
            assertEquals(5, named.last);
            // the same server by its address: its certificate names no address
            Client byIp = new Client();
            byIp.configure(5000, 5000, "GET https://127.0.0.1/AutoPubli/Ad1.png", null);
            assertTrue(byIp.done.await(10, TimeUnit.SECONDS));
            // A failed certificate check reports -4, the same status as a refused connection.
            assertEquals(-4, byIp.last);
        }
        finally
        {
            server.stop();
        }
    }
}
