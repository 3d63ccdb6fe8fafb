/*
 * Orders byte arrays lexicographically with each byte read as 0 to 255, picking at class load
 * between a nested comparator looked up by name and the plain Java enum below.
 */
package primitives;

import java.util.Comparator;
import java.util.Objects;

/**
 * 将 byte 视为无符号值来比较 byte 数组。
 */
public final class UnsignedBytes {

    public enum LexicographicalComparator implements Comparator<byte[]> {
        INSTANCE;

        @Override
        public int compare(byte[] left, byte[] right) {
            int minLength = Math.min(left.length, right.length);
            for (int i = 0; i < minLength; i++) {
                // Masking with 0xff makes byte -1 compare as 255, so {(byte) 0xff} sorts after
                // {0x01}.
                int result = (left[i] & 0xff) - (right[i] & 0xff);
                if (result != 0) {
                    return result;
                }
            }
            // When one array is a prefix of the other the shorter sorts first, so {1, 2} comes
            // before {1, 2, 0}.
            return left.length - right.length;
        }

        @Override
        public String toString() {
            return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
        }
    }

    /**
     * 优先使用按类名加载的 $UnsafeComparator 实现，加载失败时退回纯 Java 实现。
     */
    public static final Comparator<byte[]> LEXICOGRAPHICAL_COMPARATOR;

    static {
        String className = UnsignedBytes.class.getName().concat("$UnsafeComparator");
        Comparator comparator;
        try {
            Object[] enumConstants = Class.forName(className).getEnumConstants();
            Objects.requireNonNull(enumConstants);
            comparator = (Comparator) enumConstants[0];
        } catch (Throwable e) {
            comparator = LexicographicalComparator.INSTANCE;
        }
        LEXICOGRAPHICAL_COMPARATOR = comparator;
    }
}
