// Stand-in for the TRON full node that the user picks in the node settings, which can't be had; see the class comment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;
import org.bouncycastle.util.encoders.Hex;
import org.web3j.crypto.Hash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a TRON full node's HTTP API (/wallet/...) as TronGridService calls it, the node the user picks: a TRON
 * network's RpcUrl row that names url(). It keeps accounts with their TRX balances (in sun) and the transactions it
 * made. createtransaction builds a TransferContract transaction from the request, its raw data protobuf-encoded as
 * the chain does (raw_data_hex), its txID the sha256 of those bytes. broadcasttransaction accepts a transaction it
 * made, unexpired and not yet applied, whose signature (r, s, recovery id over the txID) recovers the owner's address,
 * and moves the amount if the balance covers it; otherwise it answers result false with the node's error code.
 * getaccount and getaccountresource answer from the accounts (free bandwidth 600 bytes a day, less what the account's
 * transactions used). freezebalance (FreezeBalanceContract: TRX frozen 3 days for the owner's or a receiver's
 * bandwidth or energy, which then get their share of the network's limits by weight), unfreezebalance (the TRX whose
 * 3 days have passed comes back and the owner's votes are dropped) and votewitnessaccount
 * (VoteWitnessContract: the owner's votes, at most one per frozen TRX, for the witnesses the node knows, replacing its
 * earlier ones) are built and applied the same way; what a freeze naming a receiver delegates is kept, and
 * getdelegatedresourceaccountindex (the accounts an account delegated to and those that delegated to it) and
 * getdelegatedresource (what one delegated to another, by resource, with its expiry) answer from it. It also answers TronGrid's account API (GET /v1/accounts/{address}),
 * which the app asks at api.trongrid.io whatever node is picked: the setting wallet.backend.url.api.trongrid.io points
 * that host here while the stand-in is open.
 * Accounts also hold tokens (token()): TRC-20 ones by contract, TRC-10 ones by numeric id. The accounts' trc20 and
 * assetV2 lists and triggerconstantcontract's balanceOf(address) answer from them; triggersmartcontract's
 * transfer(address,uint256) (TriggerSmartContract) and transferasset (TransferAssetContract) are built and applied as the
 * TRX transfer is, and refused in the node's words (when built, and again at broadcast) when the owner doesn't hold the amount.
 */
public final class TronNodeStandIn implements AutoCloseable {

    private static final long FREE_NET = 600;

    private static final long TOTAL_NET = 43_200_000_000L, TOTAL_ENERGY = 90_000_000_000L, BASE_WEIGHT = 10_000_000_000L;

    /** What a transaction does: its validation error (null when valid, checked again at broadcast) and its effect. */
    private interface Effect {
        String error();

        void apply();
    }

    private static final class Made {
        final String owner;
        final long expiration;
        final int bytes;
        final Effect effect;

        Made(String owner, long expiration, int bytes, Effect effect) {
            this.owner = owner;
            this.expiration = expiration;
            this.bytes = bytes;
            this.effect = effect;
        }
    }

    private static final class Freeze {
        final String owner, receiver, resource;
        final long sun, expire;

        Freeze(String owner, String receiver, String resource, long sun, long expire) {
            this.owner = owner;
            this.receiver = receiver;
            this.resource = resource;
            this.sun = sun;
            this.expire = expire;
        }
    }

    private final Map<String, Long> balances = new LinkedHashMap<>();  // hex address -> sun
    private final Map<String, Map<String, Long>> tokens = new LinkedHashMap<>(); // hex address -> hex contract or TRC-10 id -> amount
    private final Set<String> issued = new LinkedHashSet<>(); // the tokens the node knows: hex contracts and TRC-10 ids
    private final Map<String, Long> netUsed = new LinkedHashMap<>();
    private final Map<String, Made> made = new LinkedHashMap<>();      // txID -> transaction not yet applied
    private final List<String> applied = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final List<Freeze> freezes = new ArrayList<>();
    private final Map<String, Map<String, Long>> votes = new LinkedHashMap<>(); // hex owner -> hex witness -> votes
    private final Set<String> witnesses = new LinkedHashSet<>();
    private long headBlock = 5_000_000;
    private final HttpServer server;
    private static final String TRONGRID_PROPERTY = "wallet.backend.url.api.trongrid.io";

    public TronNodeStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(TRONGRID_PROPERTY, "http://127.0.0.1:" + port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Makes an account (base58 address) holding sun. */
    public synchronized void account(String address, long sun) {
        balances.put(hex(address), sun);
    }

    /** An account's balance in sun (0 when it doesn't exist). */
    public synchronized long balance(String address) {
        return balances.getOrDefault(hex(address), 0L);
    }

    /** Gives an account (base58 address) an amount of a token: a TRC-20 contract (base58) or a TRC-10 id. */
    public synchronized void token(String address, String token, long amount) {
        issued.add(tokenKey(token));
        tokens.computeIfAbsent(hex(address), a -> new LinkedHashMap<>()).put(tokenKey(token), amount);
    }

    /** An account's amount of a token (a TRC-20 contract in base58, or a TRC-10 id). */
    public synchronized long token(String address, String token) {
        return held(hex(address), tokenKey(token));
    }

    private static String tokenKey(String token) {
        return token.matches("\\d+") ? token : hex(token);
    }

    private long held(String hex, String token) {
        return tokens.getOrDefault(hex, Map.of()).getOrDefault(token, 0L);
    }

    private void move(String token, String from, String to, long amount) {
        tokens.get(from).put(token, held(from, token) - amount);
        tokens.computeIfAbsent(to, a -> new LinkedHashMap<>()).merge(token, amount, Long::sum);
    }

    /** Makes a witness (base58 address) that accounts can vote for. */
    public synchronized void witness(String address) {
        witnesses.add(hex(address));
    }

    /** Freezes sun of an account's balance for its own bandwidth, as an applied freezebalance would. */
    public synchronized void freeze(String address, long sun) {
        freeze(address, address, "BANDWIDTH", sun);
    }

    /** Freezes sun of an account's balance for a receiver's (base58) BANDWIDTH or ENERGY, as an applied freezebalance would. */
    public synchronized void freeze(String address, String receiver, String resource, long sun) {
        balances.merge(hex(address), -sun, Long::sum);
        freezes.add(new Freeze(hex(address), hex(receiver), resource, sun, System.currentTimeMillis() + 3 * 86_400_000L));
    }

    /** An account's votes: witness (base58) -> votes. */
    public synchronized Map<String, Long> votes(String address) {
        Map<String, Long> out = new LinkedHashMap<>();
        votes.getOrDefault(hex(address), Map.of()).forEach((w, n) -> out.put(base58(w), n));
        return out;
    }

    /** The ids of the transactions applied, oldest first. */
    public synchronized List<String> applied() {
        return new ArrayList<>(applied);
    }

    /** The paths asked for, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The hex form (41...) of an address given as hex or base58. */
    static String hex(String address) {
        return address.length() == 42 ? address.toLowerCase() : Hex.toHexString(Base58.decodeChecked(address));
    }

    private static String base58(String hex) {
        byte[] bytes = Hex.decode(hex);
        return Base58.encodeChecked(bytes[0] & 0xff, Arrays.copyOfRange(bytes, 1, bytes.length));
    }

    private static byte[] proto(Writer body) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            body.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private JsonObject createTransaction(JsonObject body) {
        String owner = hex(body.get("owner_address").getAsString()), to = hex(body.get("to_address").getAsString());
        long amount = body.get("amount").getAsLong();
        JsonObject answer = new JsonObject();
        if (owner.equals(to)) {
            answer.addProperty("Error", "Contract validate error : Cannot transfer TRX to yourself.");
        } else if (!balances.containsKey(owner)) {
            answer.addProperty("Error", "Contract validate error : Validate TransferContract error, no OwnerAccount.");
        }
        if (answer.has("Error")) {
            return answer;
        }
        Effect effect = new Effect() {
            public String error() {
                return amount <= 0 || balances.get(owner) < amount ? "Validate TransferContract error, balance is not sufficient." : null;
            }

            public void apply() {
                balances.put(owner, balances.get(owner) - amount);
                balances.merge(to, amount, Long::sum);
            }
        };
        byte[] transfer = proto(out -> {
            out.writeByteArray(1, Hex.decode(owner));
            out.writeByteArray(2, Hex.decode(to));
            out.writeInt64(3, amount);
        });
        JsonObject value = new JsonObject();
        value.addProperty("amount", amount);
        value.addProperty("owner_address", owner);
        value.addProperty("to_address", to);
        return make(owner, 1, "TransferContract", transfer, value, effect);
    }

    private JsonObject make(String owner, int type, String name, byte[] body, JsonObject value, Effect effect) {
        return make(owner, type, name, body, value, effect, 0);
    }

    /** A transaction of one contract (its type number and name, its protobuf bytes and JSON value), or the validation error. */
    private JsonObject make(String owner, int type, String name, byte[] body, JsonObject value, Effect effect, long feeLimit) {
        JsonObject answer = new JsonObject();
        if (effect.error() != null) {
            answer.addProperty("Error", "Contract validate error : " + effect.error());
            return answer;
        }
        headBlock++;
        byte[] blockHash = Sha256Hash.hash(BigInteger.valueOf(headBlock).toByteArray());
        byte[] refBytes = {(byte) (headBlock >> 8), (byte) headBlock}, refHash = Arrays.copyOfRange(blockHash, 8, 16);
        long timestamp = System.currentTimeMillis(), expiration = timestamp + 60_000;
        String typeUrl = "type.googleapis.com/protocol." + name;
        byte[] any = proto(out -> {
            out.writeString(1, typeUrl);
            out.writeByteArray(2, body);
        });
        byte[] contract = proto(out -> {
            out.writeEnum(1, type); // ContractType
            out.writeByteArray(2, any);
        });
        byte[] raw = proto(out -> {
            out.writeByteArray(1, refBytes);
            out.writeByteArray(4, refHash);
            out.writeInt64(8, expiration);
            out.writeByteArray(11, contract);
            out.writeInt64(14, timestamp);
            if (feeLimit > 0) {
                out.writeInt64(18, feeLimit);
            }
        });
        String txId = Sha256Hash.of(raw).toString();
        made.put(txId, new Made(owner, expiration, raw.length, effect));

        JsonObject parameter = new JsonObject(), c = new JsonObject(), rawData = new JsonObject();
        parameter.add("value", value);
        parameter.addProperty("type_url", typeUrl);
        c.add("parameter", parameter);
        c.addProperty("type", name);
        JsonArray contracts = new JsonArray();
        contracts.add(c);
        rawData.add("contract", contracts);
        rawData.addProperty("ref_block_bytes", Hex.toHexString(refBytes));
        rawData.addProperty("ref_block_hash", Hex.toHexString(refHash));
        rawData.addProperty("expiration", expiration);
        rawData.addProperty("timestamp", timestamp);
        if (feeLimit > 0) {
            rawData.addProperty("fee_limit", feeLimit);
        }
        answer.addProperty("visible", false);
        answer.addProperty("txID", txId);
        answer.add("raw_data", rawData);
        answer.addProperty("raw_data_hex", Hex.toHexString(raw));
        return answer;
    }

    /** The sun frozen for a resource by an owner for a receiver (null: any). */
    private long frozen(String owner, String receiver, String resource) {
        return freezes.stream().filter(f -> (owner == null || f.owner.equals(owner)) && (receiver == null || f.receiver.equals(receiver))
                && f.resource.equals(resource)).mapToLong(f -> f.sun).sum();
    }

    private long expire(String owner, String resource) {
        return freezes.stream().filter(f -> f.owner.equals(owner) && f.resource.equals(resource)).mapToLong(f -> f.expire).max().orElse(0);
    }

    private JsonObject freezeBalance(JsonObject body) {
        String owner = hex(body.get("owner_address").getAsString()), resource = body.get("resource").getAsString();
        String receiver = body.has("receiver_address") ? hex(body.get("receiver_address").getAsString()) : owner;
        long sun = body.get("frozen_balance").getAsLong(), days = body.get("frozen_duration").getAsLong();
        Effect effect = new Effect() {
            public String error() {
                if (!balances.containsKey(owner) || !balances.containsKey(receiver)) {
                    return "Account[" + (balances.containsKey(owner) ? receiver : owner) + "] not exists";
                } else if (!resource.equals("BANDWIDTH") && !resource.equals("ENERGY")) {
                    return "ResourceCode error,valid ResourceCode[BANDWIDTH、ENERGY]";
                } else if (days != 3) {
                    return "frozenDuration must be less than 3 days and more than 3 days";
                }
                return sun < 1_000_000 ? "frozenBalance must be more than 1TRX"
                        : sun > balances.get(owner) ? "frozenBalance must be less than accountBalance" : null;
            }

            public void apply() {
                balances.put(owner, balances.get(owner) - sun);
                freezes.add(new Freeze(owner, receiver, resource, sun, System.currentTimeMillis() + days * 86_400_000L));
            }
        };
        byte[] contract = proto(out -> {
            out.writeByteArray(1, Hex.decode(owner));
            out.writeInt64(2, sun);
            out.writeInt64(3, days);
            out.writeEnum(10, resource.equals("ENERGY") ? 1 : 0);
            if (!receiver.equals(owner)) {
                out.writeByteArray(15, Hex.decode(receiver));
            }
        });
        JsonObject value = body.deepCopy();
        value.remove("visible");
        return make(owner, 11, "FreezeBalanceContract", contract, value, effect);
    }

    private JsonObject unfreezeBalance(JsonObject body) {
        String owner = hex(body.get("owner_address").getAsString()), resource = body.get("resource").getAsString();
        String receiver = body.has("receiver_address") ? hex(body.get("receiver_address").getAsString()) : owner;
        Effect effect = new Effect() {
            List<Freeze> due() {
                List<Freeze> due = new ArrayList<>(freezes);
                due.removeIf(f -> !f.owner.equals(owner) || !f.receiver.equals(receiver) || !f.resource.equals(resource)
                        || f.expire > System.currentTimeMillis());
                return due;
            }

            public String error() {
                return frozen(owner, receiver, resource) == 0 ? "no frozenBalance(" + resource + ")"
                        : due().isEmpty() ? "It's not time to unfreeze(" + (resource.equals("ENERGY") ? "Energy" : resource) + ")." : null;
            }

            public void apply() {
                List<Freeze> due = due();
                freezes.removeAll(due);
                balances.merge(owner, due.stream().mapToLong(f -> f.sun).sum(), Long::sum);
                votes.remove(owner);
            }
        };
        byte[] contract = proto(out -> {
            out.writeByteArray(1, Hex.decode(owner));
            out.writeEnum(10, resource.equals("ENERGY") ? 1 : 0);
            if (!receiver.equals(owner)) {
                out.writeByteArray(15, Hex.decode(receiver));
            }
        });
        JsonObject value = body.deepCopy();
        value.remove("visible");
        return make(owner, 12, "UnfreezeBalanceContract", contract, value, effect);
    }

    private JsonObject voteWitness(JsonObject body) {
        String owner = hex(body.get("owner_address").getAsString());
        Map<String, Long> cast = new LinkedHashMap<>();
        for (JsonElement v : body.getAsJsonArray("votes")) {
            cast.merge(hex(v.getAsJsonObject().get("vote_address").getAsString()), v.getAsJsonObject().get("vote_count").getAsLong(), Long::sum);
        }
        Effect effect = new Effect() {
            public String error() {
                long total = cast.values().stream().mapToLong(Long::longValue).sum();
                long power = (frozen(owner, null, "BANDWIDTH") + frozen(owner, null, "ENERGY")) / 1_000_000;
                String unknown = cast.keySet().stream().filter(w -> !witnesses.contains(w)).findFirst().orElse(null);
                return !balances.containsKey(owner) ? "Account[" + owner + "] not exists" : unknown != null ? "Witness[" + unknown + "] not exists"
                        : cast.isEmpty() || cast.values().stream().anyMatch(n -> n <= 0) ? "vote count must be greater than 0"
                        : total > power ? "The total number of votes[" + total + "] is greater than the tronPower[" + power + "]" : null;
            }

            public void apply() {
                votes.put(owner, cast);
            }
        };
        byte[] contract = proto(out -> {
            out.writeByteArray(1, Hex.decode(owner));
            for (Map.Entry<String, Long> v : cast.entrySet()) {
                out.writeByteArray(2, proto(o -> {
                    o.writeByteArray(1, Hex.decode(v.getKey()));
                    o.writeInt64(2, v.getValue());
                }));
            }
        });
        JsonObject value = body.deepCopy();
        value.remove("visible");
        return make(owner, 4, "VoteWitnessContract", contract, value, effect);
    }

    /** A contract call's result part: true, or false with the node's code and its message in hex. */
    private static JsonObject result(String error) {
        JsonObject result = new JsonObject();
        result.addProperty("result", error == null);
        if (error != null) {
            result.addProperty("code", "CONTRACT_VALIDATE_ERROR");
            result.addProperty("message", Hex.toHexString(error.getBytes(StandardCharsets.UTF_8)));
        }
        return result;
    }

    /** balanceOf(address) of a TRC-20 contract the node knows: the amount the parameter's account holds, as a 32-byte word. */
    private JsonObject constantCall(JsonObject body) {
        String contract = hex(body.get("contract_address").getAsString()), parameter = body.get("parameter").getAsString().toLowerCase();
        boolean known = issued.contains(contract) && body.get("function_selector").getAsString().equals("balanceOf(address)");
        JsonObject answer = new JsonObject();
        answer.add("result", result(known ? null : "Smart contract is not exist."));
        if (known) {
            JsonArray words = new JsonArray();
            words.add(String.format("%064x", held("41" + parameter.substring(24, 64), contract)));
            answer.add("constant_result", words);
        }
        return answer;
    }

    /** A TriggerSmartContract transaction of transfer(address,uint256) on a TRC-20 contract the node knows. */
    private JsonObject triggerSmartContract(JsonObject body) {
        String owner = hex(body.get("owner_address").getAsString()), contract = hex(body.get("contract_address").getAsString());
        String selector = body.get("function_selector").getAsString(), parameter = body.get("parameter").getAsString().toLowerCase();
        String to = "41" + parameter.substring(24, 64);
        long amount = new BigInteger(parameter.substring(64, 128), 16).longValueExact(), feeLimit = body.get("fee_limit").getAsLong();
        byte[] data = Hex.decode(Hex.toHexString(Hash.sha3(selector.getBytes(StandardCharsets.UTF_8))).substring(0, 8) + parameter);
        Effect effect = new Effect() {
            public String error() {
                return !issued.contains(contract) ? "No contract or not a smart contract"
                        : !selector.equals("transfer(address,uint256)") || amount <= 0 || held(owner, contract) < amount ? "REVERT opcode executed" : null;
            }

            public void apply() {
                move(contract, owner, to, amount);
            }
        };
        byte[] trigger = proto(out -> {
            out.writeByteArray(1, Hex.decode(owner));
            out.writeByteArray(2, Hex.decode(contract));
            out.writeByteArray(4, data);
        });
        JsonObject value = new JsonObject(), answer = new JsonObject();
        value.addProperty("data", Hex.toHexString(data));
        value.addProperty("owner_address", owner);
        value.addProperty("contract_address", contract);
        JsonObject tx = make(owner, 31, "TriggerSmartContract", trigger, value, effect, feeLimit);
        answer.add("result", result(tx.has("Error") ? effect.error() : null));
        if (!tx.has("Error")) {
            answer.add("transaction", tx);
        }
        return answer;
    }

    /** A TransferAssetContract transaction of a TRC-10 token (asset_name: the hex of its id's text). */
    private JsonObject transferAsset(JsonObject body) {
        String owner = hex(body.get("owner_address").getAsString()), to = hex(body.get("to_address").getAsString());
        String id = new String(Hex.decode(body.get("asset_name").getAsString()), StandardCharsets.UTF_8);
        long amount = body.get("amount").getAsLong();
        Effect effect = new Effect() {
            public String error() {
                return !issued.contains(id) ? "No asset!" : amount <= 0 ? "Amount must be greater than 0."
                        : owner.equals(to) ? "Cannot transfer asset to yourself." : !balances.containsKey(owner) ? "No owner account!"
                        : held(owner, id) < amount ? "assetBalance is not sufficient." : null;
            }

            public void apply() {
                move(id, owner, to, amount);
            }
        };
        byte[] transfer = proto(out -> {
            out.writeByteArray(1, id.getBytes(StandardCharsets.UTF_8));
            out.writeByteArray(2, Hex.decode(owner));
            out.writeByteArray(3, Hex.decode(to));
            out.writeInt64(4, amount);
        });
        JsonObject value = new JsonObject();
        value.addProperty("amount", amount);
        value.addProperty("asset_name", body.get("asset_name").getAsString());
        value.addProperty("owner_address", owner);
        value.addProperty("to_address", to);
        return make(owner, 2, "TransferAssetContract", transfer, value, effect);
    }

    /** An account's TRC-10 tokens as the node lists them: [{key: id, value: amount}]. */
    private JsonArray assets(String hex) {
        JsonArray list = new JsonArray();
        tokens.getOrDefault(hex, Map.of()).forEach((token, amount) -> {
            if (token.matches("\\d+")) {
                JsonObject asset = new JsonObject();
                asset.addProperty("key", token);
                asset.addProperty("value", amount);
                list.add(asset);
            }
        });
        return list;
    }

    /** The address (hex) whose key made a 65-byte signature (r, s, recovery id) over the txID. */
    private static String signer(String signature, String txId) {
        byte[] sig = Hex.decode(signature);
        ECKey.ECDSASignature rs = new ECKey.ECDSASignature(new BigInteger(1, Arrays.copyOfRange(sig, 0, 32)),
                new BigInteger(1, Arrays.copyOfRange(sig, 32, 64)));
        ECKey key = ECKey.recoverFromSignature(sig[64] >= 27 ? sig[64] - 27 : sig[64], rs, Sha256Hash.wrap(txId), false);
        if (key == null) {
            return "";
        }
        byte[] pub = key.getPubKey();
        byte[] hash = Hash.sha3(Arrays.copyOfRange(pub, 1, pub.length));
        return "41" + Hex.toHexString(Arrays.copyOfRange(hash, 12, 32));
    }

    private JsonObject broadcast(JsonObject body) {
        String raw = body.has("raw_data_hex") ? body.get("raw_data_hex").getAsString() : "";
        String txId = Sha256Hash.of(Hex.decode(raw)).toString();
        Made tx = made.get(txId);
        JsonArray signatures = body.has("signature") ? body.getAsJsonArray("signature") : new JsonArray();
        String code = null, message = null;
        if (tx == null) {
            code = applied.contains(txId) ? "DUP_TRANSACTION_ERROR" : "OTHER_ERROR";
            message = applied.contains(txId) ? "dup transaction" : "unknown transaction";
        } else if (System.currentTimeMillis() > tx.expiration) {
            code = "TRANSACTION_EXPIRATION_ERROR";
            message = "transaction expired";
        } else if (signatures.size() == 0 || !signer(signatures.get(0).getAsString(), txId).equals(tx.owner)) {
            code = "SIGERROR";
            message = "validate signature error: the signature does not recover the owner's address";
        } else if (tx.effect.error() != null) {
            code = "CONTRACT_VALIDATE_ERROR";
            message = tx.effect.error();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", code == null);
        answer.addProperty("txid", txId);
        if (code != null) {
            answer.addProperty("code", code);
            answer.addProperty("message", Hex.toHexString(message.getBytes(StandardCharsets.UTF_8)));
            return answer;
        }
        made.remove(txId);
        tx.effect.apply();
        netUsed.merge(tx.owner, (long) tx.bytes + 65L * signatures.size(), Long::sum);
        applied.add(txId);
        return answer;
    }

    private JsonObject getAccount(JsonObject body) {
        String address = body.get("address").getAsString(), hex = hex(address);
        JsonObject o = new JsonObject();
        if (balances.containsKey(hex)) {
            o.addProperty("address", body.has("visible") && body.get("visible").getAsBoolean() ? base58(hex) : hex);
            o.addProperty("balance", balances.get(hex));
            o.add("assetV2", assets(hex));
            boolean visible = body.has("visible") && body.get("visible").getAsBoolean();
            long own = frozen(hex, hex, "BANDWIDTH"), energy = frozen(hex, hex, "ENERGY");
            JsonArray frozen = new JsonArray(), cast = new JsonArray();
            JsonObject resource = new JsonObject(), forEnergy = new JsonObject(), f = new JsonObject();
            if (own > 0) {
                f.addProperty("frozen_balance", own);
                f.addProperty("expire_time", expire(hex, "BANDWIDTH"));
                frozen.add(f);
            }
            o.add("frozen", frozen);
            o.addProperty("delegated_frozen_balance_for_bandwidth", frozen(hex, null, "BANDWIDTH") - own);
            o.addProperty("acquired_delegated_frozen_balance_for_bandwidth", frozen(null, hex, "BANDWIDTH") - own);
            forEnergy.addProperty("frozen_balance", energy);
            forEnergy.addProperty("expire_time", expire(hex, "ENERGY"));
            resource.add("frozen_balance_for_energy", forEnergy);
            resource.addProperty("delegated_frozen_balance_for_energy", frozen(hex, null, "ENERGY") - energy);
            resource.addProperty("acquired_delegated_frozen_balance_for_energy", frozen(null, hex, "ENERGY") - energy);
            o.add("account_resource", resource);
            votes.getOrDefault(hex, Map.of()).forEach((w, n) -> {
                JsonObject v = new JsonObject();
                v.addProperty("vote_address", visible ? base58(w) : w);
                v.addProperty("vote_count", n);
                cast.add(v);
            });
            o.add("votes", cast);
        }
        return o;
    }

    private JsonObject getAccountResource(JsonObject body) {
        String hex = hex(body.get("address").getAsString());
        JsonObject o = new JsonObject();
        if (balances.containsKey(hex)) {
            o.addProperty("freeNetLimit", FREE_NET);
            o.addProperty("freeNetUsed", Math.min(FREE_NET, netUsed.getOrDefault(hex, 0L)));
            long netWeight = BASE_WEIGHT + frozen(null, null, "BANDWIDTH") / 1_000_000;
            long energyWeight = BASE_WEIGHT + frozen(null, null, "ENERGY") / 1_000_000;
            o.addProperty("NetLimit", frozen(null, hex, "BANDWIDTH") / 1_000_000 * TOTAL_NET / netWeight);
            o.addProperty("EnergyLimit", frozen(null, hex, "ENERGY") / 1_000_000 * TOTAL_ENERGY / energyWeight);
            o.addProperty("TotalNetLimit", TOTAL_NET);
            o.addProperty("TotalNetWeight", netWeight);
            o.addProperty("TotalEnergyLimit", TOTAL_ENERGY);
            o.addProperty("TotalEnergyWeight", energyWeight);
        }
        return o;
    }

    /** The accounts an account delegated resources to (toAccounts) and those that delegated to it (fromAccounts). */
    private JsonObject delegatedIndex(JsonObject body) {
        String hex = hex(body.get("value").getAsString());
        boolean visible = body.has("visible") && body.get("visible").getAsBoolean();
        Set<String> to = new LinkedHashSet<>(), from = new LinkedHashSet<>();
        for (Freeze f : freezes) {
            if (!f.owner.equals(f.receiver) && f.owner.equals(hex)) {
                to.add(visible ? base58(f.receiver) : f.receiver);
            } else if (!f.owner.equals(f.receiver) && f.receiver.equals(hex)) {
                from.add(visible ? base58(f.owner) : f.owner);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("account", visible ? base58(hex) : hex);
        o.add("fromAccounts", new com.google.gson.Gson().toJsonTree(from));
        o.add("toAccounts", new com.google.gson.Gson().toJsonTree(to));
        return o;
    }

    /** What fromAddress delegated to toAddress: the sun frozen for each resource and when it may be unfrozen. */
    private JsonObject delegated(JsonObject body) {
        String from = hex(body.get("fromAddress").getAsString()), to = hex(body.get("toAddress").getAsString());
        boolean visible = body.has("visible") && body.get("visible").getAsBoolean();
        JsonObject o = new JsonObject(), d = new JsonObject();
        JsonArray list = new JsonArray();
        if (!from.equals(to) && frozen(from, to, "BANDWIDTH") + frozen(from, to, "ENERGY") > 0) {
            d.addProperty("from", visible ? base58(from) : from);
            d.addProperty("to", visible ? base58(to) : to);
            for (String resource : List.of("BANDWIDTH", "ENERGY")) {
                String name = resource.equals("ENERGY") ? "energy" : "bandwidth";
                if (frozen(from, to, resource) > 0) {
                    d.addProperty("frozen_balance_for_" + name, frozen(from, to, resource));
                    d.addProperty("expire_time_for_" + name, freezes.stream().filter(f -> f.owner.equals(from) && f.receiver.equals(to)
                            && f.resource.equals(resource)).mapToLong(f -> f.expire).max().orElse(0));
                }
            }
            list.add(d);
        }
        o.add("delegatedResource", list);
        return o;
    }

    /** TronGrid's account: its balance in sun, its TRC-10 and TRC-20 tokens; no entry for an account it doesn't hold. */
    private JsonObject accountV1(String address) {
        String hex = hex(address);
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        if (balances.containsKey(hex)) {
            JsonObject account = new JsonObject();
            account.addProperty("address", hex);
            account.addProperty("balance", balances.get(hex));
            JsonArray trc20 = new JsonArray();
            tokens.getOrDefault(hex, Map.of()).forEach((token, amount) -> {
                if (!token.matches("\\d+")) {
                    JsonObject one = new JsonObject();
                    one.addProperty(base58(token), String.valueOf(amount));
                    trc20.add(one);
                }
            });
            account.add("assetV2", assets(hex));
            account.add("trc20", trc20);
            data.add(account);
        }
        o.add("data", data);
        o.addProperty("success", true);
        return o;
    }

    private synchronized JsonObject answer(String path, JsonObject body) {
        requests.add(path);
        if (path.startsWith("/v1/accounts/")) {
            return accountV1(path.substring("/v1/accounts/".length()));
        }
        switch (path) {
            case "/wallet/createtransaction":
                return createTransaction(body);
            case "/wallet/broadcasttransaction":
                return broadcast(body);
            case "/wallet/triggerconstantcontract":
                return constantCall(body);
            case "/wallet/triggersmartcontract":
                return triggerSmartContract(body);
            case "/wallet/transferasset":
                return transferAsset(body);
            case "/wallet/getaccount":
                return getAccount(body);
            case "/wallet/getaccountresource":
                return getAccountResource(body);
            case "/wallet/freezebalance":
                return freezeBalance(body);
            case "/wallet/unfreezebalance":
                return unfreezeBalance(body);
            case "/wallet/votewitnessaccount":
                return voteWitness(body);
            case "/wallet/getdelegatedresourceaccountindex":
                return delegatedIndex(body);
            case "/wallet/getdelegatedresource":
                return delegated(body);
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
        JsonObject answer;
        try {
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            answer = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("Error", e.getClass().getName() + " : " + e.getMessage());
        }
        if (answer == null) {
            BackendStandIn.reply(exchange, 404, "{\"Error\":\"unknown path " + path + "\"}");
        } else {
            BackendStandIn.reply(exchange, 200, answer.toString());
        }
    }

    @Override
    public void close() {
        System.clearProperty(TRONGRID_PROPERTY);
        server.stop(0);
    }
}
