/*
 * A LinearLayout that hands its rounded shape to a ButtonDelegate built from its XML attributes.
 * After each layout it sets a circle radius of half the height when isCircle is set, and otherwise
 * applies the delegate's corners. With isSquare it remeasures as a square of the larger side, but
 * only once an earlier layout has given it a nonzero size.
 */
package com.soldedex.iso.uicore.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import roundview.ButtonDelegate;

public class RoundLinearLayout extends LinearLayout {

    public ButtonDelegate delegate;

    public RoundLinearLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        delegate = new ButtonDelegate(this, context, attrs);
    }

    public ButtonDelegate getDelegate() {
        return delegate;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isCircle) {
            delegate.setCircleRadius(getHeight() / 2);
        } else {
            delegate.applyCorners();
        }
    }

    // 正方形
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes come from the previous layout, not from this measure pass. An exact spec of
        // the larger side forces the children to lay out inside the square.
        if (delegate.isSquare && getWidth() > 0 && getHeight()>0) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(getWidth(), getHeight()),
                    View.MeasureSpec.EXACTLY
            );
            // 按较大边重新读取高度
            super.onMeasure(makeMeasureSpec, makeMeasureSpec);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
