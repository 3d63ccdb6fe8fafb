package io.solvotec.jeos.crypto.digest;

import io.solvotec.jeos.crypto.util.HexUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * A SHA-256 digest value; toString gives its hex.
 */
public class Sha256 {

    private final byte[] bytes;

    public Sha256(byte[] hash) {
        if (hash == null || hash.length != 32) {
            throw new IllegalArgumentException("A SHA-256 hash is 32 bytes");
        }
        this.bytes = hash;
    }

    public static Sha256 from(byte[] data) {
        return from(data, 0, data.length);
    }

    public static Sha256 from(byte[] data, int offset, int length) {
        MessageDigest digest = newDigest();
        digest.update(data, offset, length);
        return new Sha256(digest.digest());
    }

    public static Sha256 doubleHash(byte[] data, int offset, int length) {
        MessageDigest digest = newDigest();
        digest.update(data, offset, length);
        return new Sha256(digest.digest(digest.digest()));
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sha256 && Arrays.equals(((Sha256) o).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return HexUtils.toHex(bytes);
    }
}
