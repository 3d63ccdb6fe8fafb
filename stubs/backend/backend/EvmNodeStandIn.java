// Stand-in for an EVM chain node's JSON-RPC (ETH, BSC, HECO, OKExChain, Polygon, Optimism), which can't be had; see the class comment.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.web3j.crypto.Hash;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for one EVM chain's node, answering the JSON-RPC methods the app sends (web3j over HTTP to the network's
 * RpcUrl row): eth_chainId / net_version (the chain id it was made with), eth_blockNumber, eth_getBlockByNumber
 * (the latest), eth_gasPrice,
 * eth_getBalance, eth_getTransactionCount, eth_estimateGas (the intrinsic gas of the transaction, plus a token call's
 * work), eth_call, eth_sendRawTransaction and eth_getTransactionReceipt (gas used, the price charged). It keeps balances and nonces, and ERC-20
 * tokens (symbol, name, decimals and holders' balances), whose balanceOf, decimals, symbol and name calls eth_call
 * answers ABI-encoded; a call to an address that holds no token answers "0x" (no code). A raw transaction is decoded,
 * its sender recovered from the signature; it is accepted only when it is signed for this chain's id, carries the
 * sender's next nonce and the sender can pay value + gas, and a token's transfer(to, amount) only when the sender holds
 * the amount; it is then mined at once in a block of its own (value or tokens moved, fee burnt, nonce bumped) and its
 * hash (keccak of the raw bytes) answered.
 */
public final class EvmNodeStandIn implements AutoCloseable {

    /** An accepted transaction, with the sender its signature gives and the chain id it was signed for. */
    public static final class Sent {
        public final SignedRawTransaction tx;
        public final String from;
        public final long chainId;
        public final String hash;

        Sent(SignedRawTransaction tx, String from, long chainId, String hash) {
            this.tx = tx;
            this.from = from;
            this.chainId = chainId;
            this.hash = hash;
        }
    }

    /** An ERC-20 token: what its symbol, name and decimals calls answer, and its holders' balances. */
    private static final class Erc20 {
        final String symbol, name;
        final int decimals;
        final Map<String, BigInteger> balances = new HashMap<>();

        Erc20(String symbol, String name, int decimals) {
            this.symbol = symbol;
            this.name = name;
            this.decimals = decimals;
        }
    }

    private static final String BALANCE_OF = "0x70a08231", DECIMALS = "0x313ce567", SYMBOL = "0x95d89b41", NAME = "0x06fdde03",
            TRANSFER = "0xa9059cbb";
    private static final BigInteger TOKEN_CALL_GAS = BigInteger.valueOf(30_000);

    private final Map<String, Erc20> tokens = new HashMap<>();
    private final long chainId;
    private final BigInteger gasPrice;
    private final Map<String, BigInteger> balances = new HashMap<>();
    private final Map<String, BigInteger> nonces = new HashMap<>();
    private final List<Sent> sent = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    /** A node of the chain chainId whose gas price is gasPriceWei, on a free port. */
    public EvmNodeStandIn(long chainId, BigInteger gasPriceWei) throws IOException {
        this.chainId = chainId;
        this.gasPrice = gasPriceWei;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Credits wei to address (a genesis allocation). */
    public synchronized void fund(String address, BigInteger wei) {
        balances.merge(key(address), wei, BigInteger::add);
    }

    public synchronized BigInteger balance(String address) {
        return balances.getOrDefault(key(address), BigInteger.ZERO);
    }

    /** Deploys an ERC-20 token at contract. */
    public synchronized void token(String contract, String symbol, String name, int decimals) {
        tokens.put(key(contract), new Erc20(symbol, name, decimals));
    }

    /** Credits units (the token's smallest) of the token at contract to holder. */
    public synchronized void fund(String contract, String holder, BigInteger units) {
        tokens.get(key(contract)).balances.merge(key(holder), units, BigInteger::add);
    }

    /** A holder's balance of the token at contract, in its smallest units. */
    public synchronized BigInteger balance(String contract, String holder) {
        return tokens.get(key(contract)).balances.getOrDefault(key(holder), BigInteger.ZERO);
    }

    /** The methods asked for, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The transactions accepted, oldest first. */
    public synchronized List<Sent> sent() {
        return new ArrayList<>(sent);
    }

    private static String key(String address) {
        return Numeric.prependHexPrefix(address).toLowerCase();
    }

    private static String hex(BigInteger value) {
        return Numeric.encodeQuantity(value);
    }

    private static BigInteger quantity(JsonObject call, String name) {
        return call.has(name) && !call.get(name).isJsonNull() ? Numeric.decodeQuantity(call.get(name).getAsString()) : BigInteger.ZERO;
    }

    /** 21000 for a transaction, plus 16 gas per non-zero and 4 per zero byte of its data, plus a token call's work. */
    private BigInteger intrinsicGas(String to, String data) {
        long gas = 21_000;
        for (byte b : Numeric.hexStringToByteArray(data == null ? "" : data)) {
            gas += b == 0 ? 4 : 16;
        }
        return to != null && tokens.containsKey(key(to)) ? TOKEN_CALL_GAS.add(BigInteger.valueOf(gas)) : BigInteger.valueOf(gas);
    }

    /** A token's answer to a read-only call, ABI-encoded; "0x" where no token lives or it has no such function. */
    private String tokenCall(String to, String data) {
        Erc20 token = to == null ? null : tokens.get(key(to));
        String selector = data == null || data.length() < 10 ? "" : data.substring(0, 10);
        if (token == null) {
            return "0x";
        }
        switch (selector) {
            case BALANCE_OF:
                return Numeric.toHexStringWithPrefixZeroPadded(token.balances.getOrDefault(key(word(data, 0).substring(24)), BigInteger.ZERO), 64);
            case DECIMALS:
                return Numeric.toHexStringWithPrefixZeroPadded(BigInteger.valueOf(token.decimals), 64);
            case SYMBOL:
            case NAME:
                return "0x" + org.web3j.abi.FunctionEncoder.encodeConstructor(
                        List.of(new org.web3j.abi.datatypes.Utf8String(selector.equals(SYMBOL) ? token.symbol : token.name)));
            default:
                return "0x";
        }
    }

    /** The i-th 32-byte argument word of call data, as 64 hex digits. */
    private static String word(String data, int i) {
        return data.substring(10 + 64 * i, 10 + 64 * (i + 1));
    }

    private synchronized JsonElement call(String method, JsonArray params) throws Refused {
        requests.add(method);
        switch (method) {
            case "eth_chainId":
                return gson.toJsonTree(hex(BigInteger.valueOf(chainId)));
            case "net_version":
                return gson.toJsonTree(String.valueOf(chainId));
            case "eth_blockNumber":
                return gson.toJsonTree(hex(BigInteger.valueOf(sent.size())));
            case "eth_getBlockByNumber": { // the latest block: one a transaction, none empty
                JsonObject block = new JsonObject();
                block.addProperty("number", hex(BigInteger.valueOf(sent.size())));
                block.addProperty("hash", Hash.sha3String("block " + sent.size()));
                block.addProperty("timestamp", hex(BigInteger.valueOf(System.currentTimeMillis() / 1000)));
                JsonArray txs = new JsonArray();
                if (!sent.isEmpty()) {
                    txs.add(sent.get(sent.size() - 1).hash);
                }
                block.add("transactions", txs);
                return block;
            }
            case "eth_gasPrice":
                return gson.toJsonTree(hex(gasPrice));
            case "eth_getBalance":
                return gson.toJsonTree(hex(balance(params.get(0).getAsString())));
            case "eth_getTransactionCount":
                return gson.toJsonTree(hex(nonces.getOrDefault(key(params.get(0).getAsString()), BigInteger.ZERO)));
            case "eth_estimateGas": {
                JsonObject tx = params.get(0).getAsJsonObject();
                String data = tx.has("data") ? tx.get("data").getAsString() : tx.has("input") ? tx.get("input").getAsString() : "";
                if (tx.has("from") && quantity(tx, "value").compareTo(balance(tx.get("from").getAsString())) > 0) {
                    throw new Refused("insufficient funds for transfer");
                }
                return gson.toJsonTree(hex(intrinsicGas(tx.has("to") ? tx.get("to").getAsString() : null, data)));
            }
            case "eth_call": {
                JsonObject tx = params.get(0).getAsJsonObject();
                return gson.toJsonTree(tokenCall(tx.has("to") ? tx.get("to").getAsString() : null,
                        tx.has("data") ? tx.get("data").getAsString() : tx.has("input") ? tx.get("input").getAsString() : null));
            }
            case "eth_sendRawTransaction":
                return gson.toJsonTree(send(params.get(0).getAsString()));
            case "eth_getTransactionReceipt":
                return receipt(params.get(0).getAsString());
            default:
                throw new Refused(-32601, "the method " + method + " does not exist/is not available");
        }
    }

    private String send(String raw) throws Refused {
        SignedRawTransaction tx;
        String from;
        try {
            tx = (SignedRawTransaction) TransactionDecoder.decode(raw);
            from = key(tx.getFrom());
        } catch (SignatureException | RuntimeException e) {
            throw new Refused("invalid sender: " + e.getMessage());
        }
        Long signedFor = tx.getTransaction() instanceof Transaction1559
                ? (Long) ((Transaction1559) tx.getTransaction()).getChainId() : tx.getChainId();
        if (signedFor == null || signedFor != chainId) {
            throw new Refused("invalid chain id: signed for " + signedFor + ", this chain is " + chainId);
        }
        BigInteger nonce = nonces.getOrDefault(from, BigInteger.ZERO);
        if (!tx.getNonce().equals(nonce)) {
            throw new Refused("invalid nonce: " + tx.getNonce() + ", the account's next is " + nonce);
        }
        BigInteger price = tx.getTransaction() instanceof Transaction1559
                ? ((Transaction1559) tx.getTransaction()).getMaxFeePerGas() : tx.getGasPrice();
        BigInteger used = intrinsicGas(tx.getTo(), tx.getData());
        if (tx.getGasLimit().compareTo(used) < 0) {
            throw new Refused("intrinsic gas too low");
        }
        if (balance(from).compareTo(tx.getValue().add(tx.getGasLimit().multiply(price))) < 0) {
            throw new Refused("insufficient funds for gas * price + value");
        }
        Erc20 token = tokens.get(key(tx.getTo()));
        String data = Numeric.prependHexPrefix(tx.getData() == null ? "" : tx.getData());
        if (token != null && data.startsWith(TRANSFER) && data.length() >= 10 + 128) { // transfer(address to, uint256 amount)
            String payee = key(word(data, 0).substring(24));
            BigInteger amount = Numeric.toBigInt(word(data, 1));
            if (token.balances.getOrDefault(from, BigInteger.ZERO).compareTo(amount) < 0) {
                throw new Refused("execution reverted: ERC20: transfer amount exceeds balance");
            }
            token.balances.merge(from, amount.negate(), BigInteger::add);
            token.balances.merge(payee, amount, BigInteger::add);
        }
        balances.put(from, balance(from).subtract(tx.getValue()).subtract(used.multiply(price)));
        fund(tx.getTo(), tx.getValue());
        nonces.put(from, nonce.add(BigInteger.ONE));
        String hash = Hash.sha3(raw);
        sent.add(new Sent(tx, from, signedFor, hash));
        return hash;
    }

    private JsonElement receipt(String hash) {
        for (int i = 0; i < sent.size(); i++) {
            Sent s = sent.get(i);
            if (s.hash.equalsIgnoreCase(hash)) {
                JsonObject r = new JsonObject();
                r.addProperty("transactionHash", s.hash);
                r.addProperty("blockNumber", hex(BigInteger.valueOf(i + 1)));
                r.addProperty("from", s.from);
                r.addProperty("to", key(s.tx.getTo()));
                r.addProperty("gasUsed", hex(intrinsicGas(s.tx.getTo(), s.tx.getData())));
                r.addProperty("effectiveGasPrice", hex(s.tx.getTransaction() instanceof Transaction1559 // the price its send charged
                        ? ((Transaction1559) s.tx.getTransaction()).getMaxFeePerGas() : s.tx.getGasPrice()));
                r.addProperty("status", "0x1");
                return r;
            }
        }
        return JsonNull.INSTANCE;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.get("id"));
        try {
            JsonArray params = request.has("params") ? request.getAsJsonArray("params") : new JsonArray();
            reply.add("result", call(request.get("method").getAsString(), params));
        } catch (Refused | RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e instanceof Refused ? ((Refused) e).code : -32602);
            error.addProperty("message", String.valueOf(e.getMessage()));
            reply.add("error", error);
        }
        BackendStandIn.reply(exchange, 200, reply.toString());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(String message) {
            this(-32000, message);
        }

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
