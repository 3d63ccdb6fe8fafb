// Stand-in for the IOST chain node that the user picks in the node settings, which can't be had; see the class comment.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldedex.iso.chain.iost.crypto.Base58;
import com.soldedex.iso.chain.iost.crypto.Signature;
import com.soldedex.iso.chain.iost.model.transaction.Codec;
import com.soldedex.iso.chain.iost.model.transaction.Transaction;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.bouncycastle.jcajce.provider.digest.SHA3;
import org.bouncycastle.util.encoders.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an IOST node (the HTTP API that com.soldedex.iso.chain.iost.Client calls: getNodeInfo, getChainInfo,
 * getAccount, getTokenBalance, getRAMInfo, sendTx), the node the user picks: the IOST network's RpcUrl row naming
 * http://127.0.0.1:port(). A small HTTP server on this machine keeping one chain's state: accounts with their owner
 * and active keys, token balances, frozen balances, gas pledges and gas, RAM, and the RAM market. Each answer is
 * computed from that state. sendTx reads the transaction with the project's Transaction class, checks its chain, expiry and the
 * publisher's signature (a key of the publisher's active or owner permission), keeps it, answers its hash (Base58 of
 * the SHA3-256 of its full bytes, as the node hashes it) with the receipt of its run, and applies the system
 * actions it knows (token.iost transfer, gas.iost pledge/unpledge, ram.iost buy/sell; a failing one fails the
 * receipt, the actions before it stay applied); others are only kept.
 * Gas, as the chain gives it: 100,000 at once per IOST pledged, then 100,000 a day per IOST, up to 300,000 per IOST;
 * an unpledged amount stays frozen 3 days. RAM is priced by an equal-weight Bancor market, without fee.
 */
public final class IostNodeStandIn implements AutoCloseable {

    public static final int CHAIN_ID = 1024;
    private static final double GAS_AT_ONCE = 100_000, GAS_LIMIT = 300_000, GAS_A_SECOND = 100_000 / 86_400.0;
    private static final long FROZEN_NANOS = 3 * 86_400L * 1_000_000_000L, TOTAL_RAM = 137_438_953_472L;

    private static final class Account {
        final Map<String, BigDecimal> balances = new LinkedHashMap<>();
        final List<Object[]> frozen = new ArrayList<>(); // {BigDecimal amount, Long unfrozen at, in ns}
        final Map<String, String> keys = new LinkedHashMap<>(); // permission -> Base58 public key
        long ramTotal, ramUsed, created = now();
        double gas;
        long gasTime = System.currentTimeMillis();
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Object[]> pledges = new ArrayList<>(); // {pledger, receiver, BigDecimal amount}
    private final List<String> sent = new ArrayList<>();
    private BigDecimal ramReserve = new BigDecimal("1000000"); // the market's IOST
    private long headBlock = 1000;
    private String headHash = Base58.encode(sha3(new byte[0]));
    private final HttpServer server;

    public IostNodeStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Creates an account holding iost IOST, with one key (Base58) for owner and active, and RAM in bytes. */
    public synchronized void account(String name, String iost, String key, long ramTotal, long ramUsed) {
        Account a = accounts.computeIfAbsent(name, n -> new Account());
        a.balances.put("iost", new BigDecimal(iost));
        a.keys.put("owner", key);
        a.keys.put("active", key);
        a.ramTotal = ramTotal;
        a.ramUsed = ramUsed;
    }

    /** Pledges IOST of pledger for receiver's gas, as gas.iost pledge does. */
    public synchronized void pledge(String pledger, String receiver, String amount) {
        pledge(pledger, receiver, new BigDecimal(amount), true);
    }

    /** Takes back a pledge, as gas.iost unpledge does: the amount stays frozen for 3 days. */
    public synchronized void unpledge(String pledger, String receiver, String amount) {
        pledge(pledger, receiver, new BigDecimal(amount), false);
    }

    /** The JSON of each transaction sent, oldest first. */
    public synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    /** An account's balance of a token. */
    public synchronized BigDecimal balance(String account, String token) {
        return accounts.get(account).balances.getOrDefault(token, BigDecimal.ZERO);
    }

    private static long now() {
        return System.currentTimeMillis() * 1_000_000L;
    }

    private static byte[] sha3(byte[] data) {
        return new SHA3.Digest256().digest(data);
    }

