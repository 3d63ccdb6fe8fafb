package app.listener

import android.view.ViewGroup
import app.widget.OnPageScrollListener
import io.solvotec.application.view.activity.AgentDetailsActivity

internal class AgentDetailsOffsetListener(private val activity: AgentDetailsActivity) : OnPageScrollListener() {
  override fun onOffsetChanged(fraction: Float, verticalOffset: Int) {
    val params: ViewGroup.LayoutParams = activity.binding.headerLayout.layoutParams
    // The header follows the scroll: with headerHeight 300 and an offset of -120, it becomes 180.
    params.height = (activity.headerHeight + verticalOffset)
    activity.binding.headerLayout.layoutParams = params
  }
}
