/*
 * An edit text that shows a clear icon in its right compound-drawable slot only while it is
 * focused and non-empty, and empties the text when a touch is released over that icon. The
 * constructor takes the icon from an XML right drawable, or else from a default mipmap. It then
 * hides the icon and registers the view as its own focus listener and text watcher. The single
 * onTextChanged method both overrides TextView and implements TextWatcher, so it runs from both
 * paths.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldedex.iso.dbcore.R;

/**
 * 带清空按钮的编辑框
 **/
public class ClearEditTextView extends FontEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Index 2 of getCompoundDrawables is the right drawable.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.icon_edittext_clean);
        }
        setCompoundDrawablePadding(6);
        // setCompoundDrawables needs bounds to be set already, or the icon would draw at zero
        // size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The icon starts hidden, while the clearIcon field keeps it for later toggling.
        setClearIcon(false);
        // If a caller sets another focus listener, it replaces this one and the icon stops
        // toggling on focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch on the icon counts only while the icon is visible.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // For a height of 100 and an icon 40 high, the y band is 30 to 70, and x must fall
                // within the icon's width left of the right padding.
                boolean touchX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && event.getX() < (getWidth() - getPaddingRight());
                boolean touchY = event.getY() > (getHeight() - clearIcon.getIntrinsicHeight()) / 2
                        && event.getY() < (clearIcon.getIntrinsicHeight() + getHeight()) / 2;
                // 点击清空图标时清空内容
                if (touchX && touchY) {
                    // Setting empty text fires onTextChanged, which hides the icon.
                    setText("");
                }
            }
        }
        // The event still goes to super, so cursor placement and focus handling go on normally.
        return super.onTouchEvent(event);
    }

    private void setClearIcon(boolean visible) {
        Drawable rightIcon = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // TextView can call onTextChanged from its own constructor, before clearIcon is assigned,
        // and the null check guards that early call.
        if (clearIcon != null) {
            setClearIcon(s.length() > 0);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
