/*
 * Scales the blur view with the pull-to-refresh header drag, so the background grows once the
 * header is pulled past its full height and sits at normal size otherwise.
 */
package app.listener

import io.solvotec.application.view.activity.ApplyAgentActivity
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

class ApplyAgentPageListener(
    private val activity: ApplyAgentActivity,
) : SimpleMultiPurposeListener() {

    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, option: Float, isLeft: Int, headerHeight: Int, maxDragHeight: Int) {
        // Only the overshoot above 1 counts, damped to a tenth; e.g. option 1.5 gives 1 + 0.5 ×
        // 0.1 = 1.05 on both axes, while any value up to 1 resets the scale to 1.
        if (option > 1) {
            activity.binding.blurView.scaleX = 1 + (option - 1) * 0.1F
            activity.binding.blurView.scaleY = 1 + (option - 1) * 0.1F
        } else {
            activity.binding.blurView.scaleX = 1F
            activity.binding.blurView.scaleY = 1F
        }
    }
}
