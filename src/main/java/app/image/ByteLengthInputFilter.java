/*
 * Trims inserted text from its end, one character at a time, until the field text after the edit
 * encodes to at most maxBytes bytes in the default charset. It then returns what is left of the
 * insertion.
 */
package app.image;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.nio.charset.Charset;

public final class ByteLengthInputFilter implements InputFilter {
    public int maxBytes;

    public ByteLengthInputFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean tooLong;
        // With a UTF-8 default charset, maxBytes 4, field "ab" and inserted "中文", the loop tries 8
        // bytes, then 5, then keeps "" at 2 bytes.
        do {
            if (new SpannableStringBuilder(dest).replace(dstart, dend, source.subSequence(start, end)).toString().getBytes(Charset.defaultCharset()).length > this.maxBytes) {
                tooLong = true;
            } else {
                tooLong = false;
            }
            if (tooLong) {
                end--;
                source = source.subSequence(start, end);
            }
        } while (tooLong);
        return source;
    }
}