    private Account get(String name) {
        Account a = accounts.get(name);
        if (a == null) {
            throw new IllegalArgumentException("account not found: " + name);
        }
        return a;
    }

    private BigDecimal pledged(String receiver) {
        return pledges.stream().filter(p -> p[1].equals(receiver)).map(p -> (BigDecimal) p[2])
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** An account's gas now: it grows with its pledge since last read, up to its limit. */
    private Account refreshGas(String name) {
        Account a = get(name);
        double pledged = pledged(name).doubleValue();
        long t = System.currentTimeMillis();
        a.gas = Math.min(pledged * GAS_LIMIT, a.gas + pledged * GAS_A_SECOND * (t - a.gasTime) / 1000.0);
        a.gasTime = t;
        // frozen balances whose time has come are back in the balance
        a.frozen.removeIf(f -> {
            boolean due = (Long) f[1] <= now();
            if (due) {
                a.balances.merge("iost", (BigDecimal) f[0], BigDecimal::add);
            }
            return due;
        });
        return a;
    }

    private void spend(Account a, String token, BigDecimal amount) {
        if (amount.signum() <= 0 || a.balances.getOrDefault(token, BigDecimal.ZERO).compareTo(amount) < 0) {
            throw new IllegalStateException("BALANCE_NOT_ENOUGH");
        }
        a.balances.merge(token, amount.negate(), BigDecimal::add);
    }

    private void pledge(String pledger, String receiver, BigDecimal amount, boolean pledge) {
        Account to = refreshGas(receiver), from = refreshGas(pledger);
        if (pledge) {
            spend(from, "iost", amount);
            pledges.add(new Object[] {pledger, receiver, amount});
            to.gas = Math.min(pledged(receiver).doubleValue() * GAS_LIMIT, to.gas + amount.doubleValue() * GAS_AT_ONCE);
        } else {
            BigDecimal left = pledges.stream().filter(p -> p[0].equals(pledger) && p[1].equals(receiver))
                    .map(p -> (BigDecimal) p[2]).reduce(BigDecimal.ZERO, BigDecimal::add).subtract(amount);
            if (amount.signum() <= 0 || left.signum() < 0) {
                throw new IllegalStateException("unpledge more than pledged");
            }
            pledges.removeIf(p -> p[0].equals(pledger) && p[1].equals(receiver));
            if (left.signum() > 0) {
                pledges.add(new Object[] {pledger, receiver, left});
            }
            to.gas = Math.min(to.gas, pledged(receiver).doubleValue() * GAS_LIMIT);
            from.frozen.add(new Object[] {amount, now() + FROZEN_NANOS});
        }
    }

    private long ramSold() {
        return accounts.values().stream().mapToLong(a -> a.ramTotal).sum();
    }

    /** RAM price in IOST a byte: the market's IOST over its unsold bytes. */
    private BigDecimal ramPrice() {
        return ramReserve.divide(BigDecimal.valueOf(TOTAL_RAM - ramSold()), MathContext.DECIMAL64);
    }

    private JsonObject account(String name) {
        Account a = refreshGas(name);
        JsonObject o = new JsonObject(), gas = new JsonObject(), ram = new JsonObject(), permissions = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("balance", a.balances.getOrDefault("iost", BigDecimal.ZERO));
        o.addProperty("create_time", a.created);
        double limit = pledged(name).doubleValue() * GAS_LIMIT;
        gas.addProperty("current_total", a.gas);
        gas.addProperty("pledge_gas", a.gas);
        gas.addProperty("transferable_gas", 0);
        gas.addProperty("limit", limit);
        gas.addProperty("increase_speed", a.gas < limit ? pledged(name).doubleValue() * GAS_A_SECOND : 0);
        JsonArray info = new JsonArray(); // the pledges the account made, each under the name of the gas's user
        pledges.stream().filter(p -> p[0].equals(name)).forEach(p -> {
            JsonObject i = new JsonObject();
            i.addProperty("pledger", (String) p[1]);
            i.addProperty("amount", (BigDecimal) p[2]);
            info.add(i);
        });
        gas.add("pledged_info", info);
        o.add("gas_info", gas);
        ram.addProperty("total", String.valueOf(a.ramTotal));
        ram.addProperty("used", String.valueOf(a.ramUsed));
        ram.addProperty("available", String.valueOf(a.ramTotal - a.ramUsed));
        o.add("ram_info", ram);
        a.keys.forEach((perm, key) -> {
            JsonObject p = new JsonObject(), item = new JsonObject();
            JsonArray items = new JsonArray();
            item.addProperty("id", key);
            item.addProperty("is_key_pair", true);
            item.addProperty("weight", 100);
            items.add(item);
            p.addProperty("name", perm);
            p.add("group_names", new JsonArray());
            p.add("items", items);
            p.addProperty("threshold", "100");
            permissions.add(perm, p);
        });
        o.add("permissions", permissions);
        o.add("groups", new JsonObject());
        o.add("frozen_balances", frozen(a));
        o.add("vote_infos", new JsonArray());
        return o;
    }

    private static JsonArray frozen(Account a) {
        JsonArray list = new JsonArray();
        a.frozen.forEach(f -> {
            JsonObject o = new JsonObject();
            o.addProperty("amount", (BigDecimal) f[0]);
            o.addProperty("time", (Long) f[1]);
            list.add(o);
        });
        return list;
    }

    private static boolean verifies(Signature s, byte[] hash) {
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(Base64.decode(s.public_key), 0));
        verifier.update(hash, 0, hash.length);
        return "ED25519".equals(s.algorithm) && verifier.verifySignature(Base64.decode(s.signature));
    }

