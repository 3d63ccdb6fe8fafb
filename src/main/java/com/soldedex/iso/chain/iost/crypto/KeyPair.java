package com.soldedex.iso.chain.iost.crypto;

/**
 * A key pair that signs transaction hashes, with its keys in Base58.
 */
public abstract class KeyPair {

    protected byte[] seckey;
    protected byte[] pubkey;

    public abstract Signature sign(byte[] message);

    public byte[] getPubkey() {
        return pubkey.clone();
    }

    public String B58PubKey() {
        return Base58.encode(pubkey);
    }

    public String B58SecKey() {
        return Base58.encode(seckey);
    }
}
