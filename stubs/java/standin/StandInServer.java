/*
 * Stand-in server (not the real back ends, which can't be had here): one small HTTP server on this
 * machine that answers the SOAP bus-reservation operations at /soap (SoapSide) and the app's own
 * JSON endpoints (JsonSide), computing its answers from stubs/data and the bookings made through it.
 * Start: mvn -q compile exec:java   (see README). The app finds it through StaticUtils.SERVER_URL.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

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
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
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
        return URI.create(System.getProperty("meltanex.server", "http://127.0.0.1:18080"));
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
