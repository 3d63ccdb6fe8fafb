/*
 * Drives an ExpandIconView from a float animator: each frame stores the fraction, refreshes the
 * arrow, optionally refreshes the color, then schedules a redraw.
 */
package ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.soldedex.iso.uicore.widget.ExpandIconView;

public final class ExpandIconAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandIconView view;
    public final ArgbEvaluator argbEvaluator;

    public ExpandIconAnimator(ExpandIconView view) {
        this.view = view;
        this.argbEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        view.fraction = (Float) animation.getAnimatedValue();
        view.updateArrow();
        if (view.interpolateColor) {
            view.updateColor(argbEvaluator);
        }
        // The redraw is deferred to the next display frame instead of happening now.
        view.postInvalidateOnAnimation();
    }
}
