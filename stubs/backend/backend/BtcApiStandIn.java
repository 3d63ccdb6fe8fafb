// Stand-in for the Bitcoin hosts the app calls by name (blockchain.info: unspent outputs, balances, push; bitcoinfees.earn.com: fee rates), which can't be had; see the class comment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.bitcoinj.core.Address;
import org.bitcoinj.core.Coin;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.SignatureDecodeException;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionOutPoint;
import org.bitcoinj.core.TransactionOutput;
import org.bitcoinj.core.TransactionWitness;
import org.bitcoinj.core.Utils;
import org.bitcoinj.crypto.TransactionSignature;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.script.Script;
import org.bitcoinj.script.ScriptBuilder;
import org.bitcoinj.script.ScriptPattern;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bitcoin (main net) hosts the app names: blockchain.info's GET /unspent?active=a|b (the unspent
 * outputs paying to those addresses), GET /balance?active=a|b (their final balances) and POST /pushtx (form field tx: a signed transaction, hex), and
 * GET /multiaddr?active=a|b (the pushed transactions from or to those addresses, each mined at once in a block of its own), and
 * bitcoinfees.earn.com's GET /api/v1/fees/recommended (fee rates in satoshis a byte). The app reaches it through the
 * settings wallet.backend.url.blockchain.info and wallet.backend.url.bitcoinfees.earn.com (BackendRedirectInterceptor).
 * It keeps a UTXO set: fund() pays an address from a new funding transaction; pushtx accepts a transaction only when
 * each input spends a known unspent output and its script (and witness) correctly spends it (see verify), and the
 * outputs don't exceed the inputs; it then spends the inputs and adds the outputs. The fee rates follow the rate it was made with.
 * It is served by OkHttp's MockWebServer, which takes a request line as it is sent: the app joins the addresses of
 * active with a raw '|', which the JDK's HttpServer refuses (400) before any handler runs.
 */
public final class BtcApiStandIn implements AutoCloseable {

    private static final NetworkParameters PARAMS = MainNetParams.get();

    private final Map<TransactionOutPoint, TransactionOutput> unspent = new LinkedHashMap<>();
    private final List<Transaction> pushed = new ArrayList<>();
    private final List<JsonObject> txs = new ArrayList<>(); // each pushed transaction as /multiaddr lists it
    private final List<String> requests = new ArrayList<>();
    private final long satPerByte;
    private final MockWebServer server = new MockWebServer();

    /** Hosts whose fastest rate is satPerByte, on a free port. */
    public BtcApiStandIn(long satPerByte) throws IOException {
        this.satPerByte = satPerByte;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** The hosts' base URL (what a test registers with the backend stand-in as the BTC chain's node). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Points the app's BTC hosts at this stand-in (the settings BackendRedirectInterceptor reads). */
    public BtcApiStandIn pointApp() {
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty("wallet.backend.url.blockchain.info", url);
        System.setProperty("wallet.backend.url.bitcoinfees.earn.com", url);
        return this;
    }

    /** Pays satoshis to address in a new funding transaction (one input from nowhere, as a coinbase has). */
    public synchronized void fund(String address, long satoshis) {
        Transaction tx = new Transaction(PARAMS);
        tx.addInput(new TransactionInput(PARAMS, tx, ScriptBuilder.createOpReturnScript(
                ("fund " + unspent.size()).getBytes(StandardCharsets.UTF_8)).getProgram()));
        tx.addOutput(Coin.valueOf(satoshis), Address.fromString(PARAMS, address));
        add(tx);
    }

    /** The satoshis of the unspent outputs paying to address. */
    public synchronized long balance(String address) {
        return unspent.values().stream().filter(o -> to(o).equals(address)).mapToLong(o -> o.getValue().value).sum();
    }

    /** The paths asked for, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The transactions pushed and accepted, oldest first. */
    public synchronized List<Transaction> pushed() {
        return new ArrayList<>(pushed);
    }

    private void add(Transaction tx) {
        for (TransactionOutput out : tx.getOutputs()) {
            unspent.put(new TransactionOutPoint(PARAMS, out.getIndex(), tx.getTxId()), out);
        }
    }

