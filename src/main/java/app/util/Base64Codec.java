/*
 * Standard Base64 encoding and decoding over char arrays, using the alphabet for output and a
 * 256-entry reverse table for input. Decoding skips every character the table does not map, such
 * as whitespace, line breaks and '=' padding, and packs the remaining 6-bit values into bytes.
 * Encoding emits four characters per three input bytes, padding the last group with '='. The
 * string helpers convert between String and char[] around these two methods.
 */
package app.util;

public final class Base64Codec {

    public static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    /**
     * Maps a char code from 0 to 255 to its 6-bit value, or to -1 for characters that decoding
     * ignores.
     */
    public static byte[] decodeTable;

    static {
        byte[] table = new byte[256];
        decodeTable = table;
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1;
        }
        // Uppercase letters map to 0–25, lowercase to 26–51 and digits to 52–61, then '+' and '/'
        // map to 62 and 63; '=' stays -1.
        for (int i = 65; i <= 90; i++) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 97; i <= 122; i++) {
            decodeTable[i] = (byte) ((i + 26) - 97);
        }
        for (int i = 48; i <= 57; i++) {
            decodeTable[i] = (byte) ((i + 52) - 48);
        }
        byte[] lookup = decodeTable;
        lookup[43] = 62;
        lookup[47] = 63;
    }

    public static byte[] decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < chars.length; i++) {
            // The check for chars above 255 runs first, so the table is never indexed out of
            // range.
            if (chars[i] > 255 || decodeTable[chars[i]] < 0) {
                length--;
            }
        }
        // Every 4 valid chars give 3 bytes; a leftover of 3 chars adds 2 bytes and a leftover of 2
        // adds 1, e.g. 10 valid chars give 2*3 + 1 = 7 bytes. A leftover of 1 char holds no full
        // byte.
        int outLength = (length / 4) * 3;
        int remainder = length % 4;
        if (remainder == 3) {
            outLength += 2;
        }
        if (remainder == 2) {
            outLength++;
        }
        byte[] out = new byte[outLength];
        int bits = 0;
        int written = 0;
        int accumulator = 0;
        for (int i = 0; i < chars.length; i++) {
            int value = -1;
            if (chars[i] <= 255) {
                value = decodeTable[chars[i]];
            }
            if (value >= 0) {
                bits += 6;
                accumulator = (accumulator << 6) | value;
                if (bits >= 8) {
                    bits -= 8;
                    // The top 8 of the pending bits form the next byte; & 255 masks off the older
                    // bits that are still in the accumulator.
                    out[written] = (byte) ((accumulator >> bits) & 255);
                    written++;
                }
            }
        }
        if (written == outLength) {
            return out;
        }
        throw new Error("Miscalculated data length (wrote " + written + " instead of " + outLength + ")");
    }

    public static char[] encode(byte[] data) {
        boolean hasSecond;
        boolean hasThird;
        // Output length rounds the input up to whole 3-byte groups, e.g. 4 bytes give (4+2)/3*4 =
        // 8 chars.
        char[] out = new char[(((data.length + 2) / 3) * 4)];
        int inIndex = 0;
        int outIndex = 0;
        while (inIndex < data.length) {
            // Builds a 24-bit group from up to three bytes; missing bytes stay zero and their
            // output positions become '='.
            int value = (data[inIndex] & 255) << 8;
            int second = inIndex + 1;
            if (second < data.length) {
                hasSecond = true;
            } else {
                hasSecond = false;
            }
            if (hasSecond) {
                value |= data[second] & 255;
            }
            int shifted = value << 8;
            int third = inIndex + 2;
            if (third < data.length) {
                hasThird = true;
            } else {
                hasThird = false;
            }
            if (hasThird) {
                shifted |= data[third] & 255;
            }
            int bits = shifted;
            // Index 64 of the alphabet is the '=' padding character
            out[outIndex + 3] = alphabet[hasThird ? bits & 63 : 64];
            int next = bits >> 6;
            out[outIndex + 2] = alphabet[hasSecond ? next & 63 : 64];
            int rest = next >> 6;
            out[outIndex + 1] = alphabet[rest & 63];
            int first = (rest >> 6) & 63;
            out[outIndex + 0] = alphabet[first];
            inIndex += 3;
            outIndex += 4;
        }
        return out;
    }

    public static String decodeToString(String str) {
        // Decoded bytes are turned into a String with the platform default charset.
        return new String(decode(str.toCharArray()));
    }

    public static byte[] decodeToBytes(String str) {
        return decode(str.toCharArray());
    }
}
