/*
 * Draws a horizontal progress bar as two rounded rectangles, an unreached background across the
 * padded width and a reached part sized to progress/max. Colours, corner radius, progress and max
 * come from the NumberProgressBar styleable, and the setters redraw on change.
 * setProgressWithAnimal starts an ObjectAnimator on the "progress" property, and the animator is
 * cancelled when the view is detached. Out-of-range progress values and non-positive max values
 * are ignored rather than clamped.
 */
package com.soldedex.iso.uicore.widget.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.soldedex.iso.dbcore.R;

import progressbar.ProgressAnimatorListener;
import progressbar.ProgressUpdateListener;

public class NumberProgressBar extends View {

    public ObjectAnimator progressAnimator;


    /**
     * Stops any running animator so it does not keep driving a view that has left the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    public int max = 100;


    /**
     * Values of zero or less are ignored and the old max is kept, so the division by getMax() in
     * onDraw never divides by zero.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return this.max;
    }


    public double progress = 0;


    /**
     * Values outside 0..max are dropped silently, so the stored progress always stays within range
     * for the current max.
     */
    public void setProgress(double progress) {
        if (progress <= getMax() && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public double getProgress() {
        return this.progress;
    }

    public interface OnProgressBarListener {
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
    }


    public double targetProgress = 0;


    /**
     * Accepts only values within 0..max. It cancels any earlier animator first, so that only one
     * animator drives the property, and it reads duration at call time.
     */
    public void setProgressWithAnimal(double progress) {
        if (progress <= getMax() && progress >= 0) {
            this.targetProgress = this.progress = progress;

            if (progressAnimator != null) {
                progressAnimator.cancel();
            }

            progressAnimator = ObjectAnimator.ofFloat(this, "progress", (float) progress);
            progressAnimator.setDuration(duration);
            progressAnimator.setRepeatMode(ObjectAnimator.RESTART);
            progressAnimator.addListener(new ProgressAnimatorListener(this));
            progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
            progressAnimator.start();
        }
    }

    public int reachedBarColor;

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        reachedBarPaint.setColor(reachedBarColor);
        invalidate();
    }

    public int getReachedBarColor() {
        return this.reachedBarColor;
    }

    public int unreachedBarColor;


    public void setUnreachedBarColor(int unreachedBarColor) {
        this.unreachedBarColor = unreachedBarColor;
        unreachedBarPaint.setColor(unreachedBarColor);
        invalidate();
    }


    public int getUnreachedBarColor() {
        return this.unreachedBarColor;
    }

    /**
     * Duration in milliseconds used by the next setProgressWithAnimal. A change does not affect an
     * animator that is already running.
     */
    public long duration = 500;


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Paint reachedBarPaint;
    public Paint unreachedBarPaint;

    public float cornerRadius = 0;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final int default_reached_color = Color.rgb(66, 145, 241);
        final int default_unreached_color = Color.rgb(204, 204, 204);

        backgroundRect = new RectF(0, 0, 0, 0);
        progressRect = new RectF(0, 0, 0, 0);

        // Attributes are read by position in the styleable. setProgress runs before setMax, so the
        // progress from XML is checked against the max at that moment, which is the default 100.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NumberProgressBar, 0, 0);

        reachedBarColor = attributes.getColor(3, default_reached_color);
        unreachedBarColor = attributes.getColor(6, default_unreached_color);
        cornerRadius = attributes.getDimension(4, cornerRadius);
        setProgress(attributes.getInt(0, 0));
        setMax(attributes.getInt(1, 100));
        attributes.recycle();

        reachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedBarPaint.setColor(reachedBarColor);

        unreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedBarPaint.setColor(unreachedBarColor);
    }

    public RectF backgroundRect;
    public RectF progressRect;

    @Override
    public final void onDraw(Canvas canvas) {
        progressRect.left = getPaddingLeft();
        // top works out to 0 and bottom to the full height, so both bars fill the height and
        // ignore vertical padding.
        progressRect.top = getHeight() / 2.0f - getHeight() / 2.0f;
        // Reached width is the padded width scaled by progress/max and offset by the left padding.
        // For example, width 300, padding 10 each side, max 100 and progress 40 give 280/100*40+10
        // = 122.
        progressRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)
                * (float) getProgress() + getPaddingLeft();
        progressRect.bottom = getHeight() / 2.0f + getHeight() / 2.0f;

        backgroundRect.left = getPaddingLeft();
        backgroundRect.right = getWidth() - getPaddingRight() ;
        backgroundRect.top = getHeight() / 2.0f - getHeight() / 2.0f;
        backgroundRect.bottom = getHeight() / 2.0f + getHeight() / 2.0f;

        // The background goes first so the reached part is painted over it with the same corner
        // radius.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, unreachedBarPaint);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, reachedBarPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec, true), measureSize(heightMeasureSpec, false));
    }

    /**
     * EXACTLY uses the given size. Otherwise the result is the suggested minimum plus padding, and
     * under AT_MOST the width takes the larger of that and the limit while the height takes the
     * smaller. For example, a minimum height of 0, padding 4+4 and AT_MOST 20 give 8.
     */
    public final int measureSize(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }
}
