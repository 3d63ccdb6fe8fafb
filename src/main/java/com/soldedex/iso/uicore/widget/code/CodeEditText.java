package com.soldedex.iso.uicore.widget.code;

import android.content.Context;
import android.util.AttributeSet;

import com.soldedex.iso.uicore.widget.FontEditText;

/**
 * Input field of a verification code.
 */
public class CodeEditText extends FontEditText {

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
