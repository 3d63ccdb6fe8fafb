package io.solvotec.jeos;

import io.solvotec.jeos.exception.NameConversionException;

/**
 * An EOS account, action or permission name: up to 12 characters of 5 bits each and a 13th of 4
 * bits, packed from the high bits down into one 64-bit value.
 */
public class Name {

    private static final String CHARMAP = ".12345abcdefghijklmnopqrstuvwxyz";

    private final long value;

    public Name(String name) throws NameConversionException {
        this.value = toLong(name);
    }

    public Name(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    private static long toLong(String name) throws NameConversionException {
        if (name == null || name.length() > 13) {
            throw new NameConversionException("Invalid name: " + name);
        }
        long result = 0;
        for (int i = 0; i < 13; i++) {
            long c = 0;
            if (i < name.length()) {
                int index = CHARMAP.indexOf(name.charAt(i));
                if (index < 0 || (i == 12 && index > 15)) {
                    throw new NameConversionException("Invalid name: " + name);
                }
                c = index;
            }
            if (i < 12) {
                result |= (c & 0x1f) << (64 - 5 * (i + 1));
            } else {
                result |= c & 0x0f;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        char[] chars = new char[13];
        long tmp = value;
        for (int i = 0; i <= 12; i++) {
            int c = (int) (tmp & (i == 0 ? 0x0f : 0x1f));
            chars[12 - i] = CHARMAP.charAt(c);
            tmp >>>= (i == 0 ? 4 : 5);
        }
        int end = 13;
        while (end > 0 && chars[end - 1] == '.') {
            end--;
        }
        return new String(chars, 0, end);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && ((Name) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
