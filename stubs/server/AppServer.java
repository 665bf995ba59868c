package server;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's own server: its config sync, package check, unlock and device-info
 * posts, usage pings, error reports, house-ad list and game element files. It answers HTTP/1.1
 * over TLS (and plain HTTP) on 127.0.0.1, building each answer from the settings and files of a
 * site folder, and keeps a record of the requests it received.
 */
public final class AppServer
{
    /** The sync record's fields, in the order the app reads them. */
    static final String[] FIELDS = {"UltVersApp", "FechaUltVersApp", "ConfigInfoError", "ConfigPSTR", "ConfigPubliPosIni",
            "ConfigPubli", "ConfigPromo", "ConfigVisualPromo", "ConfigVerifPQ", "LibAppPubli", "ConfigExtra"};

    public final File site;
    public final Properties settings = new Properties();
    /** Each request received: method, host, path and query, then the body if any. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<ServerSocket> sockets = new ArrayList<>();

    public AppServer(File site) throws Exception
    {
        this.site = site;
        try (InputStream in = new FileInputStream(new File(site, "settings.properties")))
        {
            settings.load(in);
        }
    }

    /** Listens for TLS on httpsPort and plain HTTP on httpPort. */
    public void start(int httpsPort, int httpPort) throws Exception
    {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = settings.getProperty("keystore.password").toCharArray();
        try (InputStream in = new FileInputStream(settings.getProperty("keystore")))
        {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        listen(tls.getServerSocketFactory().createServerSocket(httpsPort, 50, local));
        listen(new ServerSocket(httpPort, 50, local));
    }

    public void stop() throws Exception
    {
        for (ServerSocket socket : sockets)
            socket.close();
    }

    private void listen(ServerSocket socket)
    {
        sockets.add(socket);
        Thread accept = new Thread(() -> {
            while (!socket.isClosed())
            {
                try
                {
                    Socket client = socket.accept();
                    Thread serve = new Thread(() -> serve(client));
                    serve.setDaemon(true);
                    serve.start();
                }
                catch (Exception e)
                {
                    // closed, or a failed handshake: go on with the next client
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    private static String readLine(InputStream in) throws Exception
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read())
        {
            if (b < 0)
                throw new EOFException();
            if (b != '\r')
                line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void serve(Socket client)
    {
        try (Socket socket = client)
        {
            InputStream in = socket.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            HashMap<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
                headers.put(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1).trim());
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            String host = headers.getOrDefault("Host", "");
            String target = requestLine[1];
            String text = new String(body, StandardCharsets.UTF_8);
            received.add(requestLine[0] + " " + host + target + (text.isEmpty() ? "" : " " + text));

            int query = target.indexOf('?');
            byte[] answer = answer(host, query < 0 ? target : target.substring(0, query), query < 0 ? "" : target.substring(query + 1));
            OutputStream out = socket.getOutputStream();
            String status = answer != null ? "200 OK" : "404 Not Found";
            if (answer == null)
                answer = status.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(answer);
            out.flush();
        }
        catch (Exception e)
        {
            // the client went away
        }
    }

    /**
     * The app's path on its server. The app joins some of its paths to the host name without a
     * '/', so a host name that starts with one of the server's names carries the path's start.
     */
    String appPath(String host, String path)
    {
        String found = "";
        for (String name : settings.getProperty("hosts").split(" "))
            if (host.startsWith(name) && name.length() > found.length())
                found = name;
        return found.isEmpty() || found.length() == host.length() ? path : host.substring(found.length());
    }

    /** The answer's body; null when there is nothing at that path. */
    byte[] answer(String host, String path, String query) throws Exception
    {
        String appPath = appPath(host, path);
        String syncPath = settings.getProperty("path.sync");
        String[] tracking = settings.getProperty("ConfigPSTR").split(":");
        List<String> params = Arrays.asList(query.split("&"));
        String text = null;
        if (appPath.startsWith(syncPath))
            text = sync(appPath.substring(syncPath.length()));
        else if (appPath.equals(settings.getProperty("path.ads")))
            text = adList();
        else if (appPath.equals(settings.getProperty("ConfigVerifPQ").split(";")[2]))
            // no copy of the app is taken for genuine
            text = "0";
        else if (appPath.equals(settings.getProperty("LibAppPubli")))
            // device details are taken; no unlock code is ever accepted
            text = params.contains("Paso=InfoAppXaLiberarPubli") ? "OK" : params.contains("Paso=LiberarPubliApp") ? "null" : null;
        else if (appPath.equals(tracking[1]) || appPath.equals(tracking[2]))
            text = "OK";
        if (text != null)
            return text.getBytes(StandardCharsets.UTF_8);
        File file = new File(site, "www/" + path).getCanonicalFile();
        boolean inside = file.getPath().startsWith(new File(site, "www").getCanonicalPath() + File.separator);
        return inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /**
     * The text sealed as the app's AnalyticsHolder.decrypt opens it: AES-GCM under the SHA-256 of
     * the key, as Base64 text of the 12-byte nonce followed by the sealed bytes.
     */
    public static String seal(String key, String text) throws Exception
    {
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash, "AES"), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(nonce, 12 + sealed.length);
        System.arraycopy(sealed, 0, out, 12, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** The sync record for the app: the fields from the settings, those the app decrypts sealed under its key. */
    String sync(String appName) throws Exception
    {
        String tag = settings.getProperty("sync.tag");
        String key = appName + tag;
        StringBuilder xml = new StringBuilder("<" + tag + ">");
        for (String field : FIELDS)
        {
            String value = settings.getProperty(field);
            if (value == null)
                continue;
            if (field.equals("ConfigPSTR") || field.equals("LibAppPubli") || field.equals("ConfigExtra"))
                value = seal(key, value);
            else if (field.equals("ConfigVerifPQ"))
            {
                String[] parts = value.split(";");
                value = parts[0] + ";" + parts[1] + ";" + seal(key, parts[2]);
            }
            xml.append('<').append(field).append('>').append(value).append("</").append(field).append('>');
        }
        return xml.append("</").append(tag).append('>').toString();
    }

    /** One IAPXML record per house ad of the settings: its image on this server and its link. */
    String adList()
    {
        StringBuilder xml = new StringBuilder("<ListaAutoPubli>");
        for (int i = 1; settings.getProperty("ad." + i) != null; i++)
        {
            String[] ad = settings.getProperty("ad." + i).split(" ");
            xml.append("<IAPXML><UrlAutoPubli>https://").append(settings.getProperty("ads.host")).append('/').append(ad[0])
                    .append("</UrlAutoPubli><RedirUrlAutoPubli>").append(ad[1]).append("</RedirUrlAutoPubli></IAPXML>");
        }
        return xml.append("</ListaAutoPubli>").toString();
    }
}
