package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.soldedex.iso.dbcore.R;

/**
 * 自定义字体的按钮
 */
public class FontButton extends AppCompatButton {
    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontButton);
        // typefaceStyle picks the face: 1 is bold, 2 is regular and 3 is the bold name
        // with a suffix. Anything else, including an absent value (default 0), is medium.
        int iType = a.getInt(R.styleable.FontButton_typefaceStyle, 0);// 读取属性/系统初始化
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
        // The TypedArray must not be read after this call.
        a.recycle();// android的回收机制
    }

}
