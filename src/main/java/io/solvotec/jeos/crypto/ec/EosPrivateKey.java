package io.solvotec.jeos.crypto.ec;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.ECKey;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * A secp256k1 private key. Its text is the WIF form base58(0x80 + key + 4 bytes of double
 * SHA-256); "PVT_K1_" texts are read too.
 */
public class EosPrivateKey {

    private final ECKey key;

    /** A new random key. */
    public EosPrivateKey() {
        this.key = new ECKey(new SecureRandom());
    }

    public EosPrivateKey(byte[] raw) {
        if (raw == null || raw.length != 32) {
            throw new IllegalArgumentException("A private key is 32 bytes");
        }
        this.key = fromBytes(raw);
    }

    public EosPrivateKey(String text) {
        this.key = fromBytes(parse(text));
    }

    private static ECKey fromBytes(byte[] raw) {
        BigInteger d = new BigInteger(1, raw);
        if (d.signum() == 0 || d.compareTo(ECKey.CURVE.getN()) >= 0) {
            throw new IllegalArgumentException("Private key out of range");
        }
        return ECKey.fromPrivate(d, true);
    }

    private static byte[] parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Invalid private key");
        }
        if (text.startsWith("PVT_K1_")) {
            return EosKeyFormat.decodeRipemd(text.substring(7), EosKeyFormat.K1);
        }
        byte[] raw = Base58.decode(text);
        if (raw.length != 37 || (raw[0] & 0xff) != 0x80) {
            throw new IllegalArgumentException("Invalid private key");
        }
        byte[] check = EosKeyFormat.doubleSha256(Arrays.copyOf(raw, 33));
        for (int i = 0; i < 4; i++) {
            if (check[i] != raw[33 + i]) {
                throw new IllegalArgumentException("Invalid private key checksum");
            }
        }
        return Arrays.copyOfRange(raw, 1, 33);
    }

    ECKey getEcKey() {
        return key;
    }

    public byte[] getBytes() {
        return key.getPrivKeyBytes();
    }

    public EosPublicKey getPublicKey() {
        return new EosPublicKey(key.getPubKey());
    }

    @Override
    public String toString() {
        byte[] data = new byte[37];
        data[0] = (byte) 0x80;
        System.arraycopy(key.getPrivKeyBytes(), 0, data, 1, 32);
        byte[] check = EosKeyFormat.doubleSha256(Arrays.copyOf(data, 33));
        System.arraycopy(check, 0, data, 33, 4);
        return Base58.encode(data);
    }
}
