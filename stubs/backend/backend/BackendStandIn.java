// Stand-in for the app's backend server (*.wallet.example), which can't be had; see the class comment.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.net.URLEncoder;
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
 * later GET of the same path returns as a list when the data file names no answer for it. A call it holds
 * nothing for answers 404, as a server without that path does (a POST too). Lookups answer from the data by what is asked: a token's detail (chain, contract,
 * symbol), a notice or DApp by id (with the asking account's own comment, which it can delete), the pages of notices, of the help articles and of the signed-in user's points records, the user's points
 * and community profile, a dictionary by name, a chain's tools (versioned by their md5), a channel's status (its
 * releases), the app's releases newer than the asking app's version, a chain's coins and prices, DApps by searched words and chain or by category, tickers by tag, code or
 * searched words with a ticker's coin detail, trades and chart (its trades' prices), a chain's resource packages, a gas price's wait (by the gas tiers), an account's resource orders, a package's order (its payment link), the
 * signed-in user's new name and account deletion, the proxy's daily free claim, package orders (paid by the EOS node stand-ins), each account's package orders and resource log and its resources, a registration by invite code, the signed-in user's ID card (KYC, with both photos), the hot coins, a chain's node list (the node stand-ins a test registers with node()) and trade history
 * (the transfers the app reported, an EVM send with the fee its node charged, those the chain's EOS nodes took, and the data's) and a BTC account's records (the
 * BTC hosts' transactions of its addresses); a feedback is taken only with one of the feedback types, a proxy application only with a logo uploaded here. The app is pointed at it by the system property wallet.backend.url
 * (app.api.BackendRedirectInterceptor), and at the other hosts of HOSTS by wallet.backend.url.&lt;host&gt;; the start
 * command or the test that needs it starts it.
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
    private static final String TRACKER = "2.0/app";

    /**
     * The other hosts the app names that this stand-in serves (pointed here by wallet.backend.url.&lt;host&gt;): the
     * tracker service's GraphQL endpoint and the chain list file, each answered without the backend's envelope.
     */
    public static final List<String> HOSTS = List.of("tracker.graph.example", "oss.example");
    private static final Set<String> RAW = Set.of(TRACKER, "chain/chainlist.json");

    private final Gson gson = new Gson();
    private final JsonObject answers;
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final KeyPair keys;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> nodes = new ConcurrentHashMap<>();
    private final List<Long> uploadTimes = new CopyOnWriteArrayList<>(); // the second each trade was reported
    private final Map<String, List<java.time.LocalDate>> freeClaims = new ConcurrentHashMap<>(); // each account's days of the proxy's free claim
    private final SecureRandom random = new SecureRandom();
    private static final String UPLOAD = "wallet/api/common/uploadImage", IMAGES = "wallet/api/common/image/";
    private final Map<String, byte[]> images = new ConcurrentHashMap<>(); // uploaded pictures by their path here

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

    /** The data it answers from, to which a test adds what other phones or users put there. */
    public JsonObject data() {
        return answers;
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
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        if (path.startsWith(IMAGES) && images.containsKey(path)) { // an uploaded picture, as it was sent
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, images.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(images.get(path));
            }
            return;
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
                if (path.equals("wallet/api/history/trade/upload")) {
                    uploadTimes.add(System.currentTimeMillis() / 1000);
                }
                posted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>())
                        .add(body.isEmpty() && query != null ? query : body);
            }
            data = path.equals(UPLOAD) ? upload(exchange, raw) : answer(exchange, path, method, body, query, session != null);
        } catch (Refused e) {
            reply(exchange, 200, "{\"code\":" + e.code + ",\"message\":\"" + e.getMessage() + "\"}");
            return;
        } catch (GeneralSecurityException | RuntimeException e) {
            reply(exchange, 400, "{\"code\":400,\"message\":\"not readable\"}");
            return;
        }
        if (RAW.contains(path) && data != null) { // another host's file or answer, not the backend's envelope
            reply(exchange, 200, gson.toJson(data));
            return;
        }
        if (data == null && "GET".equals(method) && posted.containsKey(path)) {
            data = gson.toJsonTree(posted(path));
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

    /** The answer of the sign-in, key and lookup endpoints, else the data file's; null when neither names one. */
    private JsonElement answer(HttpExchange exchange, String path, String method, String body, String query, boolean sealed)
            throws GeneralSecurityException, Refused {
        Map<String, String> fields = form(body);
        fields.putAll(form(query == null ? "" : query));
        String to = fields.getOrDefault("userMobile", "").isEmpty() ? fields.get("userEmail") : fields.get("userMobile");
        JsonObject user = user("token", exchange.getRequestHeaders().getFirst("X-Secret-Token"));
        switch (path) {
            case EXCHANGE:
                return exchangeKey(exchange.getRequestHeaders().getFirst("X-Secret-Key"), fields.get("body"));
            case "cas/api/customer/sendAuthorizationCode":
                codes.put(to, String.format("%06d", random.nextInt(1_000_000)));
                return new JsonPrimitive(UUID.randomUUID().toString());
            case "cas/api/customer/binding/contact":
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
                if (user != null) {
                    return user;
                }
                // no signed-in user: the data file's answer
                return answers.get(method + " " + path);
            case "account-registration/api/payment": // a registration paid with an invite code of the data, each once (the account on the chain is the node stand-in's to hold)
                if (!fields.containsKey("inviteCode")) {
                    return answers.get(method + " " + path);
                }
                if (!answers.getAsJsonArray("inviteCodes").remove(new JsonPrimitive(fields.get("inviteCode")))) {
                    throw new Refused(3006, "unknown invite code");
                }
                return JsonNull.INSTANCE;
            case "cas/api/customer/account/deleteAccount": // the signed-in user's account goes
                answers.getAsJsonArray("users").remove(signedIn(user));
                return new JsonPrimitive("");
            case "cas/api/customer/juniorAuth": // the signed-in user's name and ID card, kept for review
                signedIn(user).addProperty("realName", fields.get("realName"));
                user.addProperty("idCardNumber", fields.get("IDCardNumber"));
                return new JsonPrimitive("");
            case "cas/api/kyc/certUpload": { // the signed-in user's ID card (both photos and its details), kept as the user's KYC info; status 1: the face check is next
                Map<String, String> cert = parts(exchange, body);
                if (cert.getOrDefault("certFront", "").isEmpty() || cert.getOrDefault("certBack", "").isEmpty()) {
                    throw new Refused(3002, "no picture");
                }
                JsonObject kyc = new JsonObject();
                for (String field : List.of("countryId", "certificateType", "certificateNumber", "name", "givenName")) {
                    kyc.addProperty(field, cert.get(field));
                }
                kyc.addProperty("kycAuditStatus", 1);
                signedIn(user).add("kycInfo", kyc);
                user.addProperty("kycAuditStatus", 1);
                return JsonNull.INSTANCE;
            }
            case "st-community/api/customer/me/info": {
                JsonObject me = new JsonObject();
                me.addProperty("uid", signedIn(user).get("userName").getAsString());
                me.addProperty("customerNick", user.get("userNick").getAsString());
                me.addProperty("customerAvatar", "");
                me.addProperty("score", score(user));
                me.add("customerLabels", new JsonArray());
                return me;
            }
            case "cas/api/customer/score":
                return new JsonPrimitive(score(signedIn(user)));
            case "cas/api/customer/score/list":
                return page(signedIn(user).getAsJsonArray("scoreRecords"), fields);
            case "wallet/api/version/getNewVersion": { // the releases newer than the asking app's version, newest first
                JsonArray newer = new JsonArray();
                for (JsonElement release : answers.getAsJsonArray("versions")) {
                    if (newer(release.getAsJsonObject().get("majorVersion").getAsString(), fields.get("majorVersion"))) {
                        newer.add(release);
                    }
                }
                return newestFirst(newer);
            }
            case "wallet/api/common/getDictDataByDictName":
                return answers.getAsJsonObject("dicts").get(fields.get("dictName"));
            case "wallet/api/feedback/submit": { // the type must be one of the feedback types; answers the feedback's number
                boolean known = false;
                for (JsonElement type : answers.getAsJsonObject("dicts").getAsJsonArray("feedback_type")) {
                    known |= type.getAsJsonObject().get("id").getAsString().equals(fields.get("typeId"));
                }
                if (!known || fields.getOrDefault("content", "").isEmpty()) {
                    throw new Refused(3001, "unknown feedback type");
                }
                return new JsonPrimitive(String.valueOf(posted(path).size()));
            }
            case "wallet/api/proxyVote/applyProxy": // a proxy application, kept for review; its logo a picture uploaded here
                if (!images.containsKey(fields.getOrDefault("logo", "").replace(baseUrl(), ""))) {
                    throw new Refused(3007, "no logo");
                }
                return JsonNull.INSTANCE;
            case "common/api/tool/list": { // the chain's tools, versioned by the md5 of the list
                JsonArray tools = new JsonArray();
                answers.getAsJsonArray("tools").forEach(t -> {
                    if (t.getAsJsonObject().get("baseName").getAsString().equals(fields.get("chainType"))) {
                        tools.add(t);
                    }
                });
                JsonObject list = new JsonObject();
                list.add("list", tools);
                list.addProperty("md5", md5(tools.toString()));
                return list;
            }
            case "wallet/api/appNotify/list":
                return page(answers.getAsJsonArray("notices"), fields);
            case "wallet/api/news/flash/list": // the asked page of the news flashes
                return page(answers.getAsJsonObject("GET " + path).getAsJsonArray("list"), fields);
            case "article/api/knowledge/list": // the asked page of the help articles
                return page(answers.getAsJsonArray("GET " + path), fields).get("list");
            case "wallet/api/appNotify/detail":
                return find("notices", "id", fields.get("id"));
            case "dappstore/api/app/detail": { // the DApp, with the asking account's own comment on that chain as its own
                JsonObject app = find("apps", "id", fields.getOrDefault("id", fields.get("appId"))).deepCopy();
                JsonArray comments = app.getAsJsonArray("appCommentList");
                app.addProperty("commentSize", comments.size());
                for (JsonElement comment : comments) {
                    if (ownComment(comment, fields)) {
                        app.addProperty("commented", true);
                        app.add("myComment", comment);
                    }
                }
                return app;
            }
            case "dappstore/api/app/comment/delete": { // the asking account's own comment on the DApp goes
                JsonArray comments = find("apps", "id", fields.get("appId")).getAsJsonArray("appCommentList");
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (ownComment(comments.get(i), fields)) {
                        comments.remove(i);
                    }
                }
                return JsonNull.INSTANCE; // done: no data
            }
            case "wallet/api/coin/detail":
                for (JsonElement coin : answers.getAsJsonArray("coins")) {
                    JsonObject c = coin.getAsJsonObject();
                    if (c.get("chainType").getAsString().equals(fields.get("chainType")) && c.get("symbol").getAsString().equals(fields.get("symbol"))
                            && c.get("contract").getAsString().equalsIgnoreCase(fields.get("contract"))) {
                        return c;
                    }
                }
                throw new Refused(3004, "no such coin");
            case "cas/api/customer/updateMyProfile": // the signed-in user's new name and avatar
                signedIn(user).addProperty("userNick", fields.get("userNick"));
                user.addProperty("userAvatar", fields.getOrDefault("userAvatar", ""));
                return new JsonPrimitive(fields.get("userNick"));
            case "wallet/api/node/list": // the node stand-ins started on this machine for the chain
                return nodes.getOrDefault(fields.get("chainType"), new JsonArray());
            case "token/api/chain/spend/gasSpeed": { // the seconds a gas price (gwei) waits: the dearest gas tier it pays, or below them all the cheapest one's wait lengthened as the price is lower
                double wei = Double.parseDouble(fields.get("gasPrice")) * 1e9;
                JsonObject paid = null, cheapest = null;
                for (JsonElement tier : answers.getAsJsonObject("GET token/api/chain/spend/gas").getAsJsonArray("fee_list")) {
                    double fee = tier.getAsJsonObject().get("fee").getAsDouble();
                    if (fee <= wei && (paid == null || fee > paid.get("fee").getAsDouble())) {
                        paid = tier.getAsJsonObject();
                    }
                    if (cheapest == null || fee < cheapest.get("fee").getAsDouble()) {
                        cheapest = tier.getAsJsonObject();
                    }
                }
                return new JsonPrimitive(paid != null ? paid.get("seconds").getAsString()
                        : String.valueOf(Math.round(cheapest.get("seconds").getAsDouble() * cheapest.get("fee").getAsDouble() / wei)));
            }
            case "dappstore/api/app/search":
                return searchApps(fields);
            case "dappstore/api/category/apps": {
                JsonArray apps = new JsonArray();
                for (JsonElement app : answers.getAsJsonArray("apps")) {
                    for (JsonElement c : app.getAsJsonObject().getAsJsonArray("categoryList")) {
                        if (c.getAsJsonObject().get("categoryId").getAsString().equals(fields.get("categoryId"))) {
                            apps.add(app);
                        }
                    }
                }
                return page(apps, fields);
            }
            case "wallet/api/coin/list": // the chain's coins with their prices
                return rows("coins", "chainType", fields.get("chainType"));
            case "wallet/api/history/trade":
                return trades(fields);
            case "external/api/traderecord/btc":
                return btcRecords(fields);
            case "resbank/api/resourceGroup/list": // the chain's resource packages
                return rows("resourceGroups", "chainType", fields.get("chainType"));
            case "resbank/api/order/record/list": // the asked account's orders
                return page(rows("resOrders", "receiveAccount", fields.get("account")), fields);
            case "resbank/api/payment": { // a package's order: its type and its payment link, which names the order, the receiver and the price
                JsonObject group = find("resourceGroups", "id", fields.get("groupId")), order = new JsonObject();
                order.addProperty("paymentType", Integer.parseInt(fields.get("paymentType")));
                order.addProperty("paypalResult", baseUrl() + "resbank/pay?orderCode=" + posted(path).size() + "&receiveAccount="
                        + fields.get("receiveAccount") + "&amount=" + group.get("dollarPrice").getAsString() + "&currency=USD");
                return order;
            }
            case "resource/api/v1/account/resources/receive": { // the proxy's daily free resources: claimed today (GET), or a claim, once a day per account
                String account = "GET".equals(method) ? fields.get("account") : JsonParser.parseString(body).getAsJsonObject().get("account").getAsString();
                List<java.time.LocalDate> days = freeClaims.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>());
                boolean claimed = days.contains(java.time.LocalDate.now());
                if ("GET".equals(method)) {
                    return new JsonPrimitive(claimed);
                }
                if (claimed || account.isEmpty()) {
                    throw new Refused(3005, "already claimed today");
                }
                days.add(java.time.LocalDate.now());
                return new JsonPrimitive(answers.get("proxyDailyFree").getAsString());
            }
            case "resource/api/v1/resource/buy/pay": { // an order of a listed package: its number, type and price; kept among the account's package orders
                JsonObject order = JsonParser.parseString(body).getAsJsonObject(), placed = new JsonObject(), log = new JsonObject();
                JsonObject bought = find("GET resource/api/v1/packages", "id", order.get("packageId").getAsString());
                placed.addProperty("orderCode", String.valueOf(posted(path).size()));
                placed.addProperty("paymentType", order.get("paymentType").getAsInt());
                placed.addProperty("paymentPrice", bought.get("price").getAsDouble());
                String payment = order.has("transaction") ? order.get("transaction").getAsString() : "";
                boolean paid = false; // its payment (the signed transfer it carries) taken by one of the EOS node stand-ins (node())
                for (JsonElement node : nodes.getOrDefault("EOS", new JsonArray())) {
                    paid = paid || !payment.isEmpty() && ask(node.getAsJsonObject().get("nodeUrl").getAsString() + "/v1/chain/push_transaction",
                            JsonParser.parseString(payment).getAsJsonObject().get("sign").toString()) != null;
                }
                String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                for (String text : new String[] {"errorCode", "errorMessage", "gatewayOrderId", "orderData"}) {
                    log.addProperty(text, "");
                }
                log.add("account", order.get("account"));
                log.addProperty("amount", bought.get("amount").getAsInt());
                log.addProperty("createTime", now);
                log.addProperty("paymentTime", now);
                log.addProperty("id", answers.getAsJsonArray("packageLogs").size() + 1);
                log.add("orderCode", placed.get("orderCode"));
                log.addProperty("orderStatus", paid ? 3 : 5);
                log.add("paymentPrice", bought.get("price"));
                log.add("price", bought.get("price"));
                log.add("paymentType", order.get("paymentType"));
                log.add("source", bought.get("paymentName"));
                log.add("subject", bought.get("name"));
                log.addProperty("success", paid);
                log.add("tokenId", bought.get("tokenId"));
                log.add("version", order.get("version"));
                answers.getAsJsonArray("packageLogs").add(log);
                return placed;
            }
            case "resource/api/v1/package/log": // the account's package orders, newest first
                return page(newestFirst(rows("packageLogs", "account", fields.get("account"))), fields).get("list");
            case "resource/api/v1/account/resource/log": { // the account's use of its resources
                JsonArray used = rows("resourceLogs", "account", fields.get("account"));
                JsonObject page = page(used, fields);
                page.addProperty("total", used.size());
                return page;
            }
            case "resource/api/v1/resources/account/rest": { // the account's resources (ms): its packages and free claims, less what it used
                double rest = freeClaims.getOrDefault(fields.get("account"), List.of()).size() * answers.get("proxyDailyFree").getAsDouble();
                for (JsonElement p : answers.getAsJsonArray("packageLogs")) {
                    JsonObject bought = p.getAsJsonObject();
                    rest += bought.get("account").getAsString().equals(fields.get("account")) && bought.get("success").getAsBoolean() ? bought.get("amount").getAsDouble() : 0;
                }
                for (JsonElement u : answers.getAsJsonArray("resourceLogs")) {
                    rest -= u.getAsJsonObject().get("account").getAsString().equals(fields.get("account")) ? u.getAsJsonObject().get("useCpu").getAsDouble() : 0;
                }
                return new JsonPrimitive(rest);
            }
            case "market_api/api/coins": { // the tickers whose code or symbol holds the condition
                JsonArray found = new JsonArray();
                String condition = fields.getOrDefault("condition", "").toUpperCase(java.util.Locale.ROOT);
                answers.getAsJsonArray("tickers").forEach(t -> {
                    if (t.getAsJsonObject().get("code").getAsString().contains(condition)) {
                        found.add(t);
                    }
                });
                JsonObject page = page(found, fields);
                page.add("content", page.remove("list"));
                return page;
            }
            case "market_api/api/coins/hot": { // the tickers' coins, most traded first
                List<JsonElement> hot = new ArrayList<>();
                answers.getAsJsonArray("tickers").forEach(hot::add);
                hot.sort((a, b) -> Double.compare(b.getAsJsonObject().get("vol").getAsDouble(), a.getAsJsonObject().get("vol").getAsDouble()));
                JsonArray words = new JsonArray();
                hot.forEach(t -> {
                    if (!words.contains(t.getAsJsonObject().get("fromSymbol"))) {
                        words.add(t.getAsJsonObject().get("fromSymbol"));
                    }
                });
                return words;
            }
            case "market_api/api/coin/info":
                return find("tickers", "code", fields.get("code"));
            case "market_api/api/coin/detail": { // the ticker's coin, as the coin list holds it
                JsonObject ticker = find("tickers", "code", fields.get("code")), detail = new JsonObject();
                for (JsonElement c : rows("coins", "chainType", ticker.get("fromChainType").getAsString())) {
                    JsonObject coin = c.getAsJsonObject();
                    if (coin.get("symbol").getAsString().equals(ticker.get("fromSymbol").getAsString())) {
                        detail.add("beginTime", coin.get("publishTime"));
                        detail.add("content", coin.get("description"));
                        detail.add("contract", coin.get("contract"));
                        detail.add("name", coin.get("projectName"));
                        detail.add("symbol", coin.get("symbol"));
                        detail.addProperty("volume", coin.get("publishTotal").getAsString());
                        detail.add("website", coin.get("website"));
                        return detail;
                    }
                }
                throw new Refused(3004, "no such coin");
            }
            case "market_api/api/coin/trans": // the ticker's trades, newest first
                return newestFirst(rows("trades", "code", fields.get("code")));
            case "market_api/api/coin/stock/charts": { // the price of each trade of the ticker, with the range's high and low
                JsonArray trades = rows("trades", "code", fields.get("code"));
                JsonObject charts = new JsonObject(), points = new JsonObject();
                double high = 0, low = Double.MAX_VALUE;
                long start = Long.MAX_VALUE, end = 0;
                for (JsonElement t : trades) {
                    double price = t.getAsJsonObject().get("price").getAsDouble();
                    long time = t.getAsJsonObject().get("tranTime").getAsLong();
                    points.addProperty(String.valueOf(time), price);
                    high = Math.max(high, price);
                    low = Math.min(low, price);
                    start = Math.min(start, time);
                    end = Math.max(end, time);
                }
                charts.addProperty("highPrice", high);
                charts.addProperty("lowPrice", trades.size() == 0 ? 0 : low);
                charts.addProperty("startTime", trades.size() == 0 ? 0 : start);
                charts.addProperty("endTime", end);
                charts.add("points", points);
                return charts;
            }
            case TRACKER:
                return tokenActions(body);
            default:
                java.util.regex.Matcher tickers = java.util.regex.Pattern.compile("market_api/api/exchange/(\\w+)/tickers/withData").matcher(path);
                if (tickers.matches()) { // the tickers of a tag: a chain's, or all for the recommended
                    return "RECOMMEND".equals(tickers.group(1)) ? answers.get("tickers") : rows("tickers", "fromChainType", tickers.group(1));
                }
                java.util.regex.Matcher channel = java.util.regex.Pattern.compile("wallet/api/version/channel/([^/]+)/status").matcher(path);
                if (channel.matches()) { // passed when the channel's release of this major version is out (its review passed)
                    boolean passed = false;
                    for (JsonElement c : answers.getAsJsonArray("channels")) {
                        JsonObject release = c.getAsJsonObject();
                        passed |= release.get("channel").getAsString().equals(channel.group(1))
                                && release.get("majorVersion").getAsString().equals(fields.get("majorVersion")) && release.get("released").getAsBoolean();
                    }
                    JsonObject status = new JsonObject();
                    status.addProperty("auditResult", passed);
                    return status;
                }
                return answers.get(method + " " + path);
        }
    }

    /** Points the chain's node list (wallet/api/node/list) at a node stand-in on this machine as well. */
    public void node(String chainType, String url) {
        JsonObject node = new JsonObject();
        JsonArray list = nodes.computeIfAbsent(chainType, c -> new JsonArray());
        node.addProperty("chainType", chainType);
        node.addProperty("id", list.size() + 1);
        node.addProperty("nodeName", chainType + " stand-in " + (list.size() + 1));
        node.addProperty("nodeType", 0);
        node.addProperty("nodeUrl", url);
        node.addProperty("sortIndex", list.size() + 1);
        list.add(node);
    }

    /** The rows of a data list whose field has the value asked for (any case). */
    private JsonArray rows(String list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : answers.getAsJsonArray(list)) {
            if (row.getAsJsonObject().get(field).getAsString().equalsIgnoreCase(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Whether version a is newer than b, compared number by number (1.10 after 1.9; a missing number is 0). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int order = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (order != 0) {
                return order > 0;
            }
        }
        return false;
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray reversed = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            reversed.add(rows.get(i));
        }
        return reversed;
    }

    /**
     * The DApps whose name or description holds the searched words, on the asked chain, after the last one the app
     * holds (lastAppId), at most size of them; totalNum counts all that match.
     */
    private JsonObject searchApps(Map<String, String> fields) {
        String content = fields.getOrDefault("content", "").trim().toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray(), list = new JsonArray();
        for (JsonElement a : answers.getAsJsonArray("apps")) {
            JsonObject app = a.getAsJsonObject();
            String words = (app.get("appName").getAsString() + " " + app.get("description").getAsString()).toLowerCase(java.util.Locale.ROOT);
            if (!content.isEmpty() && words.contains(content)
                    && java.util.Arrays.asList(app.get("chainTypes").getAsString().split(",")).contains(fields.get("chainType"))) {
                found.add(app);
            }
        }
        String last = fields.getOrDefault("lastAppId", "");
        boolean after = last.isEmpty();
        for (JsonElement app : found) {
            if (after && list.size() < Integer.parseInt(fields.getOrDefault("size", "20"))) {
                list.add(app);
            }
            after |= app.getAsJsonObject().get("id").getAsString().equals(last);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalNum", found.size());
        result.add("appList", list);
        return result;
    }

    /**
     * The asked account's transfers of a token on a chain, newest first: those the app reported when it sent them
     * (wallet/api/history/trade/upload, the amount in the coin's smallest units: precision()), those the chain's EOS
     * node stand-ins took (nodeTransfers) and the data file's.
     */
    private JsonArray trades(Map<String, String> fields) {
        JsonArray all = new JsonArray(), mine = new JsonArray();
        answers.getAsJsonArray("history").forEach(all::add);
        all.addAll(nodeTransfers(fields.get("chainType"), fields.getOrDefault("userAddress", "")));
        List<String> uploads = posted("wallet/api/history/trade/upload");
        for (int i = 0; i < uploads.size(); i++) {
            Map<String, String> t = form(uploads.get(i));
            int precision = precision(t.get("chainType"), t.get("contract"));
            JsonObject r = new JsonObject();
            r.addProperty("chainType", t.get("chainType"));
            r.addProperty("contractAddress", t.get("contract"));
            r.addProperty("fromAddress", t.get("from"));
            r.addProperty("toAddress", t.get("to"));
            r.addProperty("value", new java.math.BigDecimal(t.get("value")).movePointRight(precision).toPlainString());
            r.addProperty("memo", t.getOrDefault("memo", ""));
            r.addProperty("transactionId", t.get("txId"));
            r.addProperty("rowKey", t.get("txId"));
            r.addProperty("nonce", t.getOrDefault("nonce", ""));
            r.addProperty("gas", t.getOrDefault("gas", ""));
            r.addProperty("gasPrice", t.getOrDefault("gasPrice", ""));
            r.addProperty("evmType", t.getOrDefault("type", ""));
            r.addProperty("maxFeePerGas", t.getOrDefault("maxFeePerGas", ""));
            r.addProperty("maxPriorityFeePerGas", t.getOrDefault("maxPriorityFeePerGas", ""));
            r.addProperty("fee", t.containsKey("gas") ? fee(t.get("chainType"), t.get("txId")) : ""); // an EVM send's: what the node charged
            r.addProperty("status", 1);
            r.addProperty("timestamp", uploadTimes.get(i));
            all.add(r);
        }
        for (JsonElement row : all) {
            JsonObject r = row.getAsJsonObject();
            for (String text : new String[] {"evmType", "fee", "gas", "gasPrice", "input", "maxFeePerGas", "maxPriorityFeePerGas", "memo", "nonce", "token", "type", "userAddress"}) {
                if (!r.has(text)) {
                    r.addProperty(text, ""); // a record's texts are never null
                }
            }
            String user = fields.getOrDefault("userAddress", "");
            if (r.get("chainType").getAsString().equals(fields.get("chainType"))
                    && (r.get("fromAddress").getAsString().equalsIgnoreCase(user) || r.get("toAddress").getAsString().equalsIgnoreCase(user))
                    && r.get("contractAddress").getAsString().equalsIgnoreCase(fields.getOrDefault("contractAddress", ""))) {
                mine.add(row);
            }
        }
        List<JsonElement> newest = new ArrayList<>();
        mine.forEach(newest::add);
        newest.sort((a, b) -> Long.compare(b.getAsJsonObject().get("timestamp").getAsLong(), a.getAsJsonObject().get("timestamp").getAsLong()));
        JsonArray sorted = new JsonArray();
        newest.forEach(sorted::add);
        return page(sorted, fields).getAsJsonArray("list");
    }

    /**
     * What the chain's EVM node stand-ins (node()) charged for a transaction, in the chain's coin: its receipt's gas used times the
     * price paid for it; "" when none holds it.
     */
    private String fee(String chainType, String txId) {
        for (JsonElement node : nodes.getOrDefault(chainType, new JsonArray())) {
            JsonElement answer = ask(node.getAsJsonObject().get("nodeUrl").getAsString(), "{\"jsonrpc\":\"2.0\",\"id\":1,"
                    + "\"method\":\"eth_getTransactionReceipt\",\"params\":[\"" + txId + "\"]}");
            JsonElement receipt = answer == null ? null : answer.getAsJsonObject().get("result");
            if (receipt != null && receipt.isJsonObject()) {
                return new java.math.BigDecimal(new java.math.BigInteger(receipt.getAsJsonObject().get("gasUsed").getAsString().substring(2), 16).multiply(
                        new java.math.BigInteger(receipt.getAsJsonObject().get("effectiveGasPrice").getAsString().substring(2), 16)), 18).stripTrailingZeros().toPlainString();
            }
        }
        return "";
    }

    /**
     * A coin's decimals: the data's coin of that chain and contract (a chain's own coin among them), else the
     * decimals() that the token's contract answers on the chain's node stand-ins (an ERC-20's eth_call); 0 for none.
     */
    private int precision(String chainType, String contract) {
        for (JsonElement coin : rows("coins", "chainType", chainType)) {
            if (coin.getAsJsonObject().get("contract").getAsString().equalsIgnoreCase(contract)) {
                return coin.getAsJsonObject().get("precision").getAsInt();
            }
        }
        for (JsonElement node : nodes.getOrDefault(chainType, new JsonArray())) {
            JsonElement answer = ask(node.getAsJsonObject().get("nodeUrl").getAsString(), "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"eth_call\","
                    + "\"params\":[{\"to\":\"" + contract + "\",\"data\":\"0x313ce567\"},\"latest\"]}");
            String decimals = answer != null && answer.getAsJsonObject().has("result") ? answer.getAsJsonObject().get("result").getAsString() : "0x";
            if (decimals.length() > 2) {
                return new java.math.BigInteger(decimals.substring(2), 16).intValue();
            }
        }
        return 0;
    }

    /**
     * The token transfers that the chain's EOS node stand-ins (node()) took for the account, as a node's history
     * answers them (/v1/history/get_actions), in the records' form: the amount in the token's smallest units.
     */
    private JsonArray nodeTransfers(String chainType, String account) {
        JsonArray found = new JsonArray();
        for (JsonElement node : nodes.getOrDefault(chainType, new JsonArray())) {
            JsonElement history = ask(node.getAsJsonObject().get("nodeUrl").getAsString() + "/v1/history/get_actions",
                    "{\"account_name\":\"" + account + "\",\"pos\":-1,\"offset\":-100}");
            if (history == null || !history.getAsJsonObject().has("actions")) {
                continue; // not an EOS node
            }
            for (JsonElement a : history.getAsJsonObject().getAsJsonArray("actions")) {
                JsonObject trace = a.getAsJsonObject().getAsJsonObject("action_trace"), act = trace.getAsJsonObject("act"), data = act.getAsJsonObject("data");
                if (act.get("name").getAsString().equals("transfer")) {
                    String[] quantity = data.get("quantity").getAsString().split(" ");
                    JsonObject r = new JsonObject();
                    r.addProperty("chainType", chainType);
                    r.add("contractAddress", act.get("account"));
                    r.add("fromAddress", data.get("from"));
                    r.add("toAddress", data.get("to"));
                    r.addProperty("value", new java.math.BigDecimal(quantity[0]).unscaledValue().toString());
                    r.addProperty("token", quantity[1]);
                    r.add("memo", data.get("memo"));
                    r.add("transactionId", trace.get("trx_id"));
                    r.add("rowKey", trace.get("trx_id"));
                    r.add("blockNum", a.getAsJsonObject().get("block_num"));
                    r.addProperty("status", 1);
                    r.addProperty("timestamp", java.time.LocalDateTime.parse(a.getAsJsonObject().get("block_time").getAsString()).toEpochSecond(java.time.ZoneOffset.UTC));
                    found.add(r);
                }
            }
        }
        return found;
    }

    /**
     * A BTC account's records (external/api/traderecord/btc; account: its addresses, joined by '|'): the transactions
     * that the BTC hosts' stand-ins registered for the chain (node("BTC", url)) answer for those addresses
     * (blockchain.info's /multiaddr), newest first, a page of them, in the form the records read.
     */
    private JsonArray btcRecords(Map<String, String> fields) {
        JsonArray records = new JsonArray();
        for (JsonElement node : nodes.getOrDefault("BTC", new JsonArray())) {
            JsonElement found = ask(node.getAsJsonObject().get("nodeUrl").getAsString() + "/multiaddr?active="
                    + URLEncoder.encode(fields.getOrDefault("account", ""), StandardCharsets.UTF_8), null);
            if (found == null) {
                continue;
            }
            for (JsonElement t : found.getAsJsonObject().getAsJsonArray("txs")) {
                JsonObject tx = t.getAsJsonObject(), record = new JsonObject(), extra = new JsonObject();
                extra.add("inputs", tx.get("inputs"));
                extra.add("out", tx.get("out"));
                extra.addProperty("fee", tx.get("fee").getAsString());
                extra.addProperty("latest_block_height", found.getAsJsonObject().getAsJsonObject("info").getAsJsonObject("latest_block").get("height").getAsString());
                record.add("trx_id", tx.get("hash"));
                record.addProperty("block_num", tx.get("block_height").getAsString());
                record.addProperty("timestamp", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        .format(java.time.LocalDateTime.ofEpochSecond(tx.get("time").getAsLong(), 0, java.time.ZoneOffset.UTC)));
                record.add("extra", extra);
                records.add(record);
            }
        }
        Map<String, String> paging = Map.of("pageNum", fields.getOrDefault("page", "1"), "pageSize", fields.getOrDefault("limit", "10"));
        return page(records, paging).getAsJsonArray("list");
    }

    /** A stand-in's JSON answer on this machine to a POST of body (a GET when null); null when it answers no 200 JSON. */
    private static JsonElement ask(String url, String body) {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(url));
        try {
            java.net.http.HttpResponse<String> answer = java.net.http.HttpClient.newBuilder().version(java.net.http.HttpClient.Version.HTTP_1_1).build()
                    .send(body == null ? request.build() : request.POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build(),
                            java.net.http.HttpResponse.BodyHandlers.ofString());
            JsonElement json = answer.statusCode() == 200 ? JsonParser.parseString(answer.body()) : null;
            return json != null && json.isJsonObject() ? json : null;
        } catch (IOException | RuntimeException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static JsonObject signedIn(JsonObject user) throws Refused {
        if (user == null) {
            throw new Refused(401, "not signed in");
        }
        return user;
    }

    /** A user's points: what the records gave (type 1) less what they took (type 2). */
    private static int score(JsonObject user) {
        int score = 0;
        for (JsonElement r : user.getAsJsonArray("scoreRecords")) {
            JsonObject record = r.getAsJsonObject();
            score += (record.get("type").getAsInt() == 1 ? 1 : -1) * record.get("score").getAsInt();
        }
        return score;
    }

    /** The page pageNum (from 1) of pageSize rows of a list, as the backend's page beans read it. */
    private static JsonObject page(JsonArray rows, Map<String, String> fields) {
        int size = Integer.parseInt(fields.getOrDefault("pageSize", "10")), pageNum = Integer.parseInt(fields.getOrDefault("pageNum", "1"));
        int from = (pageNum - 1) * size;
        boolean more = from + size < rows.size();
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", pageNum);
        page.addProperty("isFirstPage", from == 0);
        page.addProperty("isLastPage", !more);
        page.addProperty("hasNextPage", more);
        page.addProperty("nextPage", more ? pageNum + 1 : 0);
        return page;
    }

    /** Whether the comment is the asking account's, on the chain asked for. */
    private static boolean ownComment(JsonElement comment, Map<String, String> fields) {
        JsonObject c = comment.getAsJsonObject();
        return c.get("account").getAsString().equals(fields.get("account")) && c.get("chainType").getAsString().equals(fields.get("chainType"));
    }

    /** The row of a data list whose field has the value asked for. */
    private JsonObject find(String list, String field, String value) throws Refused {
        for (JsonElement row : answers.getAsJsonArray(list)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        throw new Refused(3004, "no such " + field + " " + value);
    }

    /**
     * The tracker's find_sollaza_tokens_action(account, symbol, skip, limit) query, read from its GraphQL text: the
     * token actions of the data file that the account sent or received in that token (named by its symbol or its
     * name), newest first, in the rawData form the records read.
     */
    private JsonObject tokenActions(String query) {
        Map<String, String> args = new HashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+):(\"[^\"]*\"|\\d+)").matcher(query);
        while (m.find()) {
            args.put(m.group(1), m.group(2).replace("\"", ""));
        }
        JsonArray found = new JsonArray();
        int skip = Integer.parseInt(args.getOrDefault("skip", "0")), limit = Integer.parseInt(args.getOrDefault("limit", "20"));
        JsonArray actions = answers.getAsJsonArray("tokenActions");
        for (int i = actions.size() - 1, seen = 0; i >= 0 && found.size() < limit; i--) {
            JsonObject a = actions.get(i).getAsJsonObject(), data = a.getAsJsonObject("act").getAsJsonObject("data");
            String token = data.getAsJsonObject("quantity").get("quantity").getAsString().replaceAll(".* ", "");
            boolean mine = args.get("account") != null && (args.get("account").equals(data.get("from").getAsString())
                    || args.get("account").equals(data.get("to").getAsString()));
            if (mine && (token.equals(args.get("symbol")) || a.get("token").getAsString().equals(args.get("symbol"))) && seen++ >= skip) {
                JsonObject rawData = a.deepCopy(), action = new JsonObject(), row = new JsonObject();
                rawData.remove("token");
                action.add("rawData", rawData);
                row.add("action", action);
                found.add(row);
            }
        }
        JsonObject result = new JsonObject(), data = new JsonObject();
        data.add("find_sollaza_tokens_action", found);
        result.add("data", data);
        return result;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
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
            try {
                fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            } catch (RuntimeException notAField) { // a body that is no form (JSON, GraphQL, a file)
            }
        }
        return fields;
    }

    /** The parts of a multipart form by name (a field's text, a file's bytes read as text). */
    private static Map<String, String> parts(HttpExchange exchange, String body) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).replaceFirst(".*boundary=", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int content = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (content > 0 && name.find() && name.start() < content) {
                parts.put(name.group(1), part.substring(content + 4, Math.max(content + 4, part.length() - 2)));
            }
        }
        return parts;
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
    /**
     * Keeps the file part of a multipart picture upload (common/uploadImage) and answers where it is served: its path
     * here and its preview URL.
     */
    private JsonElement upload(HttpExchange exchange, byte[] raw) throws Refused {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String form = new String(raw, StandardCharsets.ISO_8859_1), boundary = "\r\n--" + type.replaceFirst(".*boundary=", "");
        int named = form.indexOf("filename=");
        int start = form.indexOf("\r\n\r\n", Math.max(named, 0)) + 4, end = form.indexOf(boundary, start);
        if (named < 0 || end < 0) {
            throw new Refused(3002, "no picture");
        }
        String path = IMAGES + images.size() + ".png";
        images.put(path, form.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        JsonObject uploaded = new JsonObject();
        uploaded.addProperty("path", path);
        uploaded.addProperty("previewPath", baseUrl() + path);
        return uploaded;
    }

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
