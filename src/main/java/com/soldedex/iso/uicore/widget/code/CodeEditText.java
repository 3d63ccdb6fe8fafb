package com.soldedex.iso.uicore.widget.code;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.soldedex.iso.uicore.widget.FontEditText;

/**
 * Input field of a verification code.
 */
public class CodeEditText extends FontEditText {

    /** Length that counts as a complete input when the field sets no maxLength (an EOS account name). */
    private static final int DEFAULT_LENGTH = 12;

    /** Told of every change of the text, and again when the text reaches its full length. */
    public interface OnInputListener {
        void onInputChange();

        void onInputComplete();
    }

    private OnInputListener onInputListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangedListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the listener can be set.
        if (onInputListener == null) return;
        onInputListener.onInputChange();
        if (text.length() == fullLength()) onInputListener.onInputComplete();
    }

    private int fullLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
        }
        return DEFAULT_LENGTH;
    }
}