    private static String to(TransactionOutput out) {
        try {
            return out.getScriptPubKey().getToAddress(PARAMS, true).toString();
        } catch (RuntimeException e) {
            return ""; // OP_RETURN and other outputs that pay no address
        }
    }

    private synchronized String push(String hex) {
        Transaction tx = new Transaction(PARAMS, Hex.decode(hex));
        long in = 0;
        JsonArray inputs = new JsonArray(), outputs = new JsonArray();
        for (int i = 0; i < tx.getInputs().size(); i++) {
            TransactionInput input = tx.getInput(i);
            TransactionOutput spent = unspent.get(input.getOutpoint());
            if (spent == null) {
                throw new IllegalStateException("Transaction spends an output that is missing or spent: " + input.getOutpoint());
            }
            verify(tx, i, spent);
            in += spent.getValue().value;
            JsonObject prevOut = new JsonObject(), row = new JsonObject();
            prevOut.addProperty("addr", to(spent));
            prevOut.addProperty("value", spent.getValue().value);
            row.add("prev_out", prevOut);
            inputs.add(row);
        }
        long out = tx.getOutputs().stream().mapToLong(o -> o.getValue().value).sum();
        if (out > in) {
            throw new IllegalStateException("Outputs exceed inputs");
        }
        tx.getInputs().forEach(input -> unspent.remove(input.getOutpoint()));
        add(tx);
        pushed.add(tx);
        for (TransactionOutput o : tx.getOutputs()) {
            JsonObject row = new JsonObject();
            row.addProperty("addr", to(o));
            row.addProperty("value", o.getValue().value);
            outputs.add(row);
        }
        JsonObject listed = new JsonObject(); // mined at once, in a block of its own
        listed.addProperty("hash", tx.getTxId().toString());
        listed.addProperty("time", System.currentTimeMillis() / 1000);
        listed.addProperty("block_height", pushed.size());
        listed.addProperty("fee", in - out);
        listed.add("inputs", inputs);
        listed.add("out", outputs);
        txs.add(listed);
        return "Transaction Submitted";
    }

    /**
     * Checks that input i of tx spends the output, by the chain's rules for the script that the output pays to: the
     * script interpreter (P2PKH, P2PK, ...), or for a key hash in a segwit v0 output (P2WPKH, or P2SH-wrapped) the
     * witness's key and its BIP 143 signature over the spent value, with the signature's own sighash flags.
     */
    private static void verify(Transaction tx, int i, TransactionOutput spent) {
        TransactionInput input = tx.getInput(i);
        Script pubKey = spent.getScriptPubKey();
        boolean wrapped = ScriptPattern.isP2SH(pubKey) && input.hasWitness();
        if (!ScriptPattern.isP2WPKH(pubKey) && !wrapped) {
            input.getScriptSig().correctlySpends(tx, i, pubKey, Script.ALL_VERIFY_FLAGS);
            return;
        }
        TransactionWitness witness = input.getWitness();
        ECKey key = ECKey.fromPublicOnly(witness.getPush(1));
        Script program = ScriptBuilder.createP2WPKHOutputScript(key);
        boolean keyMatches = wrapped
                ? Arrays.equals(ScriptPattern.extractHashFromP2SH(pubKey), Utils.sha256hash160(program.getProgram()))
                        && Arrays.equals(input.getScriptSig().getChunks().get(0).data, program.getProgram())
                : Arrays.equals(ScriptPattern.extractHashFromP2WH(pubKey), key.getPubKeyHash());
        TransactionSignature sig;
        try {
            sig = TransactionSignature.decodeFromBitcoin(witness.getPush(0), true, true);
        } catch (SignatureDecodeException e) {
            throw new IllegalStateException("Invalid signature", e);
        }
        Sha256Hash hash = tx.hashForWitnessSignature(i, ScriptBuilder.createP2PKHOutputScript(key), spent.getValue(),
                sig.sigHashMode(), sig.anyoneCanPay());
        if (!keyMatches || !key.verify(hash, sig)) {
            throw new IllegalStateException("Invalid signature");
        }
    }

