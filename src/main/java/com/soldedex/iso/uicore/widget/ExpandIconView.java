package com.soldedex.iso.uicore.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import ui.ExpandIconAnimator;

/**
 * Chevron that turns from pointing down (fraction 0, collapsed) to pointing up (fraction 1,
 * expanded), animated or at once; with interpolateColor its colour moves between the two states'
 * colours as well.
 */
public class ExpandIconView extends View {
    public float fraction;
    public boolean interpolateColor;
    private int collapsedColor = Color.GRAY;
    private int expandedColor = Color.GRAY;
    private float arrowOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(collapsedColor);
        updateArrow();
    }

    /** Sets the state: 0 collapsed (down), 1 expanded (up); animated moves there in 150 ms. */
    public void setFraction(float fraction, boolean animate) {
        float target = Math.max(0f, Math.min(1f, fraction));
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || target == this.fraction) {
            this.fraction = target;
            updateArrow();
            if (interpolateColor) {
                updateColor(new ArgbEvaluator());
            }
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.fraction, target);
        animator.setDuration(150);
        animator.addUpdateListener(new ExpandIconAnimator(this));
        animator.start();
    }

    public void setColors(int collapsedColor, int expandedColor, boolean interpolate) {
        this.collapsedColor = collapsedColor;
        this.expandedColor = expandedColor;
        this.interpolateColor = interpolate;
        updateColor(new ArgbEvaluator());
        invalidate();
    }

    /** Moves the tip of the chevron for the current fraction. */
    public void updateArrow() {
        arrowOffset = 1f - 2f * fraction; // 1: tip down, -1: tip up
    }

    /** Sets the colour between the collapsed and the expanded one for the current fraction. */
    public void updateColor(ArgbEvaluator evaluator) {
        paint.setColor(interpolateColor
                ? (Integer) evaluator.evaluate(fraction, collapsedColor, expandedColor)
                : (fraction < 0.5f ? collapsedColor : expandedColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float half = size * 0.35f;
        float rise = size * 0.18f * arrowOffset;
        paint.setStrokeWidth(size / 10f);
        path.reset();
        path.moveTo(cx - half, cy - rise);
        path.lineTo(cx, cy + rise);
        path.lineTo(cx + half, cy - rise);
        canvas.drawPath(path, paint);
    }
}
