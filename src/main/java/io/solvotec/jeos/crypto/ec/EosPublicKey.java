package io.solvotec.jeos.crypto.ec;

import org.bitcoinj.core.ECKey;

import java.util.Arrays;

/**
 * A secp256k1 public key in the EOS text form "EOS" + base58(compressed point + ripemd160
 * checksum); "PUB_K1_" texts are read too.
 */
public class EosPublicKey {

    private final byte[] data;

    public EosPublicKey(byte[] compressed) {
        if (compressed == null || compressed.length != 33 || !ECKey.isPubKeyCanonical(compressed)) {
            throw new IllegalArgumentException("Invalid public key");
        }
        this.data = compressed;
    }

    public EosPublicKey(String text) {
        this(parse(text));
    }

    private static byte[] parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Invalid public key");
        }
        if (text.startsWith("PUB_K1_")) {
            return EosKeyFormat.decodeRipemd(text.substring(7), EosKeyFormat.K1);
        }
        if (text.startsWith(EosKeyFormat.LEGACY_PUBLIC_PREFIX)) {
            return EosKeyFormat.decodeRipemd(text.substring(3), null);
        }
        throw new IllegalArgumentException("Invalid public key: " + text);
    }

    public byte[] getBytes() {
        return data.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EosPublicKey && Arrays.equals(((EosPublicKey) o).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return EosKeyFormat.LEGACY_PUBLIC_PREFIX + EosKeyFormat.encodeRipemd(data, null);
    }
}
