/*
 * Stand-in server (not the real back ends, which can't be had here): one small HTTPS server on this
 * machine (key and certificate: target/standin.p12, made by build/standin-cert.sh) that answers the SOAP bus-reservation operations at /soap (SoapSide) and the app's own
 * JSON endpoints (JsonSide), computing its answers from stubs/data and the bookings made through it.
 * Start: mvn -q compile exec:java   (see README). The app finds it through StaticUtils.SERVER_URL.
 */
package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    private static HttpServer running;

    private StandInServer() {
    }

    /** Starts the server on the address that -Dmeltanex.server names, unless one already answers there. */
    public static synchronized void ensureRunning() throws IOException {
        if (running != null) {
            return;
        }
        URI uri = address();
        try {
            running = start(uri.getHost(), uri.getPort(), dataDir());
        } catch (BindException alreadyUp) {
            // another class loader of this JVM (or another process) serves this address already
        }
    }

    public static HttpServer start(String host, int port, Path dataDir) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        Store store = new Store(dataDir);
        server.createContext("/soap", new SoapSide(store));
        server.createContext("/", new JsonSide(store));
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** The address that -Dmeltanex.server names, the same default as StaticUtils.SERVER_URL. */
    private static URI address() {
        return URI.create(System.getProperty("meltanex.server", "https://127.0.0.1:18080"));
    }

    /** TLS with the key of -Dstandin.keystore (default target/standin.p12, password "standin"). */
    private static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.keystore", "target/standin.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("standin.data", "stubs/data"));
    }

    public static void main(String[] args) throws IOException {
        URI uri = address();
        start(uri.getHost(), uri.getPort(), dataDir());
        System.out.println("Stand-in server answering at " + uri + " (SOAP at /soap). Ctrl-C stops it.");
    }
}
