package app.listener

import io.solvotec.application.view.activity.ApplyAgentActivity
import scroll.OnPageScrollListener

class ApplyAgentPageListener(
    private val activity: ApplyAgentActivity,
) : OnPageScrollListener() {

    /**
     * Scale grows by 10% per unit above 1, so option 1.5 gives 1.05. At or below 1 the view stays
     * at normal size.
     */
    override fun onPageScrolled(option: Float, isLeft: Int) {
        if (option > 1) {
            activity.binding.scaleView.scaleX = 1 + (option - 1) * 0.1F
            activity.binding.scaleView.scaleY = 1 + (option - 1) * 0.1F
        } else {
            activity.binding.scaleView.scaleX = 1F
            activity.binding.scaleView.scaleY = 1F
        }
    }
}
