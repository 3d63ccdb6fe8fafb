/*
 * Toggles two views and fades the bar background as the app bar reaches its fully expanded or
 * fully collapsed position.
 */
package app.listener

import android.graphics.drawable.TransitionDrawable
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import io.solvotec.application.view.activity.TransferRecordActivity
import kotlin.math.abs

class TransferRecordOffsetListener(private val activity: TransferRecordActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // Only the end positions act: with a scroll range of 200, offset -150 changes nothing,
        // while -200 or beyond counts as collapsed.
        when {
            i == 0 -> {
                activity.binding.p2.visibility = View.GONE
                activity.binding.s.visibility = View.VISIBLE
                // hasLoaded records the collapsed state, so each 300 ms transition runs once per
                // change instead of on every offset callback.
                if (activity.hasLoaded) {
                    activity.hasLoaded = false
                    (activity.binding.n.background as TransitionDrawable).reverseTransition(300)
                }
            }
            abs(i) >= appBarLayout.totalScrollRange -> {
                activity.binding.p2.visibility = View.VISIBLE
                activity.binding.s.visibility = View.GONE
                if (!activity.hasLoaded) {
                    activity.hasLoaded = true
                    (activity.binding.n.background as TransitionDrawable).startTransition(300)
                }
            }
        }
    }
}
