package com.soldedex.iso.uicore.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontEditText;

/**
 * Input field of a code typed on the app's own keyboard.
 */
public class KeyBoardCodeEditText extends FontEditText {

    /** Told of each change of the text: onTextCleared once it is empty, onTextChanged otherwise. */
    public interface OnTextChangedListener {
        void onTextChanged();

        void onTextCleared();
    }

    private OnTextChangedListener onTextChangedListener;

    public KeyBoardCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    /** At most length characters can be entered. */
    public void setMaxCodeLength(int length) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Typed on the app's keyboard (shown in container) instead of the system one: the keyboard shows
     * while this field has focus, and each key goes into the field (delete removes the last character); a character
     * that the field's key listener refuses (its chain's name range) types nothing, as on the system keyboard.
     */
    public void attachKeyboard(View container, KeyboardView keyboard) {
        setShowSoftInputOnFocus(false);
        keyboard.setKeyboard(new Keyboard(getContext(), R.xml.account_name_keyboard));
        keyboard.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override public void onKey(int primaryCode, int[] keyCodes) {
                Editable text = getText();
                if (text == null) return;
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (text.length() > 0) text.delete(text.length() - 1, text.length());
                } else {
                    CharSequence key = String.valueOf((char) primaryCode);
                    if (getKeyListener() instanceof InputFilter && ((InputFilter) getKeyListener())
                            .filter(key, 0, 1, text, text.length(), text.length()) != null) return;
                    text.append(key);
                }
            }
            @Override public void onText(CharSequence chars) { append(chars); }
            @Override public void onPress(int primaryCode) { }
            @Override public void onRelease(int primaryCode) { }
            @Override public void swipeLeft() { }
            @Override public void swipeRight() { }
            @Override public void swipeDown() { }
            @Override public void swipeUp() { }
        });
        setOnFocusChangeListener((v, hasFocus) -> keyboard.setVisibility(hasFocus ? VISIBLE : GONE));
        requestFocus();
    }

    /** Drops the error mark an earlier check left on the field. */
    public void resetState() {
        setError(null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the listener can be set.
        if (onTextChangedListener == null) return;
        if (text.length() == 0) onTextChangedListener.onTextCleared();
        else onTextChangedListener.onTextChanged();
    }
}
