/*
 * Converts strings to numbers, returning null or a caller-supplied default instead of throwing
 * when the text does not parse.
 */
package numeric;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.math.BigInteger;

public final class NumberParsing {

    @Nullable
    public static BigInteger parseBigInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            BigInteger result;
            // Only a lowercase "0x" prefix counts as hex; for example "0x1f" takes the first
            // branch, drops the prefix and parses "1f" in base 16, giving 31, while "0x" alone
            // leaves "" and returns null.
            boolean isHexString = isHexString(value);
            if (isHexString && isHexString(value)) {
                result = new BigInteger(value.substring(2), isHexString ? 16 : 10);
            } else {
                // Reached only for non-hex text, so the radix here is 10; "-12" gives -12 and
                // "12a" throws, which returns null.
                result = new BigInteger(value, isHexString ? 16 : 10);
            }
            return result;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }


    public static long decodeLongOrDefault(String value, int defaultValue) {
        Long result = null;
        try {
            // Long.decode also accepts a sign, "0X", "#" and a leading 0 for octal, so "010"
            // yields 8.
            result = Long.decode(value);
        } catch (NumberFormatException ex) {
            // 解析失败时返回默认值
        }

        if (result == null) {
            return defaultValue;
        } else {
            return result;
        }
    }


    public static boolean isHexString(String str) {
        return (str.length() > 1) && (str.charAt(0) == '0') && (str.charAt(1) == 'x');
    }
}
