package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Input field of the login and register forms (phone, code, password).
 */
public class LoginEdit extends FontEditText {

    public LoginEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
