/*
 * Shows the dapps of the category passed in the "category" argument as a pull-to-refresh list
 * backed by a DappCategoryPresenter. onViewCreated styles the empty state, adds a ranking header
 * for ranked categories, attaches a divider, the adapter and the listeners, and then starts a
 * refresh. The IDappCategoryView callbacks switch between the empty and content states, end
 * refresh or load-more, and redraw the rows. For ranked categories, onTopThreeRanking fills the
 * header with up to three dapps, and the rows below are numbered from 4 upward. The adapter and
 * the click listeners reach the presenter through the companion getPresenter.
 */
package wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.R
import app.ui.binding.CoinItemBaseBinding
import app.ui.binding.ShareOptionsBinding as ItemDappRankingHeadBinding
import app.ui.binding.DappCategoryListBinding
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FindCategory
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDappCategoryView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import app.tron.BaseMvpFragment
import app.wallet4.DappCategoryPresenter
import app.util.ActivityStack
import app.listener.CompositeCallback
import app.listener.SwitchListener
import app.wallet5.MultiCallback
import app.dialog3.ActionClickListener
import app.ui.decoration.DividerDecoration
import status.StatusLayout
import app.adapter.AdapterHolder
import app.adapter.AdapterHolder.BaseViewHolder

@Route(path = "/main/fragment/app/catecgory")
class DappCategoryFragment : BaseMvpFragment<IDappCategoryView, DappCategoryPresenter>(), IDappCategoryView {

    /**
     * Inflated the first time binding is read, so every later use works on the same view tree.
     */
    private val bindingLazy = lazy { DappCategoryListBinding.inflate(layoutInflater) }

    private val adapterLazy = lazy { CategoryAdapter() }
    private val adapter: CategoryAdapter by adapterLazy

    /**
     * Wraps the binding's recycler view, so its first read also inflates the binding if that has
     * not happened yet.
     */
    private val loadLayoutLazy = lazy { StatusLayout(activity, binding.recyclerView) }
    private val loadLayout by loadLayoutLazy

    override val binding: DappCategoryListBinding get() = bindingLazy.value
    override fun createPresenter(): DappCategoryPresenter {
        return DappCategoryPresenter()
    }

    override fun getCategory(): FindCategory {
        // Throws a NullPointerException when the arguments or their "category" parcel are missing.
        return arguments?.getParcelable<FindCategory>("category")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty state: image, description text and background of the status layout
        val statusLayout = loadLayout
        val backgroundColor = Color.parseColor("#FFFFFF")
        val emptyDrawable = ContextCompat.getDrawable(requireContext(), 2131232013)
        val emptyText = getString(com.soldedex.iso.dbcore.R.string.wallet_find_empty_dapp_desc)
        val emptyView = statusLayout.emptyView
        // The empty state is styled only if the status layout provides an empty view, and its
        // image is set only when the drawable resolves.
        if (emptyView != null) {
            if (emptyDrawable != null) {
                emptyView.findViewById<ImageView>(2131362637).setImageDrawable(emptyDrawable)
            }
            emptyView.findViewById<TextView>(2131363874).text = emptyText
            emptyView.setBackgroundColor(backgroundColor)
        }

        val category = getPresenter(this).category

        // Only ranked categories get the header. Its binding is stored in the root view's tag so
        // that onTopThreeRanking can fill it later without inflating it again.
        if (category?.isRank == true) {
            val binding = ItemDappRankingHeadBinding.inflate(LayoutInflater.from(activity), null, false)
            // The header spans the full width and has a fixed height of 149 dp.
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ActivityStack.dp2px(activity, 149f)
            )
            binding.root.layoutParams = params
            binding.root.tag = binding
            adapter.addHeaderView(binding.root)
            adapter.notifyItemChanged(0)
        }

