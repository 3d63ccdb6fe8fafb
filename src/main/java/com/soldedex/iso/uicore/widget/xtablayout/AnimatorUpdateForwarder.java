/*
 * Adapts a ValueAnimator update listener to the animator-independent UpdateCallback, dropping the
 * ValueAnimator argument so the callback only learns that a frame passed.
 */
package com.soldedex.iso.uicore.widget.xtablayout;

import android.animation.ValueAnimator;

/** Forwards ValueAnimator updates to an update callback. */
public final class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {

    public final TabIndicatorAnimator.AnimatorHost.UpdateCallback listener;

    public AnimatorUpdateForwarder(TabIndicatorAnimator.AnimatorHost.UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        listener.onAnimationUpdate();
    }
}
