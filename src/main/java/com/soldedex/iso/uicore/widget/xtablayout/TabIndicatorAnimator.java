/*
 * Hides a ValueAnimator behind the AnimatorHost type so indicator code can query, cancel and
 * observe it. Each operation casts the host to AnimatorHolder, so only that host type works.
 * Update observers are reached through AnimatorUpdateForwarder and receive this wrapper rather
 * than the raw animator.
 */
package com.soldedex.iso.uicore.widget.xtablayout;

/**
 * Wraps the animator that moves the tab indicator.
 */
public final class TabIndicatorAnimator {

    public final AnimatorHost animator;

    public interface AnimatorConsumer {
        void onUpdate(TabIndicatorAnimator animator);
    }

    public interface Listener {}

    public TabIndicatorAnimator(AnimatorHost animator) {
        this.animator = animator;
    }

    public boolean isRunning() {
        return ((AnimatorHolder) animator).animator.isRunning();
    }

    public void cancel() {
        ((AnimatorHolder) animator).animator.cancel();
    }

    public void addUpdateListener(final AnimatorConsumer consumer) {
        ((AnimatorHolder) animator).animator.addUpdateListener(new AnimatorUpdateForwarder(new AnimatorHost.UpdateCallback() {
            @Override
            public void onAnimationUpdate() {
                // Hands consumers the wrapper, so their code need not depend on ValueAnimator.
                consumer.onUpdate(TabIndicatorAnimator.this);
            }
        }));
    }

    /**
     * Base type of the object holding the actual animator.
     */
    public abstract static class AnimatorHost {

        public interface EndCallback {}

        public interface UpdateCallback {
            void onAnimationUpdate();
        }
    }

    public static class ListenerWrapper implements Listener {}
}
