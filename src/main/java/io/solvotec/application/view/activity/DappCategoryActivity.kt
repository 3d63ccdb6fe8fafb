/*
 * Builds a tabbed pager with one category page for each category passed in the launching intent,
 * then opens the tab at the position given in the intent. The lazy binding inflates the layout,
 * checks that the needed child views exist, and wraps them in a TabPagerBinding3. onCreate reads
 * the extras, creates one DappCategoryFragment per category through the router, and takes each tab
 * title from that category's name. It then connects the adapter, the tab layout and the pager.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.activity.BaseActivity2
import app.adapter.TabPagerAdapter
import app.listener.MultiClickListener
import app.router.Router
import app.ui.binding.TabPagerBinding3
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.FindCategory
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.xtablayout.XTabLayout
import io.solvotec.application.R
import wallet.DappCategoryFragment

@Route(path = "/main/activity/dapp/category")
class DappCategoryActivity : BaseActivity2() {

    private lateinit var dappFragments: Array<DappCategoryFragment?>
    private lateinit var dappTitles: Array<String>
    override val binding: TabPagerBinding3 by lazy {
        // The view is inflated without a parent, so it becomes the activity's root and must be a
        // LinearLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_dapp_category, null, false)
        // Every required child view has to be present in the inflated layout
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val tabLayout = required<XTabLayout>(R.id.tabLayout)
        // The toolbar and title are only checked for presence and are not kept in the binding.
        required<Toolbar>(R.id.toolbar)
        val iconView = required<AppCompatImageView>(R.id.iconView)
        required<FontTextView>(R.id.titleText)
        val viewPager = required<ViewPager>(R.id.viewPager)
        TabPagerBinding3(view as LinearLayout, tabLayout, iconView, viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        val categoryList: List<FindCategory> =
            intent.getParcelableArrayListExtra<FindCategory>("categorys") ?: emptyList<FindCategory>()
        val position = intent.getIntExtra("position", DEFAULT_POSITION)
        binding.iconView.setOnClickListener(MultiClickListener(this, 9))
        // The list needs at least one category, because the first entry is read here without a
        // check.
        categoryList[0].setIsRank(false)
        // Both arrays have the category list's length, so fragment and title share an index:
        // category 2 gives page 2 and tab title 2.
        dappFragments = arrayOfNulls(categoryList.size)
        dappTitles = Array(categoryList.size) { _ -> "" }
        categoryList.forEachIndexed { index, category ->
            dappFragments[index] =
                Router.getInstance().build("/main/fragment/app/catecgory")
                    .withParcelable("category", category).navigation() as DappCategoryFragment
            dappTitles[index] = category.categoryName
        }
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, dappFragments, dappTitles)
        // Setting the limit to the page count keeps every category page alive, so switching tabs
        // does not recreate fragments.
        binding.viewPager.offscreenPageLimit = dappFragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Select the start tab only after the tab layout is linked, so the tab and page selection
        // stay in step.
        binding.viewPager.currentItem = position
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