    private static List<Signature> signatures(List<Signature> read) {
        List<Signature> list = new ArrayList<>(); // JSON holds algorithm, signature and key: the byte form needs its id
        read.forEach(s -> list.add(new Signature((byte) ("ED25519".equals(s.algorithm) ? 2 : 1), s.algorithm,
                Base64.decode(s.signature), Base64.decode(s.public_key))));
        return list;
    }

    /** Runs one action of a system contract; data is the JSON array of its arguments. */
    private void apply(Transaction.Action action) {
        JsonArray args = JsonParser.parseString(action.data).getAsJsonArray();
        String a0 = args.get(0).getAsString(), a1 = args.get(1).getAsString();
        switch (action.contract + "/" + action.action_name) {
            case "token.iost/transfer": {
                BigDecimal amount = new BigDecimal(args.get(3).getAsString());
                Account to = get(args.get(2).getAsString());
                spend(get(a1), a0, amount);
                to.balances.merge(a0, amount, BigDecimal::add);
                break;
            }
            case "gas.iost/pledge":
            case "gas.iost/unpledge":
                pledge(a0, a1, new BigDecimal(args.get(2).getAsString()), action.action_name.equals("pledge"));
                break;
            case "ram.iost/buy": {
                long bytes = args.get(2).getAsLong(), free = TOTAL_RAM - ramSold();
                BigDecimal cost = ramReserve.multiply(BigDecimal.valueOf(bytes))
                        .divide(BigDecimal.valueOf(free - bytes), 8, BigDecimal.ROUND_UP);
                spend(get(a0), "iost", cost);
                ramReserve = ramReserve.add(cost);
                get(a1).ramTotal += bytes;
                break;
            }
            case "ram.iost/sell": {
                long bytes = args.get(2).getAsLong(), free = TOTAL_RAM - ramSold();
                Account seller = get(a0);
                if (bytes <= 0 || seller.ramTotal - seller.ramUsed < bytes) {
                    throw new IllegalStateException("ram not enough");
                }
                BigDecimal paid = ramReserve.multiply(BigDecimal.valueOf(bytes))
                        .divide(BigDecimal.valueOf(free + bytes), 8, BigDecimal.ROUND_DOWN);
                seller.ramTotal -= bytes;
                ramReserve = ramReserve.subtract(paid);
                get(a1).balances.merge("iost", paid, BigDecimal::add);
                break;
            }
            default: // other contracts: kept, not run
        }
    }

