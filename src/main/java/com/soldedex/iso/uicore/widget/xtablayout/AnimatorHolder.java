package com.soldedex.iso.uicore.widget.xtablayout;

import android.animation.ValueAnimator;

/** An implementation of {@link TabIndicatorAnimator.AnimatorHost} in which ValueAnimator is used. */
public final class AnimatorHolder extends TabIndicatorAnimator.AnimatorHost {

    /**
     * There is one animator per holder, and all of TabIndicatorAnimator's methods act on it.
     */
    public final ValueAnimator animator = new ValueAnimator();

}
