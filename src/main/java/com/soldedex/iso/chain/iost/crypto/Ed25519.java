package com.soldedex.iso.chain.iost.crypto;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * An Ed25519 key pair. The secret key is the 32-byte seed followed by the 32-byte public key
 * (64 bytes); a 32-byte seed alone is taken too.
 */
public class Ed25519 extends KeyPair {

    private static final byte ALGORITHM_ID = 2;

    private final Ed25519PrivateKeyParameters privateKey;

    /** A new random key pair. */
    public Ed25519() {
        this(new Ed25519PrivateKeyParameters(new SecureRandom()));
    }

    public Ed25519(byte[] secretKey) {
        this(fromSecret(secretKey));
    }

    private Ed25519(Ed25519PrivateKeyParameters key) {
        this.privateKey = key;
        this.pubkey = key.generatePublicKey().getEncoded();
        byte[] seed = key.getEncoded();
        this.seckey = Arrays.copyOf(seed, 64);
        System.arraycopy(pubkey, 0, seckey, 32, 32);
    }

    private static Ed25519PrivateKeyParameters fromSecret(byte[] secretKey) {
        if (secretKey == null || (secretKey.length != 32 && secretKey.length != 64)) {
            throw new IllegalArgumentException("An Ed25519 secret key is 32 or 64 bytes");
        }
        Ed25519PrivateKeyParameters key = new Ed25519PrivateKeyParameters(secretKey, 0);
        if (secretKey.length == 64) {
            byte[] pub = key.generatePublicKey().getEncoded();
            if (!Arrays.equals(pub, Arrays.copyOfRange(secretKey, 32, 64))) {
                throw new IllegalArgumentException("The secret key does not hold its public key");
            }
        }
        return key;
    }

    @Override
    public Signature sign(byte[] message) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, privateKey);
        signer.update(message, 0, message.length);
        return new Signature(ALGORITHM_ID, "ED25519", signer.generateSignature(), pubkey.clone());
    }
}
