package com.soldedex.iso.uicore.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.soldedex.iso.uicore.widget.FontEditText;

/**
 * Input field of a code typed on the app's own keyboard.
 */
public class KeyBoardCodeEditText extends FontEditText {

    public KeyBoardCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
