// Stand-in for the outside flash exchange service the app names in app/api2/VelleRaServices.kt (velleRaApi), which can't be had; see the class comment.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the flash exchange service (host transfer.swft.pro): POST /api/v1/getBaseInfo with depositCoinCode
 * and receiveCoinCode answers the pair's quote (VelleRaRate: instantRate, minerFee, depositMin, depositMax) in the
 * service's wrapper (VelleRaBaseRes: resCode, resMsg, data). It quotes from its own prices (coin code -> price in
 * one unit of value): the rate is the deposit coin's price over the receive coin's, the deposit limits are
 * MIN_VALUE and MAX_VALUE of value in the deposit coin, the miner fee is FEE_VALUE of value in the receive coin.
 * A coin it has no price for is refused (HTTP 400). POST /api/v2/accountExchange (VelleRaReq) takes an order whose
 * depositCoinAmt lies within the pair's limits and answers it back as the data; one outside them is refused (HTTP
 * 400). POST /wallet/api/flash_exchange/order/report (VelleRaResultReport, sealed as app.api.EncryptionInterceptor
 * seals it under the session key the app was handed: the backend stand-in's) is opened and kept, answered in the
 * backend's envelope. The app reaches it through the setting wallet.backend.url.transfer.swft.pro
 * (BackendRedirectInterceptor).
 */
public final class VelleRaStandIn implements AutoCloseable {

    static final BigDecimal MIN_VALUE = new BigDecimal(10);
    static final BigDecimal MAX_VALUE = new BigDecimal(100000);
    static final BigDecimal FEE_VALUE = BigDecimal.ONE;
    private static final String HOST_PROPERTY = "wallet.backend.url.transfer.swft.pro";

    private final Map<String, BigDecimal> prices;
    private final BackendStandIn backend;
    private final HttpServer server;
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    /** A service that exchanges the coins of prices at those prices, on a free port; the backend, whose session key seals them, opens the reports. */
    public VelleRaStandIn(Map<String, BigDecimal> prices, BackendStandIn backend) throws IOException {
        this.prices = prices;
        this.backend = backend;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the app's exchange service at this stand-in (the setting BackendRedirectInterceptor reads). */
    public VelleRaStandIn pointApp() {
        System.setProperty(HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    /** The quote of depositCode for receiveCode, as getBaseInfo answers it. */
    public JsonObject quote(String depositCode, String receiveCode) {
        BigDecimal from = price(depositCode);
        BigDecimal to = price(receiveCode);
        JsonObject rate = new JsonObject();
        rate.addProperty("instantRate", from.divide(to, 8, RoundingMode.DOWN).toPlainString());
        rate.addProperty("minerFee", FEE_VALUE.divide(to, 8, RoundingMode.UP).toPlainString());
        rate.addProperty("depositMin", MIN_VALUE.divide(from, 4, RoundingMode.UP).toPlainString());
        rate.addProperty("depositMax", MAX_VALUE.divide(from, 4, RoundingMode.DOWN).toPlainString());
        return rate;
    }

    /** The orders taken (accountExchange) and the reports received, oldest first. */
    public List<JsonObject> orders() {
        return orders;
    }

    public List<JsonObject> reports() {
        return reports;
    }

    /** The order if its amount lies within the pair's limits, else refused. */
    private JsonObject order(JsonObject order) {
        JsonObject quote = quote(order.get("depositCoinCode").getAsString(), order.get("receiveCoinCode").getAsString());
        BigDecimal amount = new BigDecimal(order.get("depositCoinAmt").getAsString());
        if (amount.compareTo(quote.get("depositMin").getAsBigDecimal()) < 0
                || amount.compareTo(quote.get("depositMax").getAsBigDecimal()) > 0) {
            throw new IllegalArgumentException("amount out of range");
        }
        orders.add(order);
        return order;
    }

    private BigDecimal price(String code) {
        BigDecimal price = prices.get(code);
        if (price == null) {
            throw new IllegalArgumentException("coin not supported: " + code);
        }
        return price;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/wallet/api/flash_exchange/order/report")) {
                String report = exchange.getRequestHeaders().containsKey("X-Secret-Key") ? backend.open(exchange, text) : text;
                reports.add(JsonParser.parseString(report).getAsJsonObject());
                BackendStandIn.reply(exchange, 200, "{\"code\":1000,\"message\":\"\",\"data\":\"\"}");
                return;
            }
            JsonObject pair = JsonParser.parseString(text).getAsJsonObject();
            if (path.equals("/api/v2/accountExchange")) {
                answer.add("data", order(pair));
            } else if (path.equals("/api/v1/getBaseInfo")) {
                answer.add("data", quote(pair.get("depositCoinCode").getAsString(), pair.get("receiveCoinCode").getAsString()));
            } else {
                status = 404;
                throw new IllegalArgumentException("not found");
            }
            answer.addProperty("resCode", "800");
            answer.addProperty("resMsg", "success");
        } catch (GeneralSecurityException | RuntimeException e) {
            status = status == 200 ? 400 : status;
            answer.addProperty("resCode", String.valueOf(status));
            answer.addProperty("resMsg", String.valueOf(e.getMessage()));
        }
        BackendStandIn.reply(exchange, status, answer.toString());
    }

    @Override
    public void close() {
        System.clearProperty(HOST_PROPERTY);
        server.stop(0);
    }
}
