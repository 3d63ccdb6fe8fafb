package com.soldedex.iso.chain.iost;

import com.soldedex.iso.chain.iost.crypto.KeyPair;
import com.soldedex.iso.chain.iost.model.transaction.Transaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Keychain is used to keep an account's key pairs and to publish/sign transactions.
 */
public class Keychain {
    // keys is a public/private key map
    private Map<String, KeyPair> keys;
    /**
     * Recorded as the publisher of every transaction passed to publish.
     */
    private String account;

    public Keychain(String account) {
        this.keys = new HashMap<String, KeyPair>();
        this.account = account;
    }

    /**
     * Use current account's active private key to publish a transaction.
     *
     * @param trx the transaction to publish
     */
    public void publish(Transaction trx) {
        // Signs the publish hash with the "active" key. If no "active" key was added, kp is null
        // and this throws NullPointerException.
        byte[] hash = trx.getPublishHash();
        KeyPair kp = this.keys.get("active");
        trx.publisher_sigs.add(kp.sign(hash));
        trx.publisher = this.account;
    }

    /**
     * Sign a transaction with current account's keyName private key.
     *
     * @param trx     the transaction to sign
     * @param keyName the key to use
     */
    public void sign(Transaction trx, String keyName) {
        byte[] hash = trx.getSignHash();
        // A keyName that was never added gives null here, and the next line throws
        // NullPointerException.
        KeyPair kp = this.keys.get(keyName);
        trx.signatures.add(kp.sign(hash));
    }

    /**
     * Add a key to keychain
     *
     * @param name key name
     * @param kp   key pair
     */
    public void addKey(String name, KeyPair kp) {
        // Adding a key under a name that already exists replaces the earlier key pair.
        keys.put(name, kp);
    }

    /**
     * Get a key from keychain
     *
     * @param name key name
     * @return key pair
     */
    public KeyPair getKey(String name) {
        // Returns null when no key has that name.
        KeyPair kp = keys.get(name);
        return kp;
    }
}
