/*
 * Draws three white dots across the drawable's width and animates them with three looping
 * animators. start() builds the animators once, attaches the per-dot listeners stored in the
 * listeners map, and starts them staggered. stop() removes the listeners and ends the animators.
 * The listeners are DotUpdateListener objects, each given this drawable and a dot index. draw()
 * reads scales and alphas per dot on each pass.
 */
package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LoadingDotsDrawable
        extends Drawable implements Animatable {
    public ArrayList<ValueAnimator> animators;
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners;
    public boolean started;

    public Paint paint;
    public int alpha;
    public Rect bounds;
    public float[] scales;
    public int[] alphas;

    public LoadingDotsDrawable() {
        this.listeners = new HashMap<>();
        this.alpha = 255;
        this.bounds = new Rect();
        this.scales = new float[]{1f, 1f, 1f};
        this.alphas = new int[]{255, 255, 255};
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    // Drawing methods
    @Override
    public final void draw(final Canvas canvas) {
        // 8 * getWidth() / 52 is integer division before the float conversion. With width 100:
        // dotSize = 800/52 = 15, betweenDots = 70/6 ≈ 11.67, x = 50 − 38.33 ≈ 11.67.
        float dotSize = 8 * getWidth() / 52;
        float betweenDots = (getWidth() - 2 * dotSize) / 6;
        float x = getWidth() / 2 - (2 * betweenDots + dotSize);
        float y = bounds.height() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            // Centres are dotSize + 2*betweenDots apart, so the middle dot falls at width/2. With
            // width 100 the centres are ≈11.67, 50 and 88.33.
            canvas.translate((i * dotSize) + (i * 2 * betweenDots + x), y);
            canvas.scale(scales[i], scales[i]);
            this.paint.setAlpha(alphas[i]);
            // The radius is betweenDots, not dotSize; save/restore keeps each dot's translate and
            // scale from carrying over to the next dot.
            canvas.drawCircle(0, 0, betweenDots, this.paint);
            canvas.restore();
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the values, so later changes to the caller's Rect do not move the drawing.
        this.bounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        /* no op */
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // Accessors
    public final int getWidth() {
        return bounds.width();
    }

    @Override
    public final void setAlpha(int i) {
        this.alpha = i;
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final boolean isRunning() {
        // animators stays null until the first start().
        if (animators == null) {
            return false;
        }
        // Only the first animator decides the running state.
        for (final ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    // Animation methods
    private void setupAnimations() {
        // Each dot gets its own animator going 255→51→255 over 900 ms and repeating forever, with
        // start delays of 0, 300 and 600 ms. Listeners are only stored here; start() attaches
        // them.
        final ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = {0, 300, 600};
        for (int i = 0; i < 3; i++) {
            ValueAnimator fadeAnim = ValueAnimator.ofInt(255, 51, 255);
            fadeAnim.setDuration(900);
            fadeAnim.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnim.setStartDelay(delays[i]);

            ValueAnimator.AnimatorUpdateListener listener = new DotUpdateListener(this, i);
            listeners.put(fadeAnim, listener);

            animators.add(fadeAnim);
        }
        this.animators = animators;
    }

    @Override
    public final void start() {
        // stop() never clears started, so the animators are built once and reused on every later
        // start().
        if (!started) {
            setupAnimations();
            started = true;
        }

        if (animators == null) {
            return;
        }

        // Already started if the first animator has started.
        Iterator<ValueAnimator> it = animators.iterator();
        // Only the first animator is checked, matching isRunning().
        if (it.hasNext() && it.next().isStarted()) {
            return;
        }

        for (int i = 0; i < this.animators.size(); i++) {
            ValueAnimator animator = this.animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = this.listeners.get(animator);
            if (listener != null) {
                // stop() removes all update listeners, so they are re-added from the map here so
                // that a restart updates the dots again.
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        // Requests a redraw so the first frame uses the current scales and alphas.
        invalidateSelf();
    }

    @Override
    public final void stop() {
        if (animators == null) {
            return;
        }

        for (ValueAnimator animator : animators) {
            // Animators that were never started are skipped.
            if (animator == null || !animator.isStarted()) {
                continue;
            }
            // Listeners are removed before end(), so the jump to the final value is not passed on
            // to them.
            animator.removeAllUpdateListeners();
            animator.end();
        }
    }
}
