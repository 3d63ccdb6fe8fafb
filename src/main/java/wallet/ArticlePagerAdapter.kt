/*
 * Serves a ViewPager2 the host MarketQuotationsFragment's fragments list, one page per entry, in
 * list order.
 */
package wallet

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ArticlePagerAdapter(private val pageHost: MarketQuotationsFragment) :
    FragmentStateAdapter(pageHost) {

    override fun createFragment(position: Int): Fragment {
        return pageHost.fragments[position]
    }

    override fun getItemCount(): Int {
        return pageHost.fragments.size
    }
}
