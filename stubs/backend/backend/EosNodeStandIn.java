// Stand-in for the EOS-family chain node (EOS, WAX, BOS) that the user picks in the node settings, which can't be had; see the class comment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.solvotec.jeos.Name;
import io.solvotec.jeos.crypto.digest.Sha256;
import io.solvotec.jeos.crypto.ec.EosPublicKey;
import io.solvotec.jeos.crypto.util.HexUtils;
import io.solvotec.jeos.raw.Reader;
import io.solvotec.jeos.raw.Writer;
import io.solvotec.jeos.raw.core.Asset;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an EOS-family chain node (the chain API under /v1/chain and /v1/history that EosRpcService, ChainApi
 * and the jeos Start client call), the node the user picks: a network's RpcUrl row that names url(). A small HTTP
 * server on this machine keeping one chain's state: accounts with their permissions and keys, liquid balances
 * (eosio.token "accounts") and locked ones (eosio.token "lockaccounts"), stake delegations (eosio "delband"), RAM
 * quotas and the RAM market (eosio "rammarket", "global"), refunds, and every transaction pushed (its token transfers answered by /v1/history/get_actions). Each answer is computed from that state or the request.
 * push_transaction keeps the packed transaction and answers its id, the sha256 of the packed bytes; the actions it
 * can decode with the project's jeos code (those of ACTIONS) change the state, others are only kept; an action that fails a
 * contract's check (an overdrawn balance) is refused as a node refuses it, a failed assertion (3050003). Signatures are
 * kept, not checked. Resource limits share the chain's capacity by stake, as a node does; RAM is priced by the
 * market's equal-weight Bancor connector, without fee.
 */
public final class EosNodeStandIn implements AutoCloseable {

    private static final long NET_CAPACITY = 1_048_576_000L; // bytes a window, shared by stake
    private static final long CPU_CAPACITY = 200_000_000L;   // microseconds a window, shared by stake
    private static final long MAX_RAM = 68_719_476_736L;

    /** The fields of the actions the node packs (abi_json_to_bin) and applies when pushed. */
    private static final Map<String, String> ACTIONS = new java.util.HashMap<>(Map.of(
            "transfer", "from:name to:name quantity:asset memo:string",
            "delegatebw", "from:name receiver:name stake_net_quantity:asset stake_cpu_quantity:asset transfer:bool",
            "undelegatebw", "from:name receiver:name unstake_net_quantity:asset unstake_cpu_quantity:asset",
            "buyram", "payer:name receiver:name quant:asset",
            "buyrambytes", "payer:name receiver:name bytes:uint32",
            "sellram", "account:name bytes:int64",
            "voteproducer", "voter:name proxy:name producers:name[]",
            "refund", "owner:name",
            "updateauth", "account:name permission:name parent:name auth:authority",
            "newaccount", "creator:name name:name owner:authority active:authority"));

    static {
        ACTIONS.put("powerup", "payer:name receiver:name days:uint32 net_frac:int64 cpu_frac:int64 max_payment:asset");
        ACTIONS.put("claimbonus", "owner:name");
        ACTIONS.put("exunlock", "owner:name quantity:extended_asset expiration:time_point_sec memo:string");
        ACTIONS.put("exlocktrans", "from:name to:name quantity:extended_asset expiration:time_point_sec expiration_to:time_point_sec memo:string");
    }

    /** The powerup market: each resource's weight (what a frac of 10^15 rents, in staked units) and prices, as the system contract keeps them. */
    private static final long POWERUP_WEIGHT = 1_000_000_000L;
    private static final double POWERUP_MIN_PRICE = 1000, POWERUP_MAX_PRICE = 10000, POWERUP_EXPONENT = 2;
    private static final String BONUS_RATE = "0.0500"; // the yearly vote income rate (Sollaza's eosio "rate" table)

    private static final class Account {
        long liquid, ramQuota, ramUsage, netUsed, cpuUsed, refundNet, refundCpu;
        double voteWeight; // last_vote_weight: the stake when voting, grown as the system contract does
        String proxy = "";
        long claimable; // vote income not yet claimed (Sollaza's eosio "record" table)
        String bonusTime = "2026-01-01T00:00:00";
        final List<String[]> locks = new ArrayList<>(); // locked balances and their unlock times (eosio.token "lockaccounts"; exunlock frees a due one, exlocktrans moves one)
        final Map<String, JsonObject> permissions = new LinkedHashMap<>();
        JsonArray producers = new JsonArray();
    }

    private static final class Stake {
        final String from, to;
        long net, cpu;

