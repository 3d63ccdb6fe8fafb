package io.solvotec.jeos.raw;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads what {@link Writer} writes, in the same order.
 */
public class Reader {

    private final byte[] buf;
    private int pos;

    public Reader(byte[] buf) {
        this.buf = buf;
    }

    private void need(int count) {
        if (count < 0 || pos + count > buf.length) {
            throw new IllegalStateException("Read past the end of the data");
        }
    }

    public byte get() {
        need(1);
        return buf[pos++];
    }

    public byte[] getBytes(int count) {
        need(count);
        byte[] out = Arrays.copyOfRange(buf, pos, pos + count);
        pos += count;
        return out;
    }

    /** An unsigned 32-bit value, little-endian. */
    public long getUInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (get() & 0xffL) << (8 * i);
        }
        return value;
    }

    public long getVariableUInt() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = get();
            value |= (long) (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0 && shift < 35);
        return value;
    }

    public String getString() {
        int length = (int) getVariableUInt();
        return new String(getBytes(length), StandardCharsets.UTF_8);
    }
}
