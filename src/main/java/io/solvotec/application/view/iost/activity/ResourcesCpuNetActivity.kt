package io.solvotec.application.view.iost.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.activity.BaseActivity2
import app.iost.cpunet.CpuNetManageFragment
import app.iost.cpunet.RamManageFragment
import app.iost.cpunet.ResourcesPageChangeListener
import app.listener.ViewClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import router.Router
import wallet.ClickDispatcher
import wallet.DispatchClickListener

/**
 * IOST 资源管理 (route the DApp links "resources/iost" open): the gas pledge page
 * (/main/activity/iost/cpu/net/manage) and the RAM page (/main/activity/iost/ram/manage) in one pager under two tab titles.
 */
@Route(path = "/main/activity/iost/resources/cpu/net")
class ResourcesCpuNetActivity : BaseActivity2() {

    class Binding(
        private val rootView: View,
        @JvmField val backButton: View,
        @JvmField val gasTab: TextView,
        @JvmField val ramTab: TextView,
        @JvmField val viewPager: ViewPager
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override val binding: Binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_iost_resources, null, false)
        Binding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.gasTab),
            root.findViewById(R.id.ramTab), root.findViewById(R.id.viewPager))
    }

    private lateinit var cpuNetFragment: CpuNetManageFragment
    private lateinit var ramFragment: RamManageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        cpuNetFragment = supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:0") as? CpuNetManageFragment
            ?: Router.getInstance().build("/main/activity/iost/cpu/net/manage").navigation() as CpuNetManageFragment
        ramFragment = supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:1") as? RamManageFragment
            ?: Router.getInstance().build("/main/activity/iost/ram/manage").navigation() as RamManageFragment
        val fragments = listOf<Fragment>(cpuNetFragment, ramFragment)
        binding.backButton.setOnClickListener(ViewClickHandler(this, 28))
        binding.gasTab.setOnClickListener(DispatchClickListener(this, 5))
        binding.ramTab.setOnClickListener(ClickDispatcher(this, 4))
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(ResourcesPageChangeListener(this))
        updateTabStyle(0)
    }

    /** Marks the tab title at [position] as the selected one. */
    fun updateTabStyle(position: Int) {
        listOf(binding.gasTab, binding.ramTab).forEachIndexed { index, tab ->
            tab.isSelected = index == position
            tab.alpha = if (index == position) 1f else 0.5f
        }
    }

    /** The pages' address-book picks (gas 34, 17, 82; RAM 35, 18, 83) come back to this screen: each goes to its page. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            34, 17, 82 -> cpuNetFragment.onActivityResult(requestCode, resultCode, data)
            35, 18, 83 -> ramFragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