        Stake(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    private final String symbol;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Stake> stakes = new ArrayList<>();
    private final List<String> pushed = new ArrayList<>();
    private final List<JsonObject> transfers = new ArrayList<>(); // the token transfers pushed, as get_actions answers them
    private long ramConnector = 50_000_000_000L; // the market's core-token balance, 5,000,000.0000
    private final long[] rented = {POWERUP_WEIGHT / 10, POWERUP_WEIGHT / 10}; // powerup utilization of NET and CPU
    private long headBlock = 1000;
    private String headId = blockId(1000, new byte[0]);
    private final HttpServer server;

    /** A node of a chain whose core token is symbol (4 decimals), on port (0: any free port). */
    public EosNodeStandIn(String symbol, int port) throws IOException {
        this.symbol = symbol;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The node's address, as an RpcUrl row names it: http://127.0.0.1:port. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Creates an account with a liquid balance such as "10.0000 EOS" and its RAM quota and usage in bytes. */
    public synchronized void account(String name, String liquid, long ramQuota, long ramUsage) {
        Account a = accounts.computeIfAbsent(name, n -> new Account());
        a.liquid = new Asset(liquid).getAmount();
        a.ramQuota = ramQuota;
        a.ramUsage = ramUsage;
    }

    /** Adds a key with its weight to a permission of an account (threshold 1 when the permission is new). */
    public synchronized void key(String account, String permission, String parent, String key, int weight) {
        JsonObject auth = permission(accounts.get(account), permission, parent);
        JsonObject k = new JsonObject();
        k.addProperty("key", key);
        k.addProperty("weight", weight);
        auth.getAsJsonArray("keys").add(k);
    }

    /** Sets the weight a permission of an account needs (its threshold). */
    public synchronized void threshold(String account, String permission, int threshold) {
        accounts.get(account).permissions.get(permission).getAsJsonObject("required_auth").addProperty("threshold", threshold);
    }

    /** Stakes from's liquid tokens on to's NET and CPU, as a delegatebw without transfer. */
    public synchronized void delegate(String from, String to, String net, String cpu) {
        stake(from, to, new Asset(net).getAmount(), new Asset(cpu).getAmount());
    }

    /** The producers an account votes for, as a voteproducer without proxy (producers in name order). */
    public synchronized void vote(String voter, String... producers) {
        JsonArray list = new JsonArray();
        java.util.Arrays.stream(producers).sorted().forEach(list::add);
        accounts.get(voter).producers = list;
        revote(voter);
    }

    /** Vote income an account can claim (claimbonus pays it), such as "1.2500 FO". */
    public synchronized void bonus(String account, String claimable) {
        accounts.get(account).claimable = new Asset(claimable).getAmount();
    }

    /** Locks a balance of an account, such as "100.0000 FO", until an ISO time. */
    public synchronized void lock(String account, String quantity, String until) {
        accounts.get(account).locks.add(new String[] {quantity, until});
    }

    /** An account's locked balances, each as its quantity and unlock time, such as "100.0000 FO until 2027-06-01T00:00:00". */
    public synchronized List<String> locks(String account) {
        return accounts.get(account).locks.stream().map(l -> l[0] + " until " + l[1]).collect(java.util.stream.Collectors.toList());
    }

    /** The proxy an account votes through ("" when none). */
    public synchronized String proxy(String account) {
        return accounts.get(account).proxy;
    }

    /** A voter's vote weight, as the system contract sets it on each vote or stake change: the voter's stake, doubling
     * every 52 weeks (13 on WAX) since 2000-01-01; 0 without producers or a proxy. */
    private void revote(String voter) {
        Account a = accounts.get(voter);
        double weeks = Math.floor((Instant.now().getEpochSecond() - 946_684_800L) / 604_800.0);
        a.voteWeight = a.producers.size() == 0 && a.proxy.isEmpty() ? 0 : stakes.stream().filter(s -> s.from.equals(voter))
                .mapToLong(s -> s.net + s.cpu).sum() * Math.pow(2, weeks / (symbol.equals("WAX") ? 13 : 52));
    }

    /** An account's liquid balance, such as "1.0000 EOS". */
    public synchronized String balance(String account) {
        return asset(accounts.get(account).liquid);
    }

    /** The hex of each packed transaction pushed, oldest first. */
    public synchronized List<String> pushed() {
        return new ArrayList<>(pushed);
    }

    /** The keys of an account's permission, as get_account lists them. */
    public synchronized List<String> keys(String account, String permission) {
        List<String> keys = new ArrayList<>();
        JsonObject p = accounts.get(account).permissions.get(permission);
        if (p != null) {
            p.getAsJsonObject("required_auth").getAsJsonArray("keys")
                    .forEach(k -> keys.add(k.getAsJsonObject().get("key").getAsString()));
        }
        return keys;
    }

    private static JsonObject permission(Account a, String name, String parent) {
        JsonObject p = a.permissions.get(name);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("perm_name", name);
            p.addProperty("parent", parent);
            JsonObject auth = new JsonObject();
            auth.addProperty("threshold", 1);
            auth.add("keys", new JsonArray());
            auth.add("accounts", new JsonArray());
            auth.add("waits", new JsonArray());
            p.add("required_auth", auth);
            a.permissions.put(name, p);
        }
        return p.getAsJsonObject("required_auth");
    }

    private String asset(long units) {
        return BigDecimal.valueOf(units, 4).toPlainString() + " " + symbol;
    }

    private void stake(String from, String to, long net, long cpu) {
        Account payer = accounts.get(from);
        if (payer.liquid < net + cpu) {
            throw new IllegalStateException("overdrawn balance");
        }
        payer.liquid -= net + cpu;
        Stake s = stakes.stream().filter(x -> x.from.equals(from) && x.to.equals(to)).findFirst().orElse(null);
        if (s == null) {
            stakes.add(s = new Stake(from, to));
        }
        s.net += net;
        s.cpu += cpu;
        revote(from);
    }

    private long staked(String to, boolean net) {
        return stakes.stream().filter(s -> to == null || s.to.equals(to)).mapToLong(s -> net ? s.net : s.cpu).sum();
    }

    private JsonObject limit(long stake, long total, long capacity, long used) {
        long max = total == 0 ? 0 : BigDecimal.valueOf(stake).multiply(BigDecimal.valueOf(capacity))
                .divide(BigDecimal.valueOf(total), 0, BigDecimal.ROUND_DOWN).longValue();
        JsonObject o = new JsonObject();
        o.addProperty("used", used);
        o.addProperty("available", Math.max(0, max - used));
        o.addProperty("max", max);
        return o;
    }

    private static String blockId(long num, byte[] seed) {
        String hash = Sha256.from((num + HexUtils.toHex(seed)).getBytes(StandardCharsets.UTF_8)).toString();
        return String.format("%08x", num) + hash.substring(8);
    }

    private String headTime() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", ".000");
    }

