package io.solvotec.jeos.raw;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes values in the EOS binary form: little-endian integers, varuint32 lengths, and strings as
 * a varuint32 byte count followed by UTF-8 bytes.
 */
public class Writer {

    private byte[] buf;
    private int pos;

    public Writer(int capacity) {
        buf = new byte[Math.max(capacity, 16)];
    }

    private void ensure(int extra) {
        if (pos + extra > buf.length) {
            buf = Arrays.copyOf(buf, Math.max(buf.length * 2, pos + extra));
        }
    }

    public void put(byte b) {
        ensure(1);
        buf[pos++] = b;
    }

    public void putShortLE(short value) {
        put((byte) value);
        put((byte) (value >> 8));
    }

    public void putIntLE(int value) {
        for (int i = 0; i < 4; i++) {
            put((byte) (value >>> (8 * i)));
        }
    }

    public void putLongLE(long value) {
        for (int i = 0; i < 8; i++) {
            put((byte) (value >>> (8 * i)));
        }
    }

    /** An unsigned 32-bit value, little-endian. */
    public void putUint(long value) {
        putIntLE((int) value);
    }

    public void putVariableUInt(long value) {
        long v = value;
        do {
            byte b = (byte) (v & 0x7f);
            v >>>= 7;
            if (v != 0) {
                b |= (byte) 0x80;
            }
            put(b);
        } while (v != 0);
    }

    public void putBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, buf, pos, bytes.length);
        pos += bytes.length;
    }

    public void putString(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        putVariableUInt(bytes.length);
        putBytes(bytes);
    }

    public int length() {
        return pos;
    }

    public byte[] toBytes() {
        return Arrays.copyOf(buf, pos);
    }
}
