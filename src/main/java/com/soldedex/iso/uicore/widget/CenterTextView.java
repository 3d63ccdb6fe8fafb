/*
 * Draws its own text through a centered StaticLayout at the view's width instead of using
 * TextView's drawing. onSizeChanged builds the paint from the current text size and color and
 * builds the layout. onDraw rebuilds the layout only when the text has changed.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 居中textview
 */
public class CenterTextView extends FontTextView {
    public TextPaint textPaint;
    public StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // layout is null until onSizeChanged has run. A change of color or text size made later is
        // not picked up until the size changes again.
        if (!layout.getText().toString().equals(getText().toString())) {
            layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        }
        // The layout is drawn from the top-left corner, so only horizontal centering applies, and
        // padding and gravity are ignored.
        layout.draw(canvas);
    }
}
