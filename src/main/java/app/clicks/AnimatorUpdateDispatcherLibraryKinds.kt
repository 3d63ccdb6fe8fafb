package app.clicks

// Kind 0 of AnimatorUpdateDispatcher, moved here unchanged: an animator update on app.clicks.BtcOrderDetailsBinding
// (applyFraction), a class that stands nowhere (its other uses, a static onBindingClick and a loadingAnimation,
// are in ActionClickListenerLibraryKinds.kt and TargetRunnable). No app code builds AnimatorUpdateDispatcher with
// type 0, so this file is left out of the build (README); the hub does nothing for it.

import android.animation.ValueAnimator

internal fun runAnimatorLibraryKind(target: Any, animation: ValueAnimator, type: Int) {
        when (type) {
            0 -> {
                (target as BtcOrderDetailsBinding).applyFraction(animation.animatedValue as Float)
            }
        }
}
