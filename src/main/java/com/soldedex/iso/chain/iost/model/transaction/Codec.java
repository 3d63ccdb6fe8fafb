package com.soldedex.iso.chain.iost.model.transaction;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The byte form that IOST hashes: big-endian integers, and byte strings and texts each with a
 * 4-byte length before them.
 */
public class Codec {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Codec pushByte(byte b) {
        out.write(b);
        return this;
    }

    public Codec pushInt(int value) {
        for (int i = 3; i >= 0; i--) {
            out.write((byte) (value >>> (8 * i)));
        }
        return this;
    }

    public Codec pushLong(long value) {
        for (int i = 7; i >= 0; i--) {
            out.write((byte) (value >>> (8 * i)));
        }
        return this;
    }

    public Codec pushBytes(byte[] bytes) {
        byte[] b = bytes == null ? new byte[0] : bytes;
        pushInt(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    public Codec pushString(String text) {
        return pushBytes(text == null ? null : text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getBytes() {
        return out.toByteArray();
    }
}
