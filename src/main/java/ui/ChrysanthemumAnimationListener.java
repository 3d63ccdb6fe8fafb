/*
 * Pushes an animator's current integer value into a ChrysanthemumView and asks it to redraw.
 */
package ui;

import android.animation.ValueAnimator;
import android.util.Log;

import com.soldedex.iso.uicore.widget.ChrysanthemumView;

public final class ChrysanthemumAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChrysanthemumView view;

    public ChrysanthemumAnimationListener(ChrysanthemumView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames that map to the same integer as the stored one are skipped, so logging and
        // invalidation happen only when the value changes.
        if(view.animatedValue != (int)animation.getAnimatedValue()) {
            view.animatedValue = (int)animation.getAnimatedValue();
            Log.d("ChrysanthemumView", "onAnimationUpdate: " + view.animatedValue);
            view.invalidate();
        }
    }
}