    private synchronized JsonObject unspentOf(List<String> addresses) {
        JsonArray list = new JsonArray();
        unspent.forEach((point, out) -> {
            if (addresses.contains(to(out))) {
                JsonObject o = new JsonObject();
                o.addProperty("tx_hash_big_endian", point.getHash().toString());
                o.addProperty("tx_hash", Hex.toHexString(point.getHash().getReversedBytes()));
                o.addProperty("tx_output_n", point.getIndex());
                o.addProperty("script", Hex.toHexString(out.getScriptBytes()));
                o.addProperty("value", out.getValue().value);
                o.addProperty("confirmations", 6);
                list.add(o);
            }
        });
        if (list.size() == 0) {
            throw new IllegalStateException("No free outputs to spend");
        }
        JsonObject answer = new JsonObject();
        answer.add("unspent_outputs", list);
        return answer;
    }

    /** Whether a listed transaction spends from or pays to one of the addresses. */
    private static boolean touches(JsonObject tx, List<String> addresses) {
        boolean found = false;
        for (com.google.gson.JsonElement in : tx.getAsJsonArray("inputs")) {
            found |= addresses.contains(in.getAsJsonObject().getAsJsonObject("prev_out").get("addr").getAsString());
        }
        for (com.google.gson.JsonElement out : tx.getAsJsonArray("out")) {
            found |= addresses.contains(out.getAsJsonObject().get("addr").getAsString());
        }
        return found;
    }

    private JsonObject fees() {
        JsonObject o = new JsonObject();
        o.addProperty("fastestFee", satPerByte);
        o.addProperty("halfHourFee", (satPerByte * 2 + 2) / 3);
        o.addProperty("hourFee", (satPerByte + 1) / 2);
        return o;
    }

    private static Map<String, String> form(String query) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private MockResponse handle(RecordedRequest request) {
        String target = request.getPath(), path = target.replaceFirst("\\?.*", "");
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : null;
        synchronized (this) {
            requests.add(path);
        }
        String text = request.getBody().readUtf8();
        try {
            if (path.equals("/unspent")) {
                String active = form(query).getOrDefault("active", "");
                return json(unspentOf(Arrays.asList(active.split("\\|"))).toString());
            } else if (path.equals("/balance")) {
                JsonObject balances = new JsonObject();
                for (String address : form(query).getOrDefault("active", "").split("\\|")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("final_balance", balance(address));
                    balances.add(address, o);
                }
                return json(balances.toString());
            } else if (path.equals("/multiaddr")) { // the pushed transactions from or to those addresses, newest first
                List<String> active = Arrays.asList(form(query).getOrDefault("active", "").split("\\|"));
                JsonObject answer = new JsonObject(), info = new JsonObject(), latest = new JsonObject();
                JsonArray found = new JsonArray();
                synchronized (this) {
                    for (int i = txs.size() - 1; i >= 0; i--) {
                        if (touches(txs.get(i), active)) {
                            found.add(txs.get(i));
                        }
                    }
                    latest.addProperty("height", pushed.size() + 5); // the last one six blocks deep, as /unspent tells
                }
                info.add("latest_block", latest);
                answer.add("txs", found);
                answer.add("info", info);
                return json(answer.toString());
            } else if (path.equals("/pushtx")) {
                return plain(200, push(form(text).get("tx")));
            } else if (path.equals("/api/v1/fees/recommended")) {
                return json(fees().toString());
            }
            return plain(404, "Not found");
        } catch (RuntimeException e) {
            // blockchain.info answers a refused request with HTTP 500 and the reason as text.
            return plain(500, String.valueOf(e.getMessage()));
        }
    }

    private static MockResponse json(String json) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    private static MockResponse plain(int status, String text) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(text);
    }

    @Override
    public void close() {
        System.clearProperty("wallet.backend.url.blockchain.info");
        System.clearProperty("wallet.backend.url.bitcoinfees.earn.com");
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
