/*
 * Forwards ViewPager page selections to the activity so it can restyle its tabs for the selected
 * position; scroll and scroll-state callbacks do nothing.
 */
package app.iost.cpunet

import androidx.viewpager.widget.ViewPager
import io.solvotec.application.view.iost.activity.ResourcesCpuNetActivity

class ResourcesPageChangeListener(private val activity: ResourcesCpuNetActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.updateTabStyle(position)
    }

}
