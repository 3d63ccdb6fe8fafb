package com.soldedex.iso.chain.iost.crypto;

import com.soldedex.iso.chain.iost.model.transaction.Codec;

/**
 * A signature with the algorithm that made it and the signer's public key; JSON writes sig and
 * public_key as Base64, as the node's /sendTx takes them.
 */
public class Signature {

    public String algorithm;
    public String signature;
    public String public_key;

    transient byte algorithmId;
    transient byte[] sig;
    transient byte[] pubkey;

    public Signature(byte algorithmId, String algorithm, byte[] sig, byte[] pubkey) {
        this.algorithmId = algorithmId;
        this.algorithm = algorithm;
        this.sig = sig;
        this.pubkey = pubkey;
        this.signature = org.bouncycastle.util.encoders.Base64.toBase64String(sig);
        this.public_key = org.bouncycastle.util.encoders.Base64.toBase64String(pubkey);
    }

    /** algorithm byte, then the signature and the public key, each with its length. */
    public byte[] toBytes() {
        Codec codec = new Codec();
        codec.pushByte(algorithmId);
        codec.pushBytes(sig);
        codec.pushBytes(pubkey);
        return codec.getBytes();
    }
}
