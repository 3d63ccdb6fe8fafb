/*
 * Limits a numeric field to integerPlaces digits before a single point and decimalPlaces after it,
 * with a total length cap of integerPlaces + 1 + decimalPlaces. It rejects a leading point, any
 * input other than a point while the field is exactly "0", and non-point input into a full integer
 * part. When text is appended to the fraction, only the inserted characters that fit are kept.
 * Returning null accepts the edit as typed; returning "" drops it.
 */
package app.image;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {
    public int decimalPlaces;
    public int integerPlaces;

    public DecimalInputFilter(int decimalPlaces, int integerPlaces) {
        this.decimalPlaces = decimalPlaces;
        this.integerPlaces = integerPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.toString().isEmpty() && source.toString().equals(".")) {
            return "";
        }
        if (dest.toString().equals("0") && !source.toString().equals(".")) {
            return "";
        }
        int maxLength = this.integerPlaces + 1 + this.decimalPlaces;
        if (source.toString().isEmpty()) {
            return null;
        }
        String text = dest.toString();
        // split drops trailing empty strings, so "12." yields only ["12"]. The fraction branch
        // below is therefore skipped until a fraction digit exists.
        String[] parts = text.split("\\.");
        if (parts.length > 0) {
            String integerPart = parts[0];
            int pointIndex = text.indexOf(".");
            if (pointIndex == -1) {
                pointIndex = text.length();
            }
            // With integerPlaces 3, field "123" and the cursor at the end, "4" is rejected but "."
            // is accepted. The dstart check lets edits after the point through.
            if (integerPart.length() >= (maxLength - this.decimalPlaces) - 1 && dstart <= pointIndex) {
                return ".".equals(source.toString()) ? null : "";
            }
        }
        if (parts.length > 1 && dstart == text.length()) {
            // When appending, inserted characters beyond decimalPlaces digits in the fraction
            // are dropped.
            int excess = (parts[1].length() + (end - start)) - this.decimalPlaces;
            // With decimalPlaces 2, field "1.2" and pasted "345", excess is 1 + 3 - 2 = 2, so only
            // "3" is kept, giving "1.23".
            if (excess > 0) {
                try {
                    source = source.subSequence(start, end - excess);
                } catch (IndexOutOfBoundsException unused) {
                }
                return source;
            }
        }
        // A point may not take the last allowed position, because no fraction digit could follow
        // it.
        if (dest.length() == maxLength - 1 && ".".equals(source.toString())) {
            return "";
        }
        if (dest.length() >= maxLength) {
            return "";
        }
        return null;
    }
}
