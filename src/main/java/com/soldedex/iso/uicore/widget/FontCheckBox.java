/*
 * A check box whose XML attributes place a custom drawable, sized as a square, in its left
 * compound slot and, only when typefaceStyle is set, apply one of the font files through
 * FontTextView.applyFont. The constructor reads the drawable and its size, then scans the
 * attributes actually present for the font choice. It recycles the TypedArray and finally forces
 * the box to be focusable and clickable.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.soldedex.iso.dbcore.R;

/**
 * 自定义字体的CheckBox
 */
public class FontCheckBox extends AppCompatCheckBox {

    public FontCheckBox(Context context, AttributeSet attrs) {
        // The two-argument form passes 0 as defStyleAttr.
        this(context, attrs, 0);
    }

    public FontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontCheckBox);
        // checkDrawableSize and checkDrawable give the button size and drawable. If the size is absent it is 0, so the
        // drawable gets 0×0 bounds.
        final int buttonSize = (int) a.getDimension(R.styleable.FontCheckBox_checkDrawableSize, 0);
        Drawable drawable = a.getDrawable(R.styleable.FontCheckBox_checkDrawable);
        if (null != drawable) {
            drawable.setBounds(0, 0, buttonSize, buttonSize);
            // The drawable goes to the left of the text, and the top, right and bottom slots are
            // cleared.
            this.setCompoundDrawables(drawable, null, null, null);
        }
        // The count covers only attributes present in the XML, so n is 0 when none of the
        // styleable attributes are set.
        int n = a.getIndexCount();
        // getIndex only yields attributes actually set. Unlike FontButton, no custom font is
        // applied when typefaceStyle is absent.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.FontCheckBox_typefaceStyle:
                    // Value 1 maps to bold, 2 to regular and 3 to the bold file name with its
                    // suffix. An explicit 0, or any other value, falls to the medium default.
                    int iType = a.getInt(attr, 0);// 读取属性/系统初始化
                    switch (iType) {
                        default: {
                            FontTextView.applyFont(this, "font/pingfang_medium.ttf");
                            break;
                        }
                        case 1: {
                            FontTextView.applyFont(this, "font/pingfang_bold.ttf");
                            break;
                        }
                        case 2: {
                            FontTextView.applyFont(this, "font/pingfang_regular.ttf");
                            break;
                        }
                        case 3: {
                            FontTextView.applyFont(this, "font/pingfang_bold.ttf-fake bold");
                            break;
                        }
                    }
                    break;
            }
        }
        // Every read must happen before recycle, because the TypedArray may not be used after it.
        a.recycle();// android的回收机制
        // These calls come after attribute handling, so they override any XML values for focusable
        // and clickable with true.
        setFocusable(true);
        setClickable(true);
    }
}
