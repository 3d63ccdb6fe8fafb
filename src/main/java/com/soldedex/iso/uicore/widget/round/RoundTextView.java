/*
 * A FontTextView whose background shape comes from a ButtonDelegate built from the view's
 * attributes. The two-argument constructor passes 0 as the style attribute, and the three-argument
 * one ignores its defStyleAttr and always passes 0 to super. After layout it sets a circle radius
 * of half the height when isCircle is set, and otherwise applies the delegate's corners. With
 * isSquare it measures as a square of the larger side once a prior layout gave it a nonzero size.
 */
package com.soldedex.iso.uicore.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soldedex.iso.uicore.widget.FontTextView;

import roundview.ButtonDelegate;

public class RoundTextView extends FontTextView {
    public ButtonDelegate delegate;

    public RoundTextView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs, 0);
        delegate = new ButtonDelegate(this,context,attrs);
    }

    public ButtonDelegate getDelegate() {
        return delegate;
    }

    /**
     * A 32px-tall text view in circle mode gets radius 16, so the ends become fully round.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isCircle) {
            delegate.setCircleRadius(getHeight() / 2);
        }else {
            delegate.applyCorners();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 正方形
        if (delegate.isSquare && getWidth() > 0 && getHeight()>0 ) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(getWidth(), getHeight()),
                    View.MeasureSpec.EXACTLY
            );
            // 按较大边重新读取高度
            super.onMeasure(makeMeasureSpec, makeMeasureSpec);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
