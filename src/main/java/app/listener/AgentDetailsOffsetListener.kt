/*
 * Stretches the agent details header image while the refresh header is pulled, setting the image
 * height to the activity's base headerHeight plus the current vertical offset on each move.
 */
package app.listener

import android.view.ViewGroup
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import io.solvotec.application.view.activity.AgentDetailsActivity

internal class AgentDetailsOffsetListener(private val activity: AgentDetailsActivity) : SimpleMultiPurposeListener() {
  override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, fraction: Float, verticalOffset: Int, headerHeight: Int, maxDragHeight: Int) {
    val params: ViewGroup.LayoutParams = activity.binding.headerImage.layoutParams
    // Offset 0 restores the base height; for example, a base of 300 with an offset of 120 gives
    // 420.
    params.height = (activity.headerHeight + verticalOffset)
    // Assigning the params back is what makes the view take the new height.
    activity.binding.headerImage.layoutParams = params
  }
}
