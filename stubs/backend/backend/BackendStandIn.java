// Stand-in for the app's backend server (*.wallet.example), which can't be had; see the class comment.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend (the hosts under *.wallet.example that ApiUrls and AlfredService name), which
 * can't be had. A small HTTP server on this machine: it answers each request from its stored data, the file
 * stubs/backend/backend-data.json ("METHOD path" -> the data part of the backend's envelope
 * {"code":1000,"message":"","data":...}), and keeps every body that is posted (feedback, logs, backups), which a
 * later GET of the same path returns as a list when the data file names no answer for it. A path it holds
 * nothing for answers 404. The app is pointed at it by the system property wallet.backend.url
 * (app.api.BackendRedirectInterceptor); the start command or the test that needs it starts it.
 */
public final class BackendStandIn implements AutoCloseable {

    private static final int SUCCESS = 1000;

    private final Gson gson = new Gson();
    private final JsonObject answers;
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BackendStandIn(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            answers = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to put in wallet.backend.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bodies posted to a path (without its leading '/'), oldest first. */
    public List<String> posted(String path) {
        return new ArrayList<>(posted.getOrDefault(path, List.of()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!"GET".equals(method)) {
            String query = exchange.getRequestURI().getRawQuery();
            posted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>())
                    .add(body.isEmpty() && query != null ? query : body);
        }
        JsonElement data = answers.get(method + " " + path);
        if (data == null && "GET".equals(method) && posted.containsKey(path)) {
            data = gson.toJsonTree(posted(path));
        }
        if (data == null && !"GET".equals(method)) {
            data = new JsonObject();
        }
        if (data == null) {
            reply(exchange, 404, "{\"code\":404,\"message\":\"no such path\"}");
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", SUCCESS);
        envelope.addProperty("message", "");
        envelope.add("data", data);
        reply(exchange, 200, gson.toJson(envelope));
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the stand-in until stopped: java backend.BackendStandIn [data file] [port]. */
    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/backend/backend-data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        BackendStandIn standIn = new BackendStandIn(data, port);
        System.out.println("backend stand-in at " + standIn.baseUrl());
    }
}
