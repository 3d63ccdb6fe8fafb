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
import java.util.Map;

/**
 * Stand-in for the flash exchange service (host transfer.swft.pro): POST /api/v1/getBaseInfo with depositCoinCode
 * and receiveCoinCode answers the pair's quote (VelleRaRate: instantRate, minerFee, depositMin, depositMax) in the
 * service's wrapper (VelleRaBaseRes: resCode, resMsg, data). It quotes from its own prices (coin code -> price in
 * one unit of value): the rate is the deposit coin's price over the receive coin's, the deposit limits are
 * MIN_VALUE and MAX_VALUE of value in the deposit coin, the miner fee is FEE_VALUE of value in the receive coin.
 * A coin it has no price for is refused (HTTP 400). The app reaches it through the setting
 * wallet.backend.url.transfer.swft.pro (BackendRedirectInterceptor).
 */
public final class VelleRaStandIn implements AutoCloseable {

    static final BigDecimal MIN_VALUE = new BigDecimal(10);
    static final BigDecimal MAX_VALUE = new BigDecimal(100000);
    static final BigDecimal FEE_VALUE = BigDecimal.ONE;
    private static final String HOST_PROPERTY = "wallet.backend.url.transfer.swft.pro";

    private final Map<String, BigDecimal> prices;
    private final HttpServer server;

    /** A service that exchanges the coins of prices at those prices, on a free port. */
    public VelleRaStandIn(Map<String, BigDecimal> prices) throws IOException {
        this.prices = prices;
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
            if (!exchange.getRequestURI().getPath().equals("/api/v1/getBaseInfo")) {
                status = 404;
                throw new IllegalArgumentException("not found");
            }
            JsonObject pair = JsonParser.parseString(text).getAsJsonObject();
            answer.add("data", quote(pair.get("depositCoinCode").getAsString(), pair.get("receiveCoinCode").getAsString()));
            answer.addProperty("resCode", "800");
            answer.addProperty("resMsg", "success");
        } catch (RuntimeException e) {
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
