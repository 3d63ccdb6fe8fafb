package io.solvotec.application.view.activity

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
import app.listener.ClickDispatcher2
import app.listener.ClickHandler
import app.listener.ViewClickHandler
import app.listener.VotePageListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.R

/**
 * EOS 投票管理页 (route the DApp links "vote/eos" open): two tabs, the producer vote list
 * (/main/activity/node/vote/list) and the proxy vote (/main/activity/agent/vote), in one pager; the extra "page" picks the first shown.
 */
@Route(path = "/main/activity/vote/Manage")
class VoteManageActivity : BaseActivity2() {

    class Binding(
        private val rootView: View,
        @JvmField val backButton: View,
        @JvmField val firstText: TextView,
        @JvmField val secondText: TextView,
        @JvmField val viewPager: ViewPager
    ) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_vote_manage, null, false)
                return Binding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.firstText),
                    root.findViewById(R.id.secondText), root.findViewById(R.id.viewPager))
            }
        }
    }

    override val binding: Binding by lazy { Binding.inflate(layoutInflater) }

    private val pages = listOf("/main/activity/node/vote/list", "/main/activity/agent/vote")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.backButton.setOnClickListener(ClickHandler(this, 18))
        binding.firstText.setOnClickListener(ClickDispatcher2(this, 9))
        binding.secondText.setOnClickListener(ViewClickHandler(this, 12))
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment =
                ARouter.getInstance().build(pages[position]).navigation() as Fragment
        }
        binding.viewPager.currentItem = intent.getIntExtra("page", 0) // the tab a caller asks for (the producers' by default)
        binding.viewPager.addOnPageChangeListener(VotePageListener(this))
        updateTabStyle(binding.viewPager.currentItem)
    }

    /** The results of the screens that the pages start (the vote's confirmation, 34) go to the pages. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /** Marks the tab title at [position] as the selected one. */
    fun updateTabStyle(position: Int) {
        listOf(binding.firstText, binding.secondText).forEachIndexed { index, tab ->
            tab.isSelected = index == position
            tab.alpha = if (index == position) 1f else 0.5f
        }
    }
}
