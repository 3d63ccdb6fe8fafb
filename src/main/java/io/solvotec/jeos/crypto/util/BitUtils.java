package io.solvotec.jeos.crypto.util;

/**
 * Little-endian number reading, as EOS packs its integers.
 */
public final class BitUtils {

    private BitUtils() {
    }

    public static long uint32ToLong(byte[] buf, int offset) {
        return (buf[offset] & 0xffL)
                | ((buf[offset + 1] & 0xffL) << 8)
                | ((buf[offset + 2] & 0xffL) << 16)
                | ((buf[offset + 3] & 0xffL) << 24);
    }
}
