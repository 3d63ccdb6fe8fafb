package com.soldedex.iso.uicore.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import ui.ChrysanthemumAnimationListener;

/**
 * Loading spinner: twelve spokes round the centre, the brightest one stepping round while the
 * view is shown (animatedValue is the step, 0 to 11).
 */
public class ChrysanthemumView extends View {
    private static final int SPOKES = 12;
    public int animatedValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, SPOKES - 1);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ChrysanthemumAnimationListener(this));
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** The account-name screens' name for startAnimation(). */
    public void start() {
        startAnimation();
    }

    /** The account-name screens' name for stopAnimation(). */
    public void stop() {
        stopAnimation();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isAttachedToWindow()) {
            return;
        }
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float outer = size / 2f;
        paint.setStrokeWidth(size / 12f);
        int save = canvas.save();
        canvas.rotate(360f / SPOKES * animatedValue, cx, cy);
        for (int i = 0; i < SPOKES; i++) {
            // the spoke at the current step is opaque, the ones behind it fade out
            paint.setAlpha(255 - (255 * i / SPOKES));
            canvas.drawLine(cx, cy - outer / 2f, cx, cy - outer + paint.getStrokeWidth() / 2f, paint);
            canvas.rotate(-360f / SPOKES, cx, cy);
        }
        canvas.restoreToCount(save);
    }
}
