// Replacement for the install-count server, which is outside the project and cannot be had here.
// It takes the form fields app_package and app_name by POST, counts the installs of each package
// and answers {"success":1}, or {"success":0} when a field is missing.
// Run: java stubs/server/installcount/InstallCountServer.java PORT
package installcount;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallCountServer {
    private final HttpServer server;
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();

    public InstallCountServer(int port) throws IOException {
        // Binds to loopback only, so only this machine can reach it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context for "/" answers every path, so the path in the URL is never checked.
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            // A length of -1 sends the 405 with no body.
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped; on a repeated name, the last
            // value wins.
            if (equals > 0)
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        String appPackage = form.get("app_package");
        int success = 0;
        // Both fields must be present, but an empty value still counts.
        if (appPackage != null && form.get("app_name") != null) {
            installs.merge(appPackage, 1, Integer::sum);
            success = 1;
        }
        byte[] reply = ("{\"success\":" + success + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The status is 200 even when fields are missing; only the body's success tells a refusal
        // apart.
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public int port() {
        // Gives the port actually bound, which matters when 0 was asked for.
        return server.getAddress().getPort();
    }

    public int installs(String appPackage) {
        return installs.getOrDefault(appPackage, 0);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // main returns at once; the server's own thread keeps serving until the process is
        // stopped.
        InstallCountServer server = new InstallCountServer(Integer.parseInt(args[0]));
        System.out.println("Install-count server on 127.0.0.1:" + server.port());
    }
}
