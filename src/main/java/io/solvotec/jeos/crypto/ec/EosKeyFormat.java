package io.solvotec.jeos.crypto.ec;

import org.bitcoinj.core.Base58;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The base58 check formats of EOS keys and signatures: legacy keys carry a 4-byte checksum that is
 * RIPEMD-160 (public keys) or double SHA-256 (WIF private keys); the "PUB_K1_", "PVT_K1_" and
 * "SIG_K1_" forms check with RIPEMD-160 over the data followed by "K1".
 */
final class EosKeyFormat {

    static final String LEGACY_PUBLIC_PREFIX = "EOS";
    static final String K1 = "K1";

    private EosKeyFormat() {
    }

    static byte[] ripemd160(byte[] data, String suffix) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(data, 0, data.length);
        if (suffix != null) {
            byte[] s = suffix.getBytes();
            digest.update(s, 0, s.length);
        }
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }

    static byte[] doubleSha256(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return digest.digest(digest.digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** base58 of data followed by the first 4 bytes of ripemd160(data + suffix). */
    static String encodeRipemd(byte[] data, String suffix) {
        byte[] check = ripemd160(data, suffix);
        byte[] out = Arrays.copyOf(data, data.length + 4);
        System.arraycopy(check, 0, out, data.length, 4);
        return Base58.encode(out);
    }

    /** The data of a base58 text whose last 4 bytes are the ripemd160 checksum. */
    static byte[] decodeRipemd(String text, String suffix) {
        byte[] raw = Base58.decode(text);
        if (raw.length < 5) {
            throw new IllegalArgumentException("Invalid key length");
        }
        byte[] data = Arrays.copyOf(raw, raw.length - 4);
        byte[] check = ripemd160(data, suffix);
        for (int i = 0; i < 4; i++) {
            if (check[i] != raw[data.length + i]) {
                throw new IllegalArgumentException("Invalid key checksum");
            }
        }
        return data;
    }
}
