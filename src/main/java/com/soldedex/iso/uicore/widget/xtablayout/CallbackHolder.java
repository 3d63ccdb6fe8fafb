package com.soldedex.iso.uicore.widget.xtablayout;

/** Holds the listener that is notified when the indicator animation ends. */
public final class CallbackHolder implements TabIndicatorAnimator.AnimatorHost.EndCallback {

    public final TabIndicatorAnimator.Listener callback;

    /**
     * Only the listener is kept; the animator argument is not retained.
     */
    public CallbackHolder(TabIndicatorAnimator animator, TabIndicatorAnimator.Listener listener) {
        this.callback = listener;
    }
}
