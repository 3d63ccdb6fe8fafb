/*
 * Pages a ViewPager2 through the activity's fragments list, which supplies both the page count and
 * each page. Every entry must be a Fragment.
 */
package app.listener

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.solvotec.application.view.activity.ResourcesCpuNetActivity

class ResourcesPagerAdapter(
    private val activity: ResourcesCpuNetActivity,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return activity.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return activity.fragments[position] as Fragment
    }
}
