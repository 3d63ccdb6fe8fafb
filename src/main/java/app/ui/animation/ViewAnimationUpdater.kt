/*
 * Routes ValueAnimator updates to one of four targets chosen by kind, casting the untyped target
 * to match. Kind 0 drives a code edit text's cursor alpha, and 1 sets an AlphaView's progress.
 * Kind 2 moves a DAppCollectActivity footer's bottom margin, and any other kind fades every view
 * in a DappDetailsActivity's viewMap. The animated value must be an Int for kinds 0 and 2 and a
 * Float otherwise, or the cast throws.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import app.ui.widget.AlphaView
import com.soldedex.iso.uicore.widget.keyboard.KeyBoardCodeEditText
import io.solvotec.application.view.activity.DAppCollectActivity
import io.solvotec.application.view.activity.DappDetailsActivity
import kotlin.math.max
import kotlin.math.min

internal class ViewAnimationUpdater(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val editText = target as KeyBoardCodeEditText
                val alpha = animation.animatedValue as Int
                // the animated alpha (0..255) becomes the text cursor's alpha
                editText.textCursorDrawable?.alpha = min(255, max(0, alpha))
                editText.invalidate()
            }
            1 -> {
                val view = target as AlphaView
                view.progress = animation.animatedValue as Float
                view.invalidate()
            }
            2 -> {
                val activity = target as DAppCollectActivity
                val margin = animation.animatedValue as Int
                val params = activity.binding.footerLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = margin
                // Reassigning layoutParams makes the view request a new layout; changing the
                // margin field alone does not.
                activity.binding.footerLayout.layoutParams = params
            }
            else -> {
                val activity = target as DappDetailsActivity
                val alpha = animation.animatedValue as Float
                for (entry in activity.viewMap.entries) {
                    entry.value.alpha = alpha
                }
            }
        }
    }
}
