/*
 * Null-safe text checks: isEmpty is true for null or zero length, and hasText is true only when
 * some character is not whitespace.
 */
package range;

import java.util.regex.Pattern;

public final class TextUtils2 {

    static {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean hasText(CharSequence str) {
        int length;
        if (str == null || (length = str.length()) == 0) {
            return false;
        }
        // Returns at the first non-whitespace character, so " a" stops at index 1.
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
