package app.listener

import io.solvotec.application.view.activity.ResourcesCpuNetActivity

class TabSwitchAction(
    private val activity: ResourcesCpuNetActivity,
    private val pageIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Switches d to pageIndex with smooth scrolling.
        activity.binding.d.setCurrentItem(pageIndex, true)
    }
}
