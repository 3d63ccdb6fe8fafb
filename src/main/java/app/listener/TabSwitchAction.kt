package app.listener

import io.solvotec.application.view.activity.ResourcesCpuNetActivity

class TabSwitchAction(
    private val activity: ResourcesCpuNetActivity,
    private val pageIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Switches the pager to pageIndex with smooth scrolling.
        activity.binding.viewPager.setCurrentItem(pageIndex, true)
    }
}
