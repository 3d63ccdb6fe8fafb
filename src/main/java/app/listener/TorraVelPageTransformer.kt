/*
 * Scales boxView evenly with the scroll offset as 1 + 0.6 × page, so an offset of 0 gives 1.0 and
 * 1 gives 1.6.
 */
package app.listener

import app.pager.OnPageScrollListener
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelPageTransformer(
    private val activity: TorraVelManageActivity
) : OnPageScrollListener() {
    override fun transformPage(page: Float, position: Int) {
        activity.binding.boxView.run {
            val scale = 1 + 0.6f * page
            scaleX = scale
            activity.binding.boxView.scaleY = scale
        }
    }
}
