/*
 * Formats numbers as plain decimal strings through BigDecimal. Float, Double and Integer values
 * are first turned into their String.valueOf text, so the digits Java prints are used rather than
 * the exact binary value. Other non-BigDecimal values are parsed from their string form, so null
 * or non-numeric text throws NumberFormatException.
 */
package app.image;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class NumberFormatUtil {
    /**
     * Truncates toward zero (rounding mode 1 is ROUND_DOWN) to scale places, strips trailing zeros
     * and avoids exponent notation. For example, 3.14159 with scale 2 gives "3.14", -2.789 with
     * scale 1 gives "-2.7", and 2.50 with scale 2 gives "2.5".
     */
    public static String formatDecimal(Object value, int scale) {
        String result;
        if (value instanceof Float) {
            if (!TextUtils.isEmpty(String.valueOf((Float) value))) {
                result = new BigDecimal(String.valueOf((Float) value)).setScale(scale, 1).stripTrailingZeros().toPlainString();
            } else {
                result = "0";
            }
        } else if (value instanceof Double) {
            if (!TextUtils.isEmpty(String.valueOf(value))) {
                result = new BigDecimal(String.valueOf((Double) value)).setScale(scale, 1).stripTrailingZeros().toPlainString();
            } else {
                result = "0";
            }
        } else if (value instanceof BigDecimal) {
            BigDecimal bigDecimal = (BigDecimal) value;
            if (value != null) {
                result = bigDecimal.setScale(scale, 1).stripTrailingZeros().toPlainString();
            } else {
                result = "0";
            }
        } else if (value instanceof Integer) {
            if (!TextUtils.isEmpty(String.valueOf((Integer) value))) {
                result = new BigDecimal(String.valueOf((Integer) value)).setScale(scale, 1).stripTrailingZeros().toPlainString();
            } else {
                result = "0";
            }
        } else {
            String text = String.valueOf(value);
            if (!TextUtils.isEmpty(text)) {
                result = new BigDecimal(text).setScale(scale, 1).stripTrailingZeros().toPlainString();
            } else {
                result = "0";
            }
        }
        // The scale is checked only after formatting, so a negative scale still ends in
        // IllegalArgumentException, but only after the BigDecimal work has run.
        if (scale < 0) {
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
        } else if (scale != 0 || TextUtils.isEmpty(result) || result.indexOf(".") <= 0) {
            return result;
        } else {
            return result.substring(0, result.indexOf("."));
        }
    }

    /**
     * Rounds half up (mode 4) to two places, then prints through DecimalFormat "0.00", so exactly
     * two decimals appear: 2.345 gives "2.35" and 7 gives "7.00". DecimalFormat uses the default
     * locale's symbols, so the separator may be a comma.
     */
    public static String formatTwoDecimals(Object value) {
        double number;
        if (value instanceof Float) {
            if (!TextUtils.isEmpty(String.valueOf((Float) value))) {
                number = new BigDecimal(String.valueOf((Float) value)).setScale(2, 4).doubleValue();
            } else {
                number = Double.parseDouble("0");
            }
        } else if (value instanceof Double) {
            if (!TextUtils.isEmpty(String.valueOf(value))) {
                // Doubles are rounded half up to two places before the DecimalFormat below.
                number = new BigDecimal(String.valueOf((Double) value)).setScale(2, 4).doubleValue();
            } else {
                number = Double.parseDouble("0");
            }
        } else if (value instanceof BigDecimal) {
            BigDecimal bigDecimal = (BigDecimal) value;
            if (value != null) {
                number = bigDecimal.setScale(2, 4).doubleValue();
            } else {
                number = Double.parseDouble("0");
            }
        } else if (value instanceof Integer) {
            if (!TextUtils.isEmpty(String.valueOf((Integer) value))) {
                number = new BigDecimal(String.valueOf((Integer) value)).setScale(2, 4).doubleValue();
            } else {
                number = Double.parseDouble("0");
            }
        } else {
            String text = String.valueOf(value);
            if (!TextUtils.isEmpty(text)) {
                number = new BigDecimal(text).setScale(2, 4).doubleValue();
            } else {
                number = Double.parseDouble("0");
            }
        }
        // The loop builds the pattern "0.00", adding one zero per decimal place.
        int i = 0;
        String pattern = "0.";
        while (i < 2) {
            pattern = pattern + "0";
            i++;
        }
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * Rounds toward negative infinity (mode 3, ROUND_FLOOR) and strips trailing zeros; a scale of
     * zero or less falls back to two places. For example, "1.239" with scale 2 gives "1.23", and
     * "-1.231" gives "-1.24".
     */
    public static String truncateDecimal(String value, int scale) {
        if (scale <= 0) {
            return new BigDecimal(value).setScale(2, 3).stripTrailingZeros().toPlainString();
        }
        return new BigDecimal(value).setScale(scale, 3).stripTrailingZeros().toPlainString();
    }
}
