package com.soldedex.iso.chain.iost.model.transaction;

import com.soldedex.iso.chain.iost.crypto.Signature;

import org.bouncycastle.jcajce.provider.digest.SHA3;

import java.util.ArrayList;
import java.util.List;

/**
 * An IOST transaction: times in nanoseconds, gas in whole units (hashed times 100), its actions
 * and token limits. Signers sign getSignHash(); the publisher signs getPublishHash(), which also
 * covers the signers' signatures.
 */
public class Transaction {

    public long time;
    public long expiration;
    public double gas_ratio = 1;
    public double gas_limit = 2000000;
    public long delay;
    public int chain_id = 1024;
    public List<String> signers = new ArrayList<>();
    public List<Action> actions = new ArrayList<>();
    public List<AmountLimit> amount_limit = new ArrayList<>();
    public List<Signature> signatures = new ArrayList<>();
    public String publisher;
    public List<Signature> publisher_sigs = new ArrayList<>();

    /** One contract call; data is the JSON array of its arguments. */
    public static class Action {
        public String contract;
        public String action_name;
        public String data;

        public Action(String contract, String actionName, String data) {
            this.contract = contract;
            this.action_name = actionName;
            this.data = data;
        }
    }

    /** The most of a token that the transaction may spend ("*" for any amount). */
    public static class AmountLimit {
        public String token;
        public String value;

        public AmountLimit(String token, String value) {
            this.token = token;
            this.value = value;
        }
    }

    private Codec baseCodec() {
        Codec c = new Codec();
        c.pushLong(time).pushLong(expiration)
                .pushLong((long) (gas_ratio * 100)).pushLong((long) (gas_limit * 100))
                .pushLong(delay).pushInt(chain_id)
                .pushBytes(null);
        c.pushInt(signers.size());
        for (String signer : signers) {
            c.pushString(signer);
        }
        c.pushInt(actions.size());
        for (Action action : actions) {
            c.pushBytes(new Codec().pushString(action.contract).pushString(action.action_name)
                    .pushString(action.data).getBytes());
        }
        c.pushInt(amount_limit.size());
        for (AmountLimit limit : amount_limit) {
            c.pushBytes(new Codec().pushString(limit.token).pushString(limit.value).getBytes());
        }
        return c;
    }

    private static byte[] sha3(byte[] data) {
        return new SHA3.Digest256().digest(data);
    }

    public byte[] getSignHash() {
        return sha3(baseCodec().getBytes());
    }

    public byte[] getPublishHash() {
        Codec c = baseCodec();
        c.pushInt(signatures.size());
        for (Signature signature : signatures) {
            c.pushBytes(signature.toBytes());
        }
        return sha3(c.getBytes());
    }
}
