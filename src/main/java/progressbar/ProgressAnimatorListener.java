package progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

/**
 * Leaves the bar on the animation's target when the animation ends or is cancelled.
 */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final NumberProgressBar bar;

    public ProgressAnimatorListener(NumberProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.setProgress(bar.targetProgress);
    }
}