        val itemDecoration = DividerDecoration(DividerDecoration.Builder().apply {
            lineColor = ContextCompat.getColor(requireContext(), 2131099773)
            viewId = R.id.dont_remind
            leftMargin = ActivityStack.dp2px(activity, 15f)
            lineHeight = ActivityStack.dp2px(activity, 1f)
            positions = intArrayOf(-1)
            rightMargin = ActivityStack.dp2px(activity, 15f)
            marginColor = ContextCompat.getColor(requireContext(), 2131099702)
        })
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.recyclerView.adapter = adapter

        // The listeners are attached before autoRefresh so that the refresh it starts has a
        // handler.
        adapter.itemClickListener = CompositeCallback(this, 8)
        binding.refreshLayout.setOnRefreshListener(SwitchListener(this, 13))
        binding.refreshLayout.setOnLoadMoreListener(MultiCallback(this, 2))
        binding.refreshLayout.autoRefresh() //进入就刷新
    }

    override fun onEmptyView() {
        loadLayout.showEmpty()
    }

    override fun onDataView() {
        loadLayout.showContent()
    }

    override fun onFailView() = Unit

    override fun onDappsChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onRefreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun onTopThreeRanking(dapps: List<CoinApp>) {
        // When there is no header (a non-ranked category), the call returns without doing
        // anything. The cast depends on the tag set in onViewCreated.
        val header = adapter.headerView ?: return
        val tagBinding = header.tag as ItemDappRankingHeadBinding
        // Only indices 0 to 2 are used. With fewer dapps, the unused slots keep their earlier
        // content. Each slot gets a logo loaded with Glide and a name, and the third slot's click
        // goes through DappClickListener.
        dapps.forEachIndexed { index, coinApp ->
            when (index) {
                0 -> {
                    com.bumptech.glide.Glide.with(this).load(coinApp.logo).into(tagBinding.iconOne)
                    tagBinding.textOne.text = coinApp.appName
                    tagBinding.containerOne.setOnClickListener(ActionClickListener(this, coinApp, 22))
                }

                1 -> {
                    com.bumptech.glide.Glide.with(this).load(coinApp.logo).into(tagBinding.iconTwo)
                    tagBinding.textTwo.text = coinApp.appName
                    tagBinding.containerTwo.setOnClickListener(ClickActionDispatcher(this, coinApp, 21))
                }

                2 -> {
                    com.bumptech.glide.Glide.with(this).load(coinApp.logo).into(tagBinding.iconThree)
                    tagBinding.textThree.text = coinApp.appName
                    tagBinding.containerThree.setOnClickListener(DappClickListener(this, coinApp, 0))
                }

            }

        }
    }

    override fun onLoadMoreFinishWithNoMoreData() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onLoadMoreFinish() {
        binding.refreshLayout.finishLoadMore()
    }

    companion object {
        @JvmStatic
        fun getPresenter(fragment: DappCategoryFragment): DappCategoryPresenter =
            fragment.getPresenter() as DappCategoryPresenter
    }

    /**
     * Constructed on the first access of adapter, so the presenter must already exist at that
     * point. The rows come from the presenter's dapps.
     */
    inner class CategoryAdapter : AdapterHolder<CoinApp, ViewDataBinding>(getPresenter(this@DappCategoryFragment).dapps, 5, 2131558785) {

        override fun bindItem(binding: ViewDataBinding, position: Int, coinApp: CoinApp, holder: BaseViewHolder, type: Int) {
            val itemBinding = binding as CoinItemBaseBinding
            // The arrow image opens the dapp through DappClickListener.
            itemBinding.arrowImage.setOnClickListener(DappClickListener(this@DappCategoryFragment, coinApp, 1))
            val category = getPresenter(this@DappCategoryFragment).category
            // Ranked rows are numbered after the three header places: position 0 shows 4 and
            // position 5 shows 9.
            if (category != null && category.isRank) {
                itemBinding.changeText.text = (position + 4).toString()
                itemBinding.changeText.visibility = View.VISIBLE
            } else {
                itemBinding.changeText.visibility = View.GONE
            }
        }
    }
}
