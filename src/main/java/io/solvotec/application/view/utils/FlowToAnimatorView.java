/*
 * Draws a nine-patch bubble bitmap and fills it from the top with a solid color whose height
 * follows an animated progress value. startAnimation animates progress from 0 to the view's height
 * over 500 ms, redrawing each frame, and calls the set AnimationEndListener when it ends.
 * cancelAnimation removes every listener before cancelling, so no end callback fires, and it also
 * clears the listener, which must be set again before the next run. reset empties the fill, and
 * the view always measures itself to the bitmap's size.
 */
package io.solvotec.application.view.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.soldedex.iso.dbcore.R;


public class FlowToAnimatorView extends View {

    public static final int INITIAL_OFFSET = 0;

    public Paint paint;
    public RectF bounds;
    public float progress;
    public ValueAnimator animator;
    public NinePatch ninePatch;
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public AnimationEndListener listener;
    public Bitmap bitmap;

    public FlowToAnimatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#00CBBE"));
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.notification_bubble);
    }

    public final void startAnimation() {
        // Reads getHeight, so this must run after layout; before layout the range is 0 to 0 and
        // nothing fills.
        animator = ValueAnimator.ofFloat(0, getHeight());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener!=null){
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        listener = null;
    }

    public final void reset() {
        progress = 0;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        // Draws into an offscreen layer so that SRC_IN below keeps the fill only where the
        // bubble's pixels were drawn on this layer.
        int count = canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);

        if (ninePatch == null) {
            // Built lazily on the first draw from the bitmap's nine-patch chunk; the bitmap itself
            // is decoded once in the constructor.
            ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        }
        ninePatch.draw(canvas, bounds);
        paint.setXfermode(xfermode);
        // Covers rows 0 to progress, so when progress equals the height the whole bubble takes the
        // fill color.
        canvas.drawRect(0, 0, bitmap.getWidth(), progress, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size the parent offered with the bitmap's pixel size, so the draw
        // bounds match the bitmap.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    public interface AnimationEndListener {
        void onEnd();
    }

    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }
}
