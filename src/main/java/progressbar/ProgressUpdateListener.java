package progressbar;

import android.animation.ValueAnimator;

import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

/**
 * Moves the bar to each value of its "progress" animation.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NumberProgressBar bar;

    public ProgressUpdateListener(NumberProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof Number) {
            bar.setProgress(((Number) value).doubleValue());
        }
    }
}