    private JsonObject info() {
        JsonObject o = new JsonObject();
        o.addProperty("server_version", "stand-in");
        o.addProperty("chain_id", Sha256.from(symbol.getBytes(StandardCharsets.UTF_8)).toString());
        o.addProperty("head_block_num", headBlock);
        o.addProperty("last_irreversible_block_num", headBlock);
        o.addProperty("last_irreversible_block_id", headId);
        o.addProperty("head_block_id", headId);
        o.addProperty("head_block_time", headTime());
        o.addProperty("head_block_producer", "eosio");
        o.addProperty("block_cpu_limit", CPU_CAPACITY);
        o.addProperty("block_net_limit", NET_CAPACITY);
        return o;
    }

    private JsonObject getAccount(String name) {
        Account a = accounts.get(name);
        if (a == null) {
            return null;
        }
        long net = staked(name, true), cpu = staked(name, false);
        JsonObject o = new JsonObject();
        o.addProperty("account_name", name);
        o.addProperty("head_block_num", headBlock);
        o.addProperty("head_block_time", headTime());
        o.addProperty("privileged", false);
        o.addProperty("core_liquid_balance", asset(a.liquid));
        o.addProperty("ram_quota", a.ramQuota);
        o.addProperty("ram_usage", a.ramUsage);
        o.addProperty("net_weight", net);
        o.addProperty("cpu_weight", cpu);
        o.add("net_limit", limit(net, staked(null, true), NET_CAPACITY, a.netUsed));
        o.add("cpu_limit", limit(cpu, staked(null, false), CPU_CAPACITY, a.cpuUsed));
        JsonArray permissions = new JsonArray();
        a.permissions.values().forEach(permissions::add);
        o.add("permissions", permissions);
        JsonObject total = new JsonObject();
        total.addProperty("owner", name);
        total.addProperty("net_weight", asset(net));
        total.addProperty("cpu_weight", asset(cpu));
        total.addProperty("ram_bytes", a.ramQuota);
        o.add("total_resources", total);
        stakes.stream().filter(s -> s.from.equals(name) && s.to.equals(name)).findFirst()
                .ifPresent(s -> o.add("self_delegated_bandwidth", delband(s)));
        if (a.refundNet + a.refundCpu > 0) {
            JsonObject r = new JsonObject();
            r.addProperty("owner", name);
            r.addProperty("request_time", headTime());
            r.addProperty("net_amount", asset(a.refundNet));
            r.addProperty("cpu_amount", asset(a.refundCpu));
            o.add("refund_request", r);
        }
        JsonObject voter = new JsonObject();
        voter.addProperty("owner", name);
        voter.addProperty("proxy", a.proxy);
        voter.add("producers", a.producers);
        voter.addProperty("last_vote_weight", BigDecimal.valueOf(a.voteWeight).toPlainString());
        voter.addProperty("proxied_vote_weight", "0");
        voter.addProperty("is_proxy", 0);
        voter.addProperty("staked", stakes.stream().filter(s -> s.from.equals(name)).mapToLong(s -> s.net + s.cpu).sum());
        o.add("voter_info", voter);
        return o;
    }

    private JsonObject delband(Stake s) {
        JsonObject o = new JsonObject();
        o.addProperty("from", s.from);
        o.addProperty("to", s.to);
        o.addProperty("net_weight", asset(s.net));
        o.addProperty("cpu_weight", asset(s.cpu));
        return o;
    }

    private long ramReserved() {
        return accounts.values().stream().mapToLong(a -> a.ramQuota).sum();
    }

