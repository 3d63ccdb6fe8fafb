/*
 * Forwards page selections from the vote manager's ViewPager to updateTabStyle so the tab styling
 * follows the current page; scroll events are ignored.
 */
package app.listener

import androidx.viewpager.widget.ViewPager
import io.solvotec.application.view.activity.VoteManageActivity

class VotePageListener(private val activity: VoteManageActivity) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) { return }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { return }
    override fun onPageSelected(position: Int) {
        activity.updateTabStyle(position)

    }
}
