// Stand-in for the app-manager server that UpdateChecker asks (the real one can't be reached here).
// Serves, on loopback only, the two requests UpdateChecker makes under its base address, from files
// in a data folder read on every request (so a test may change them between checks):
//   GET more_apps/moreapps.php?package_name=P  -> moreapps.json (JSON array of {id, my_id, app_name, app_icon, package_name})
//   GET update_apps/P.php                      -> update.txt   (one line [versionCode,packageName,status,message])
// Each reply carries "Cache-Control: no-cache, v=<sha-1 of the body>", so changed content is fetched
// again by UpdateChecker and unchanged content is skipped. Anything else: 404.
package appmanager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppManagerServer {

    private final HttpServer server;
    private final File dataDir;

    private AppManagerServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 = any free port). */
    public static AppManagerServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppManagerServer s = new AppManagerServer(http, dataDir);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    /** The base address to put in the "server" preference, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The Cache-Control value this server sends for the given body (what UpdateChecker saves). */
    private static String cacheControlFor(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) hex.append(String.format("%02x", b));
            return "no-cache, v=" + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String file = null, type = null;
            if (path.equals("/more_apps/moreapps.php")) {
                file = "moreapps.json";
                type = "application/json; charset=utf-8";
            } else if (path.matches("/update_apps/[A-Za-z0-9_.]+\\.php")) {
                file = "update.txt";
                type = "text/plain; charset=utf-8";
            }
            File f = file == null ? null : new File(dataDir, file);
            if (!"GET".equals(ex.getRequestMethod()) || f == null || !f.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(f.toPath());
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Cache-Control", cacheControlFor(body));
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }
}