    private JsonArray tableRows(String code, String table, String scope, String lower) {
        JsonArray rows = new JsonArray();
        Account a = accounts.get(scope);
        switch (table) {
            case "powup.state": {
                JsonObject row = new JsonObject();
                row.add("net", powerupState(0));
                row.add("cpu", powerupState(1));
                rows.add(row);
                break;
            }
            case "record": // an account's unclaimed vote income, from lower_bound
                accounts.forEach((name, voter) -> {
                    if (name.equals(lower) && code.equals("eosio")) {
                        JsonObject row = new JsonObject();
                        row.addProperty("owner", name);
                        row.addProperty("claimable", asset(voter.claimable));
                        row.addProperty("update_time", voter.bonusTime);
                        rows.add(row);
                    }
                });
                break;
            case "rate": {
                JsonObject row = new JsonObject();
                row.addProperty("annual_bonus_rate", BONUS_RATE);
                rows.add(row);
                break;
            }
            case "lockaccounts":
                for (int i = 0; a != null && i < a.locks.size(); i++) {
                    JsonObject row = new JsonObject(), balance = new JsonObject();
                    row.addProperty("primary", i);
                    balance.addProperty("quantity", a.locks.get(i)[0]);
                    balance.addProperty("contract", code);
                    row.add("balance", balance);
                    row.addProperty("lock_timestamp", a.locks.get(i)[1]);
                    rows.add(row);
                }
                break;
            case "accounts":
                if (a != null && code.equals("eosio.token")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("balance", asset(a.liquid));
                    rows.add(row);
                }
                break;
            case "delband":
                stakes.stream().filter(s -> s.from.equals(scope)).forEach(s -> rows.add(delband(s)));
                break;
            case "userres":
                if (a != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("owner", scope);
                    row.addProperty("net_weight", asset(staked(scope, true)));
                    row.addProperty("cpu_weight", asset(staked(scope, false)));
                    row.addProperty("ram_bytes", a.ramQuota);
                    rows.add(row);
                }
                break;
            case "rammarket": {
                JsonObject row = new JsonObject(), base = new JsonObject(), quote = new JsonObject();
                row.addProperty("supply", "10000000000.0000 RAMCORE");
                base.addProperty("balance", (MAX_RAM - ramReserved()) + " RAM");
                base.addProperty("weight", "0.50000000000000000");
                quote.addProperty("balance", asset(ramConnector));
                quote.addProperty("weight", "0.50000000000000000");
                row.add("base", base);
                row.add("quote", quote);
                rows.add(row);
                break;
            }
            case "global": {
                JsonObject row = new JsonObject();
                row.addProperty("max_ram_size", MAX_RAM);
                row.addProperty("total_ram_bytes_reserved", ramReserved());
                row.addProperty("total_ram_stake", ramConnector);
                row.addProperty("total_net_weight", staked(null, true));
                row.addProperty("total_cpu_weight", staked(null, false));
                row.addProperty("head_block_num", headBlock);
                rows.add(row);
                break;
            }
            default:
        }
        return rows;
    }

    private JsonObject powerupState(int resource) {
        JsonObject o = new JsonObject();
        o.addProperty("weight", POWERUP_WEIGHT);
        o.addProperty("utilization", rented[resource]);
        o.addProperty("adjusted_utilization", rented[resource]);
        o.addProperty("exponent", POWERUP_EXPONENT);
        o.addProperty("min_price", asset((long) (POWERUP_MIN_PRICE * 10_000)));
        o.addProperty("max_price", asset((long) (POWERUP_MAX_PRICE * 10_000)));
        return o;
    }

    /**
     * Prices a rent of frac/10^15 of a resource's weight: its price integrated over the utilization it takes, as the
     * system contract prices a powerup (price = min + (max - min) * utilization^(exponent - 1)); answers the fee in
     * units. The caller takes the utilization only once the rent has passed its checks.
     */
    private long powerup(int resource, long frac) {
        long amount = BigDecimal.valueOf(frac).multiply(BigDecimal.valueOf(POWERUP_WEIGHT)).divide(BigDecimal.TEN.pow(15), 0, BigDecimal.ROUND_UP).longValue();
        if (amount + rented[resource] > POWERUP_WEIGHT) {
            throw new IllegalStateException("weight exceeded");
        }
        double a = (double) rented[resource] / POWERUP_WEIGHT, b = (double) (rented[resource] + amount) / POWERUP_WEIGHT;
        double fee = POWERUP_MIN_PRICE * (b - a) + (POWERUP_MAX_PRICE - POWERUP_MIN_PRICE) / POWERUP_EXPONENT
                * (Math.pow(b, POWERUP_EXPONENT) - Math.pow(a, POWERUP_EXPONENT));
        return amount == 0 ? 0 : (long) Math.ceil(fee * 10_000);
    }

    /** Packs an action's JSON arguments by its fields in ACTIONS; null when the node doesn't know the action. */
    private static String pack(String action, JsonObject args) {
        String fields = ACTIONS.get(action);
        if (fields == null) {
            return null;
        }
        Writer w = new Writer(128);
        for (String field : fields.split(" ")) {
            String[] f = field.split(":");
            JsonElement v = args.get(f[0]);
            switch (f[1]) {
                case "name": w.putLongLE(name(v.getAsString())); break;
                case "string": w.putString(v.getAsString()); break;
                case "bool": w.put((byte) (v.getAsBoolean() || "1".equals(v.getAsString()) ? 1 : 0)); break;
                case "uint32": w.putUint(v.getAsLong()); break;
                case "int64": w.putLongLE(v.getAsLong()); break;
                case "time_point_sec": w.putUint(Instant.parse(v.getAsString() + "Z").getEpochSecond()); break;
                case "extended_asset": // the asset, then its contract
                    asset(w, v.getAsJsonObject().get("quantity").getAsString());
                    w.putLongLE(name(v.getAsJsonObject().get("contract").getAsString()));
                    break;
                case "name[]":
                    w.putVariableUInt(v.getAsJsonArray().size());
                    v.getAsJsonArray().forEach(p -> w.putLongLE(name(p.getAsString())));
                    break;
                case "authority": // threshold, keys (K1 key, weight), accounts (actor, permission, weight), waits
                    JsonObject auth = v.getAsJsonObject();
                    w.putUint(auth.get("threshold").getAsLong());
                    JsonArray keys = list(auth, "keys"), accounts = list(auth, "accounts"), waits = list(auth, "waits");
                    w.putVariableUInt(keys.size());
                    keys.forEach(k -> {
                        w.put((byte) 0);
                        w.putBytes(new EosPublicKey(k.getAsJsonObject().get("key").getAsString()).getBytes());
                        w.putShortLE(k.getAsJsonObject().get("weight").getAsShort());
                    });
                    w.putVariableUInt(accounts.size());
                    accounts.forEach(a -> {
                        JsonObject level = a.getAsJsonObject().getAsJsonObject("permission");
                        w.putLongLE(name(level.get("actor").getAsString()));
                        w.putLongLE(name(level.get("permission").getAsString()));
                        w.putShortLE(a.getAsJsonObject().get("weight").getAsShort());
                    });
                    w.putVariableUInt(waits.size());
                    waits.forEach(a -> {
                        w.putUint(a.getAsJsonObject().get("wait_sec").getAsLong());
                        w.putShortLE(a.getAsJsonObject().get("weight").getAsShort());
                    });
                    break;
                default:
                    asset(w, v.getAsString());
            }
        }
        return HexUtils.toHex(w.toBytes());
    }

