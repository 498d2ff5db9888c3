// Stand-in for the game's server: answers session_start with its settings document, keeps every request.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    public static final String DEFAULT_SETTINGS = "stubs/gameserver/settings.json";

    /** The form parameters of every request received, oldest first. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private GameServer(String settingsJson) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> params = new HashMap<>();
                for (String pair : body.split("&")) {
                    if (pair.isEmpty()) continue;
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
                requests.add(params);
                byte[] reply = ("session_start".equals(params.get("action")) ? settingsJson : "{}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        });
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that answers session_start with the given document. */
    public static GameServer start(String settingsJson) throws IOException {
        return new GameServer(settingsJson);
    }

    public static String defaultSettings() throws IOException {
        return new String(Files.readAllBytes(Paths.get(DEFAULT_SETTINGS)), StandardCharsets.UTF_8);
    }

    /** The address to store under the game's "server_url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far with the given action. */
    public List<Map<String, String>> requests(String action) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> r : requests) if (action.equals(r.get("action"))) found.add(r);
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server with the settings file given (or the default one) until stopped. */
    public static void main(String[] args) throws IOException {
        String settings = args.length > 0 ? new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)
                : defaultSettings();
        System.out.println("game server at " + start(settings).url());
    }
}
