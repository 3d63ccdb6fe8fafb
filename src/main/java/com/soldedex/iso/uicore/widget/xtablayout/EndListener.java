/*
 * Carries animator lifecycle events back to the indicator state. When the animation ends, it
 * unwraps the CallbackHolder to reach an IndicatorUpdateListener and commits that listener's
 * target position. Start and cancel only check that a listener is present.
 */
package com.soldedex.iso.uicore.widget.xtablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

/**
 * An extension of {@link AnimatorListenerAdapter} that moves the selected position of the
 * indicator to its target when the animation ends.
 */
public final class EndListener extends AnimatorListenerAdapter {

    public final TabIndicatorAnimator.AnimatorHost.EndCallback callback;

    public EndListener(TabIndicatorAnimator.AnimatorHost.EndCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Both casts assume the callback is a CallbackHolder wrapping an IndicatorUpdateListener;
        // any other type throws ClassCastException.
        XTabLayout.IndicatorState.IndicatorUpdateListener listener =
                (XTabLayout.IndicatorState.IndicatorUpdateListener) ((CallbackHolder) callback).callback;
        XTabLayout.IndicatorState indicator = listener.indicator;
        indicator.selectedPosition = listener.value;
        // Resetting the offset places the indicator exactly on the new position instead of between
        // tabs.
        indicator.selectionOffset = 0.0F;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Objects.requireNonNull(((CallbackHolder) callback).callback);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Objects.requireNonNull(((CallbackHolder) callback).callback);
    }
}