    /** Packs an asset: amount, precision, symbol in 7 bytes. */
    private static void asset(Writer w, String text) {
        Asset asset = new Asset(text);
        w.putLongLE(asset.getAmount());
        w.put((byte) asset.getPrecision());
        byte[] sym = asset.getSymbol().getBytes(StandardCharsets.US_ASCII);
        w.putBytes(java.util.Arrays.copyOf(sym, 7));
    }

    private static String asset(Reader r) {
        long amount = getLong(r);
        int precision = r.get();
        String sym = new String(r.getBytes(7), StandardCharsets.US_ASCII).replace("\0", "");
        return BigDecimal.valueOf(amount, precision).toPlainString() + " " + sym;
    }

    private static long name(String text) {
        try {
            return new Name(text).getValue();
        } catch (io.solvotec.jeos.exception.NameConversionException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private static JsonArray list(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static int getShort(Reader r) {
        return (r.get() & 0xff) | (r.get() & 0xff) << 8;
    }

    private static JsonObject weighted(String name, JsonElement value, int weight) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        o.addProperty("weight", weight);
        return o;
    }

    private static long getLong(Reader r) {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v |= (r.get() & 0xffL) << (8 * i);
        }
        return v;
    }

    /** Reads an action's data by its fields: names, strings and assets as text, numbers as numbers. */
    private static Map<String, Object> unpack(String action, byte[] data) {
        Map<String, Object> args = new LinkedHashMap<>();
        Reader r = new Reader(data);
        for (String field : ACTIONS.get(action).split(" ")) {
            String[] f = field.split(":");
            switch (f[1]) {
                case "name": args.put(f[0], new Name(getLong(r)).toString()); break;
                case "string": args.put(f[0], r.getString()); break;
                case "bool": args.put(f[0], r.get() != 0); break;
                case "uint32": args.put(f[0], r.getUInt()); break;
                case "int64": args.put(f[0], getLong(r)); break;
                case "time_point_sec": args.put(f[0], Instant.ofEpochSecond(r.getUInt()).toString().replace("Z", "")); break;
                case "extended_asset": {
                    Map<String, Object> quantity = new LinkedHashMap<>();
                    quantity.put("quantity", asset(r));
                    quantity.put("contract", new Name(getLong(r)).toString());
                    args.put(f[0], quantity);
                    break;
                }
                case "name[]": {
                    List<String> names = new ArrayList<>();
                    for (long n = r.getVariableUInt(); n > 0; n--) {
                        names.add(new Name(getLong(r)).toString());
                    }
                    args.put(f[0], names);
                    break;
                }
                case "authority": {
                    JsonObject auth = new JsonObject();
                    JsonArray keys = new JsonArray(), accounts = new JsonArray(), waits = new JsonArray();
                    auth.addProperty("threshold", r.getUInt());
                    for (long n = r.getVariableUInt(); n > 0; n--) {
                        r.get();
                        String key = new EosPublicKey(r.getBytes(33)).toString();
                        keys.add(weighted("key", new com.google.gson.JsonPrimitive(key), getShort(r)));
                    }
                    for (long n = r.getVariableUInt(); n > 0; n--) {
                        JsonObject level = new JsonObject();
                        level.addProperty("actor", new Name(getLong(r)).toString());
                        level.addProperty("permission", new Name(getLong(r)).toString());
                        accounts.add(weighted("permission", level, getShort(r)));
                    }
                    for (long n = r.getVariableUInt(); n > 0; n--) {
                        waits.add(weighted("wait_sec", new com.google.gson.JsonPrimitive(r.getUInt()), getShort(r)));
                    }
                    auth.add("keys", keys);
                    auth.add("accounts", accounts);
                    auth.add("waits", waits);
                    args.put(f[0], auth);
                    break;
                }
                default: // asset
                    args.put(f[0], asset(r));
            }
        }
        return args;
    }

    private static long units(Map<String, Object> args, String asset) {
        return new Asset((String) args.get(asset)).getAmount();
    }

    /** The account of that name; an action naming one the chain doesn't hold fails, nothing applied, as on a node. */
    private Account existing(String name) {
        Account a = accounts.get(name);
        if (a == null) {
            throw new IllegalStateException("account " + name + " does not exist");
        }
        return a;
    }

    /** Applies one pushed action of the system or token contract to the state. */
    @SuppressWarnings("unchecked")
    private void apply(String account, String action, byte[] data) {
        if (!ACTIONS.containsKey(action) || !account.equals(action.equals("transfer") || action.equals("exunlock") || action.equals("exlocktrans") ? "eosio.token" : "eosio")) {
            return;
        }
        Map<String, Object> a = unpack(action, data);
        switch (action) {
            case "transfer": {
                long amount = units(a, "quantity");
                Account from = accounts.get((String) a.get("from"));
                if (from.liquid < amount) {
                    throw new IllegalStateException("overdrawn balance");
                }
                Account to = existing((String) a.get("to"));
                from.liquid -= amount;
                to.liquid += amount;
                break;
            }
            case "delegatebw":
                existing((String) a.get("receiver"));
                stake((String) a.get("from"), (String) a.get("receiver"), units(a, "stake_net_quantity"),
                        units(a, "stake_cpu_quantity"));
                break;
            case "undelegatebw": {
                Stake s = stakes.stream().filter(x -> x.from.equals(a.get("from")) && x.to.equals(a.get("receiver")))
                        .findFirst().orElseThrow(() -> new IllegalStateException("insufficient staked"));
                long net = units(a, "unstake_net_quantity"), cpu = units(a, "unstake_cpu_quantity");
                if (s.net < net || s.cpu < cpu) {
                    throw new IllegalStateException("insufficient staked");
                }
                s.net -= net;
                s.cpu -= cpu;
                if (s.net + s.cpu == 0) {
                    stakes.remove(s);
                }
                revote(s.from);
                Account from = accounts.get(s.from);
                from.refundNet += net;
                from.refundCpu += cpu;
                break;
            }
            case "refund": {
                Account owner = accounts.get((String) a.get("owner"));
                owner.liquid += owner.refundNet + owner.refundCpu;
                owner.refundNet = owner.refundCpu = 0;
                break;
            }
            case "buyram":
            case "buyrambytes": {
                long base = MAX_RAM - ramReserved();
                long cost = action.equals("buyram") ? units(a, "quant")
                        : ramConnector * (Long) a.get("bytes") / (base - (Long) a.get("bytes"));
                long bytes = action.equals("buyram") ? base * cost / (ramConnector + cost) : (Long) a.get("bytes");
                Account payer = accounts.get((String) a.get("payer")), receiver = existing((String) a.get("receiver"));
                if (payer.liquid < cost) {
                    throw new IllegalStateException("overdrawn balance");
                }
                payer.liquid -= cost;
                ramConnector += cost;
                receiver.ramQuota += bytes;
                break;
            }
            case "sellram": {
                Account seller = accounts.get((String) a.get("account"));
                long bytes = (Long) a.get("bytes");
                if (seller.ramQuota - seller.ramUsage < bytes) {
                    throw new IllegalStateException("insufficient quota");
                }
                seller.ramQuota -= bytes;
                long paid = ramConnector * bytes / (MAX_RAM - ramReserved());
                ramConnector -= paid;
                seller.liquid += paid;
                break;
            }
            case "updateauth": {
                JsonObject permission = new JsonObject();
                permission.addProperty("perm_name", (String) a.get("permission"));
                permission.addProperty("parent", (String) a.get("parent"));
                permission.add("required_auth", (JsonObject) a.get("auth"));
                accounts.get((String) a.get("account")).permissions.put((String) a.get("permission"), permission);
                break;
            }
            case "newaccount": { // a new account under its owner and active authorities
                String name = (String) a.get("name");
                if (accounts.containsKey(name)) {
                    throw new IllegalStateException("account name already exists");
                }
                Account created = new Account();
                for (String p : new String[] {"owner", "active"}) {
                    JsonObject permission = new JsonObject();
                    permission.addProperty("perm_name", p);
                    permission.addProperty("parent", p.equals("owner") ? "" : "owner");
                    permission.add("required_auth", (JsonObject) a.get(p));
                    created.permissions.put(p, permission);
                }
                accounts.put(name, created);
                break;
            }
            case "powerup": { // the payer pays the fee, up to max_payment; the receiver's NET and CPU grow by what is rented (eosio.reserv's)
                long fee = powerup(0, (Long) a.get("net_frac")) + powerup(1, (Long) a.get("cpu_frac"));
                long net = BigDecimal.valueOf((Long) a.get("net_frac")).multiply(BigDecimal.valueOf(POWERUP_WEIGHT)).divide(BigDecimal.TEN.pow(15), 0, BigDecimal.ROUND_UP).longValue();
                long cpu = BigDecimal.valueOf((Long) a.get("cpu_frac")).multiply(BigDecimal.valueOf(POWERUP_WEIGHT)).divide(BigDecimal.TEN.pow(15), 0, BigDecimal.ROUND_UP).longValue();
                Account payer = accounts.get((String) a.get("payer"));
                existing((String) a.get("receiver"));
                if (fee > units(a, "max_payment") || payer.liquid < fee) {
                    throw new IllegalStateException(fee > units(a, "max_payment") ? "max_payment is less than calculated fee: " + asset(fee) : "overdrawn balance");
                }
                payer.liquid -= fee;
                rented[0] += net;
                rented[1] += cpu;
                String receiver = (String) a.get("receiver");
                Stake s = stakes.stream().filter(x -> x.from.equals("eosio.reserv") && x.to.equals(receiver)).findFirst().orElse(null);
                if (s == null) {
                    stakes.add(s = new Stake("eosio.reserv", receiver));
                }
                s.net += net;
                s.cpu += cpu;
                break;
            }
            case "exunlock": { // a lock of the owner's, once its time is past, back to the owner's balance
                Map<String, Object> quantity = (Map<String, Object>) a.get("quantity");
                Account owner = existing((String) a.get("owner"));
                String[] lock = owner.locks.stream().filter(l -> l[0].equals(quantity.get("quantity")) && l[1].equals(a.get("expiration")))
                        .findFirst().orElseThrow(() -> new IllegalStateException("no such lock"));
                if (Instant.parse(lock[1] + "Z").isAfter(Instant.now())) {
                    throw new IllegalStateException("the lock is not due");
                }
                owner.locks.remove(lock);
                owner.liquid += new Asset(lock[0]).getAmount();
                break;
            }
            case "exlocktrans": { // a lock of from's with that unlock time, or part of it, to the receiver, locked until expiration_to
                Map<String, Object> quantity = (Map<String, Object>) a.get("quantity");
                long amount = new Asset((String) quantity.get("quantity")).getAmount();
                Account from = existing((String) a.get("from")), to = existing((String) a.get("to"));
                String[] lock = from.locks.stream().filter(l -> l[1].equals(a.get("expiration")) && new Asset(l[0]).getAmount() >= amount)
                        .findFirst().orElseThrow(() -> new IllegalStateException("no such lock"));
                long left = new Asset(lock[0]).getAmount() - amount;
                if (left == 0) {
                    from.locks.remove(lock);
                }
                lock[0] = asset(left);
                to.locks.add(new String[] {(String) quantity.get("quantity"), (String) a.get("expiration_to")});
                break;
            }
            case "claimbonus": { // the owner's vote income to its balance
                Account owner = accounts.get((String) a.get("owner"));
                if (owner.claimable == 0) {
                    throw new IllegalStateException("nothing to claim");
                }
                owner.liquid += owner.claimable;
                owner.claimable = 0;
                owner.bonusTime = headTime().replace(".000", "");
                break;
            }
            default: { // voteproducer: through a proxy, or for producers
                Account voter = accounts.get((String) a.get("voter"));
                voter.proxy = (String) a.get("proxy");
                voter.producers = voter.proxy.isEmpty() ? new com.google.gson.Gson().toJsonTree(a.get("producers")).getAsJsonArray() : new JsonArray();
                revote((String) a.get("voter"));
            }
        }
    }

    /** Keeps a pushed transaction, applies what it can decode, and answers its id; an action that fails answers the node's error (actions before it stay applied). */
    private JsonObject push(JsonObject body) {
        String packed = body.get("packed_trx").getAsString();
        byte[] bytes = HexUtils.toBytes(packed);
        String id = Sha256.from(bytes).toString();
        Reader r = new Reader(bytes);
        r.getBytes(10); // expiration, ref_block_num, ref_block_prefix
        r.getVariableUInt();
        r.get();
        r.getVariableUInt();
        for (long n = r.getVariableUInt(); n > 0; n--) { // context-free actions: none expected
            getLong(r);
        }
        String actor = null;
        List<JsonObject> taken = new ArrayList<>();
        for (long n = r.getVariableUInt(); n > 0; n--) {
            String account = new Name(getLong(r)).toString(), action = new Name(getLong(r)).toString();
            for (long k = r.getVariableUInt(); k > 0; k--) {
                actor = new Name(getLong(r)).toString();
                getLong(r);
            }
            byte[] data = r.getBytes((int) r.getVariableUInt());
            apply(account, action, data);
            if (action.equals("transfer") && account.equals("eosio.token")) {
                JsonObject act = new JsonObject();
                act.addProperty("account", account);
                act.addProperty("name", action);
                act.add("data", new com.google.gson.Gson().toJsonTree(unpack(action, data)));
                taken.add(act);
            }
        }
        pushed.add(packed);
        headBlock++;
        headId = blockId(headBlock, bytes);
        for (JsonObject act : taken) {
            JsonObject trace = new JsonObject(), action = new JsonObject();
            trace.addProperty("trx_id", id);
            trace.add("act", act);
            action.addProperty("global_action_seq", transfers.size() + 1);
            action.addProperty("block_num", headBlock);
            action.addProperty("block_time", headTime());
            action.add("action_trace", trace);
            transfers.add(action);
        }
        if (actor != null && accounts.containsKey(actor)) {
            accounts.get(actor).netUsed += bytes.length;
            accounts.get(actor).cpuUsed += 100L * bytes.length;
        }
        JsonObject o = new JsonObject(), processed = new JsonObject(), receipt = new JsonObject();
        receipt.addProperty("status", "executed");
        receipt.addProperty("net_usage_words", (bytes.length + 7) / 8);
        processed.addProperty("id", id);
        processed.addProperty("block_num", headBlock);
        processed.add("receipt", receipt);
        o.addProperty("transaction_id", id);
        o.add("processed", processed);
        return o;
    }

    private JsonObject keyAccounts(JsonObject body, boolean byAuthorizers) {
        List<String> keys = new ArrayList<>();
        if (byAuthorizers) {
            body.getAsJsonArray("keys").forEach(k -> keys.add(k.getAsString()));
        } else {
            keys.add(body.get("public_key").getAsString());
        }
        JsonArray found = new JsonArray();
        accounts.forEach((name, a) -> a.permissions.values().forEach(p -> {
            JsonObject auth = p.getAsJsonObject("required_auth");
            auth.getAsJsonArray("keys").forEach(k -> {
                String key = k.getAsJsonObject().get("key").getAsString();
                if (!keys.contains(key)) {
                    return;
                }
                JsonObject row = new JsonObject();
                row.addProperty("account_name", name);
                row.addProperty("permission_name", p.get("perm_name").getAsString());
                row.addProperty("authorizing_key", key);
                row.add("weight", k.getAsJsonObject().get("weight"));
                row.add("threshold", auth.get("threshold"));
                found.add(byAuthorizers ? row : new com.google.gson.JsonPrimitive(name));
            });
        }));
        JsonObject o = new JsonObject();
        o.add(byAuthorizers ? "accounts" : "account_names", found);
        return o;
    }

    private synchronized JsonElement answer(String path, JsonObject body) {
        switch (path) {
            case "/v1/chain/get_info":
                return info();
            case "/v1/chain/get_account":
                return getAccount(body.get("account_name").getAsString());
            case "/v1/chain/get_currency_balance": {
                JsonArray balances = new JsonArray();
                Account a = accounts.get(body.get("account").getAsString());
                if (a != null && body.get("code").getAsString().equals("eosio.token")
                        && (!body.has("symbol") || body.get("symbol").isJsonNull() || symbol.equals(body.get("symbol").getAsString()))) {
                    balances.add(asset(a.liquid));
                }
                return balances;
            }
            case "/v1/chain/get_table_rows": {
                JsonObject o = new JsonObject();
                JsonArray rows = tableRows(body.get("code").getAsString(), body.get("table").getAsString(),
                        body.has("scope") ? body.get("scope").getAsString() : "", body.has("lower_bound") ? body.get("lower_bound").getAsString() : "");
                int limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
                JsonArray page = new JsonArray();
                for (int i = 0; i < rows.size() && i < limit; i++) {
                    page.add(rows.get(i));
                }
                o.add("rows", page);
                o.addProperty("more", rows.size() > limit);
                return o;
            }
            case "/v1/chain/get_accounts_by_authorizers":
                return keyAccounts(body, true);
            case "/v1/history/get_key_accounts":
                return keyAccounts(body, false);
            case "/v1/history/get_actions": { // the token transfers from or to the account, oldest first
                JsonArray actions = new JsonArray();
                String account = body.get("account_name").getAsString();
                for (JsonObject a : transfers) {
                    JsonObject data = a.getAsJsonObject("action_trace").getAsJsonObject("act").getAsJsonObject("data");
                    if (account.equals(data.get("from").getAsString()) || account.equals(data.get("to").getAsString())) {
                        actions.add(a);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("actions", actions);
                o.addProperty("last_irreversible_block", headBlock);
                return o;
            }
            case "/v1/chain/abi_json_to_bin": {
                String bin = pack(body.get("action").getAsString(), body.getAsJsonObject("args"));
                if (bin == null) {
                    return null;
                }
                JsonObject o = new JsonObject();
                o.addProperty("binargs", bin);
                return o;
            }
            case "/v1/chain/abi_bin_to_json": {
                String action = body.get("action").getAsString();
                if (!ACTIONS.containsKey(action)) {
                    return null;
                }
                JsonObject o = new JsonObject();
                o.add("args", new com.google.gson.Gson().toJsonTree(unpack(action, HexUtils.toBytes(body.get("binargs").getAsString()))));
                return o;
            }
            case "/v1/chain/push_transaction":
                return push(body);
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonElement answer;
        String what = "unknown key";
        JsonArray details = new JsonArray();
        try {
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            answer = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            answer = null;
            what = String.valueOf(e.getMessage());
            if (e instanceof IllegalStateException) { // a contract's check that failed: the node's assertion, its message in the details
                JsonObject detail = new JsonObject();
                detail.addProperty("message", "assertion failure with message: " + what);
                detail.addProperty("method", "eosio_assert");
                details.add(detail);
                what = "eosio_assert_message assertion failure";
            }
        }
        if (answer == null) {
            // A node's error reply: HTTP 500 and the error's code, name and what (a failed assertion's as a node names it).
            JsonObject error = new JsonObject(), o = new JsonObject();
            error.addProperty("code", details.size() > 0 ? 3050003 : 0);
            error.addProperty("name", details.size() > 0 ? "eosio_assert_message_exception" : "exception");
            error.addProperty("what", what);
            error.add("details", details);
            o.addProperty("code", 500);
            o.addProperty("message", "Internal Service Error");
            o.add("error", error);
            BackendStandIn.reply(exchange, 500, o.toString());
        } else {
            BackendStandIn.reply(exchange, 200, answer.toString());
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
