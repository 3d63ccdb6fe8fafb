// Stand-in for the app's backend server (*.wallet.example), which can't be had; see the class comment.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (the hosts under *.wallet.example that ApiUrls and AlfredService name), which
 * can't be had. A small HTTP server on this machine: it answers each request from its stored data, the file
 * stubs/backend/backend-data.json ("METHOD path" -> the data part of the backend's envelope
 * {"code":1000,"message":"","data":...}), and keeps every body that is posted (feedback, logs, backups), which a
 * later GET of the same path returns as a list when the data file names no answer for it. A path it holds
 * nothing for answers 404. The app is pointed at it by the system property wallet.backend.url
 * (app.api.BackendRedirectInterceptor); the start command or the test that needs it starts it.
 * <p>
 * Key exchange and encrypted requests, as app.keyexchange.KeyExchangeUtils and app.api.EncryptionInterceptor
 * speak them: the stand-in makes its own RSA key pair at start (the app takes its public key from the system
 * property wallet.backend.key in place of the real server's); each exchange hands out a new session id; a
 * request of a session is opened (its AES key under this RSA key in X-Secret-Key, body=AES text) before it is
 * answered. Sign-in: the users of the data file's "users" list, with the verification code this stand-in
 * "sends" (read by sentCode) instead of a text message or mail; a signed-in user (X-Secret-Token) binds a
 * phone or mail the same way.
 */
public final class BackendStandIn implements AutoCloseable {

    private static final int SUCCESS = 1000;
    private static final String EXCHANGE = "dappstore/api/crypt/exchangeKey";
    private static final long SESSION_MILLIS = 30 * 60 * 1000L;

    private final Gson gson = new Gson();
    private final JsonObject answers;
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final KeyPair keys;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public BackendStandIn(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            answers = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to put in wallet.backend.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The public key (Base64 X.509) to put in wallet.backend.key. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The private key of the sessions' public key (the cloud-backup server opens the session's frames with it). */
    public PrivateKey privateKey() {
        return keys.getPrivate();
    }

    /** The last verification code sent to a phone number (area code and number) or mail address. */
    public String sentCode(String to) {
        return codes.get(to);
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
        String query = exchange.getRequestURI().getRawQuery();
        JsonElement data;
        try {
            String session = exchange.getRequestHeaders().getFirst("X-Request-Session-Id");
            if (session != null) {
                if (!sessions.contains(session)) {
                    throw new Refused(401, "unknown session");
                }
                if ("GET".equals(method) || "DELETE".equals(method)) {
                    query = query == null ? null : aes(Cipher.DECRYPT_MODE, sessionKey(exchange), query.substring("body=".length()));
                } else {
                    body = open(exchange, body);
                }
            }
            if (!"GET".equals(method)) {
                posted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>())
                        .add(body.isEmpty() && query != null ? query : body);
            }
            data = answer(exchange, path, method, body, session != null);
        } catch (Refused e) {
            reply(exchange, 200, "{\"code\":" + e.code + ",\"message\":\"" + e.getMessage() + "\"}");
            return;
        } catch (GeneralSecurityException | RuntimeException e) {
            reply(exchange, 400, "{\"code\":400,\"message\":\"not readable\"}");
            return;
        }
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

    /** The answer of the sign-in and key endpoints, else the data file's; null when neither names one. */
    private JsonElement answer(HttpExchange exchange, String path, String method, String body, boolean sealed)
            throws GeneralSecurityException, Refused {
        Map<String, String> fields = path.startsWith("cas/api/customer/") || path.equals(EXCHANGE) ? form(body) : Map.of();
        String to = fields.getOrDefault("userMobile", "").isEmpty() ? fields.get("userEmail") : fields.get("userMobile");
        JsonObject user;
        switch (path) {
            case EXCHANGE:
                return exchangeKey(exchange.getRequestHeaders().getFirst("X-Secret-Key"), fields.get("body"));
            case "cas/api/customer/sendAuthorizationCode":
                codes.put(to, String.format("%06d", random.nextInt(1_000_000)));
                return new JsonPrimitive(UUID.randomUUID().toString());
            case "cas/api/customer/binding/contact":
                user = user("token", exchange.getRequestHeaders().getFirst("X-Secret-Token"));
                if (user == null) {
                    throw new Refused(401, "not signed in");
                }
                takeCode(to, fields.get("code"));
                user.addProperty("2".equals(fields.get("type")) ? "userMobile" : "userEmail", to);
                return new JsonPrimitive("");
            case "cas/api/customer/login/v3":
                if (!sealed) {
                    throw new Refused(2003, "not encrypted");
                }
                takeCode(to, fields.get("code"));
                user = user("2".equals(fields.get("visitType")) ? "userMobile" : "userEmail", to);
                if (user == null) {
                    throw new Refused(2002, "no such user");
                }
                return user;
            case "cas/api/customer/getMyProfile":
                user = user("token", exchange.getRequestHeaders().getFirst("X-Secret-Token"));
                if (user != null) {
                    return user;
                }
                // no signed-in user: the data file's answer
            default:
                return answers.get(method + " " + path);
        }
    }

    /** A new session: the client's AES key opens its public key, which then closes this session's answer. */
    private JsonObject exchangeKey(String secretKey, String attachToken) throws GeneralSecurityException {
        String clientAes = new String(rsaDecrypt(secretKey),
                StandardCharsets.UTF_8);
        String clientKey = aes(Cipher.DECRYPT_MODE, clientAes, attachToken).split("&")[0].substring("publicKey=".length());
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        JsonObject plain = new JsonObject();
        plain.addProperty("serverPublicKey", publicKey());
        plain.addProperty("requestSessionId", session);
        plain.addProperty("expireTime", SESSION_MILLIS);
        String answerKey = UUID.randomUUID().toString().substring(0, 16);
        Key client = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(clientKey)));
        JsonObject data = new JsonObject();
        data.addProperty("body", aes(Cipher.ENCRYPT_MODE, answerKey, plain.toString()));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, client);
        data.addProperty("secretKey", Base64.getEncoder().encodeToString(rsa.doFinal(answerKey.getBytes(StandardCharsets.UTF_8))));
        return data;
    }

    /** Uses up the code sent to a phone or mail; a wrong one is refused. */
    private void takeCode(String to, String code) throws Refused {
        if (to == null || code == null || !codes.remove(to, code)) {
            throw new Refused(2001, "wrong verification code");
        }
    }

    private JsonObject user(String field, String value) {
        for (JsonElement user : answers.getAsJsonArray("users")) {
            JsonElement own = user.getAsJsonObject().get(field);
            if (value != null && !value.isEmpty() && own != null && value.equals(own.getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** A session's sealed form body (body=AES text under the AES key in X-Secret-Key), opened; the exchange service stand-in opens its reports so too. */
    String open(HttpExchange exchange, String body) throws GeneralSecurityException {
        return aes(Cipher.DECRYPT_MODE, sessionKey(exchange), form(body).get("body"));
    }

    /** The request's AES key, sealed under this stand-in's key in X-Secret-Key. */
    private String sessionKey(HttpExchange exchange) throws GeneralSecurityException {
        return new String(rsaDecrypt(exchange.getRequestHeaders().getFirst("X-Secret-Key")), StandardCharsets.UTF_8);
    }

    /** RSA/ECB/PKCS1 under this stand-in's private key, as app.util.CryptoUtils seals for it. */
    private byte[] rsaDecrypt(String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return cipher.doFinal(Base64.getMimeDecoder().decode(base64));
    }

    /** AES/ECB/PKCS5 under the key's UTF-8 bytes, text in Base64, as app.util.AesUtil does it. */
    private static String aes(int mode, String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.DECRYPT_MODE) {
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** An answer with the backend's error code in place of the data. */
    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A JSON answer; the node stand-in answers the same way. */
    static void reply(HttpExchange exchange, int status, String json) throws IOException {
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
        System.out.println("backend stand-in at " + standIn.baseUrl() + " with wallet.backend.key " + standIn.publicKey());
    }
}
