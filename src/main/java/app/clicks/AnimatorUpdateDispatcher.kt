package app.clicks

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.soldedex.iso.dbcore.R
import app.dialog.ExecuteDialog
import io.solvotec.application.view.activity.DAppCollectActivity
import io.solvotec.application.view.utils.FlowToAnimatorView
import app.ui.widget.AlphaView

/**
 * Animator listener that forwards each update to [target] according to [type].
 */
class AnimatorUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * animatedValue is cast per type: Float for 1 and the default, Int for 2 and 3. An animator
     * of the other kind throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            // An update on a class that stands nowhere (nothing builds this type): see
            // AnimatorUpdateDispatcherLibraryKinds.kt, left out of the build.
            0 -> Unit
            1 -> {
                val view = target as AlphaView
                view.progress = animation.animatedValue as Float
                view.invalidate()
            }
            2 -> {
                val activity = target as DAppCollectActivity
                val intValue = animation.animatedValue as Int
                val params = activity.binding.footerLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = intValue
                // Assigning the params back is what makes the changed margin take effect.
                activity.binding.footerLayout.layoutParams = params
            }
            3 -> {
                val dialog = target as ExecuteDialog
                var intValue = animation.animatedValue as Int
                app.util.Logger2.log("walletdev", "animateValue:$intValue")
                // Hold the displayed progress below 100
                if (intValue > 98) {
                    // Values of 99 and above show as 99, so an animator ending at 100 leaves the
                    // text at 99%.
                    intValue = 99
                }
                val progressText = dialog.messageView
                if (progressText != null) {
                    val builder = StringBuilder()
                    val context = dialog.context
                    val string = if (context != null) {
                        context.getString(R.string.wallet_backup_howmany_has_been_completed, Integer.valueOf(intValue))
                    } else {
                        null
                    }
                    if (string != null) {
                        progressText.text = builder.append(string).append('%').toString()
                    }
                }
                val progressBar = dialog.progressBar
                // The bar gets the same capped value as the text.
                progressBar?.progress = intValue.toDouble()
            }
            else -> {
                val view = target as FlowToAnimatorView
                view.progress = animation.animatedValue as Float
                view.invalidate()
            }
        }
    }
}
