package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.soldedex.iso.dbcore.R;

/**
 * 自定义字体的EditText
 */
public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        FontTextView.applyFont(this, FontTextView.fontPath(a.getInt(R.styleable.FontTextView_typefaceStyle, 0)));
        a.recycle();
    }
}
