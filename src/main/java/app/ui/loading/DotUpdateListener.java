package app.ui.loading;

import android.animation.ValueAnimator;

/**
 * Hands one dot's animated alpha to its LoadingDotsDrawable and asks the drawable to redraw.
 */
public final class DotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingDotsDrawable drawable;
    public final int index;

    public DotUpdateListener(LoadingDotsDrawable drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.alphas[index] = (Integer) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