    /** Checks, keeps and runs a sent transaction; answers its hash and receipt, or throws for a rejected one. */
    private JsonObject send(String json) throws ReflectiveOperationException {
        Transaction tx = gson.fromJson(json, Transaction.class);
        tx.signatures = signatures(tx.signatures);
        tx.publisher_sigs = signatures(tx.publisher_sigs);
        Account publisher = get(tx.publisher);
        if (tx.chain_id != CHAIN_ID || tx.expiration < now()) {
            throw new IllegalArgumentException(tx.chain_id != CHAIN_ID ? "wrong chain id" : "tx expired");
        }
        byte[] publishHash = tx.getPublishHash();
        if (tx.publisher_sigs.stream().noneMatch(s -> publisher.keys.containsValue(Base58.encode(Base64.decode(s.public_key)))
                && verifies(s, publishHash))) {
            throw new IllegalArgumentException("publisher signature verify failed");
        }
        // the full byte form: the signed fields, the signatures, the publisher and its signatures
        Method base = Transaction.class.getDeclaredMethod("baseCodec");
        base.setAccessible(true);
        Codec full = (Codec) base.invoke(tx);
        full.pushInt(tx.signatures.size());
        tx.signatures.forEach(s -> full.pushBytes(s.toBytes()));
        full.pushString(tx.publisher).pushInt(tx.publisher_sigs.size());
        tx.publisher_sigs.forEach(s -> full.pushBytes(s.toBytes()));
        byte[] bytes = full.getBytes();
        String hash = Base58.encode(sha3(bytes));
        sent.add(json);
        headBlock++;
        headHash = Base58.encode(sha3((headHash + hash).getBytes(StandardCharsets.UTF_8)));
        double gasUsed = bytes.length + 100.0 * tx.actions.size();
        JsonObject receipt = new JsonObject(), o = new JsonObject();
        receipt.addProperty("tx_hash", hash);
        receipt.addProperty("gas_usage", gasUsed);
        receipt.addProperty("status_code", "SUCCESS");
        receipt.addProperty("message", "");
        try {
            if (refreshGas(tx.publisher).gas < gasUsed) {
                throw new IllegalStateException("GAS_RUN_OUT");
            }
            publisher.gas -= gasUsed;
            for (Transaction.Action action : tx.actions) {
                apply(action);
            }
        } catch (RuntimeException e) {
            String m = String.valueOf(e.getMessage());
            receipt.addProperty("status_code", m.equals("GAS_RUN_OUT") || m.equals("BALANCE_NOT_ENOUGH") ? m : "RUNTIME_ERROR");
            receipt.addProperty("message", m);
        }
        o.addProperty("hash", hash);
        o.add("pre_tx_receipt", receipt);
        return o;
    }

    private synchronized JsonObject answer(String method, String[] path, String body) throws ReflectiveOperationException {
        JsonObject o = new JsonObject();
        switch (method + " " + path[1]) {
            case "GET getNodeInfo":
                o.addProperty("build_time", "stand-in");
                o.addProperty("git_hash", "");
                o.addProperty("mode", "ModeNormal");
                o.addProperty("server_time", now());
                return o;
            case "GET getChainInfo":
                o.addProperty("net_name", "stand-in");
                o.addProperty("protocol_version", "1.0");
                o.addProperty("chain_id", CHAIN_ID);
                o.addProperty("head_block", headBlock);
                o.addProperty("head_block_hash", headHash);
                o.addProperty("lib_block", headBlock);
                o.addProperty("lib_block_hash", headHash);
                return o;
            case "GET getAccount":
                return account(path[2]);
            case "GET getTokenBalance": {
                Account a = refreshGas(path[2]);
                o.addProperty("balance", a.balances.getOrDefault(path[3], BigDecimal.ZERO));
                o.add("frozen_balances", path[3].equals("iost") ? frozen(a) : new JsonArray());
                return o;
            }
            case "GET getRAMInfo": {
                long used = ramSold();
                o.addProperty("total_ram", TOTAL_RAM);
                o.addProperty("used_ram", used);
                o.addProperty("available_ram", TOTAL_RAM - used);
                o.addProperty("available", String.valueOf(TOTAL_RAM - used));
                o.addProperty("buy_price", ramPrice());
                o.addProperty("sell_price", ramPrice());
                return o;
            }
            case "POST sendTx":
                return send(body);
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject answer;
        String message = "Not Found";
        try {
            answer = path.length < 2 ? null : answer(exchange.getRequestMethod(), path, body);
        } catch (RuntimeException | ReflectiveOperationException e) {
            answer = null;
            message = String.valueOf(e.getMessage());
        }
        if (answer == null) {
            // The gateway's error reply: HTTP 400 (404 for an unknown path), with the call's error code and message.
            JsonObject error = new JsonObject();
            error.addProperty("error", message);
            error.addProperty("code", 2);
            error.addProperty("message", message);
            BackendStandIn.reply(exchange, message.equals("Not Found") ? 404 : 400, error.toString());
        } else {
            BackendStandIn.reply(exchange, 200, answer.toString());
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
