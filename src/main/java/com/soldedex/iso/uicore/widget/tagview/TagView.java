package com.soldedex.iso.uicore.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tag of a TagContainerLayout: its text on a rounded background; a tap or long press is
 * handed to the container's listener.
 */
public class TagView extends AppCompatTextView {

    public interface OnTagClickListener {
        void onTagClick(String tag);

        void onTagLongClick();
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.rgb(51, 51, 51));
        int padH = dp(12);
        int padV = dp(5);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(242, 243, 245));
        background.setCornerRadius(dp(14));
        setBackground(background);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
