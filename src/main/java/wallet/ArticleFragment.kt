/*
 * Shows a paged list of articles, with a loading footer, a shimmer placeholder and an empty-state
 * message. initView waits one second, then builds a Pager with a page size of 20 over
 * ArticlePagingSource, caches it in the view model's scope and collects it into
 * ArticleFlowCollector. The collector submits each PagingData to the shared adapter and ends a
 * pending pull-to-refresh. initData wires the RecyclerView to the adapter plus a footer whose
 * retry button calls adapter.retry, and its load-state listener toggles the empty message and
 * shimmer. The status bar color is applied when the view is created and again whenever the
 * fragment is shown after being hidden.
 */
package wallet

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tron.BaseVmFragment
import com.soldedex.iso.dbcore.R
import app.wallet5.MultiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.ArticleBean
import com.scwang.smartrefresh.layout.constant.RefreshState
import app.ui.binding.CardItemBinding
import app.ui.binding.LoadingStateBinding2
import app.ui.binding.ShimmerListBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.listener.DispatchClickListener
import util.loadBgImage
import app.wallet4.ApplicationViewModel
import app.wallet4.ArticlePagingSource

@Route(path = "/main/fragment/article")
class ArticleFragment : BaseVmFragment<ApplicationViewModel>() {
    /**
     * Kept as a Lazy so the binding is inflated on first access; the overridden binding property
     * below delegates to it.
     */
    private val bindingLazy = lazy { ShimmerListBinding.inflate(layoutInflater) }

    override val binding: ShimmerListBinding by bindingLazy

    /**
     * One adapter instance is shared by the collector, which submits data to it, and by the
     * load-state listener, which reads its item count.
     */
    val adapter = ArticleAdapter()


    override fun initData() {
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = adapter
        // Replaces the plain adapter with the result of withLoadStateFooter, which appends a
        // footer row that reflects the append load state; its retry button re-runs the failed load
        // through adapter.retry.
        binding.itemList.adapter =
            adapter.withLoadStateFooter(LoadStateFooterAdapter { adapter.retry() })

        binding.refreshLayout.setOnRefreshListener(MultiCallback(this, 1))





        // Runs on every load-state change of the adapter.
        adapter.addLoadStateListener { loadState ->
            val isError = loadState.refresh is LoadState.Error

            val isEmpty = adapter.itemCount == 0
            // The message appears only when there are no rows and the refresh failed; for example,
            // a refresh error while 5 rows are still shown keeps it hidden.
            binding.emptyText.visibility = if (isEmpty && isError) View.VISIBLE else View.GONE


            // The shimmer is only updated while it is still visible, so this listener never shows
            // it again once it has been hidden.
            if (binding.loadingShimmer.visibility == View.VISIBLE) {
                // The shimmer stays only while the list is empty and the refresh is loading; the
                // first non-loading state or the first loaded row hides it.
                val showShimmer = loadState.refresh is LoadState.Loading
                binding.loadingShimmer.visibility =
                    if (isEmpty && showShimmer) View.VISIBLE else View.GONE
            }
        }


    }

    /**
     * Reapplies the status bar color when the fragment is shown again after being hidden, because
     * onViewCreated runs only once per view; it returns early if no activity is attached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            activity.let {
                if (it == null) return
                setStatusBarColor(ContextCompat.getColor(it, R.color.invitation_001), it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            setStatusBarColor(ContextCompat.getColor(it, R.color.invitation_001), it)
        }
    }

    override fun getViewModelClass() = ApplicationViewModel::class.java

    override fun initView() {
        // cachedIn keeps loaded pages in the view model's scope, and collect suspends this
        // coroutine until lifecycleScope is cancelled.
        lifecycleScope.launch {
            delay(1000)
            //界面先进入，再请求数据
            Pager(PagingConfig(20), pagingSourceFactory = { ArticlePagingSource() })
                .flow.cachedIn(viewModel.viewModelScope)
                .collect(ArticleFlowCollector(this@ArticleFragment))
        }
    }

    class ArticleFlowCollector(private val fragment: ArticleFragment) :
        FlowCollector<PagingData<ArticleBean>> {
        /**
         * Called once for each new PagingData generation, such as the one produced after a
         * pull-to-refresh invalidates the source.
         */
        override suspend fun emit(value: PagingData<ArticleBean>) {
            fragment.adapter.submitData(value)
            // The refresh indicator is finished only while the header is refreshing.
            if (fragment.binding.refreshLayout.state == RefreshState.Refreshing) {
                fragment.binding.refreshLayout.finishRefresh()
            }
        }
    }


    /**
     * 文章列表 适配器
     */
    class ArticleAdapter :
        PagingDataAdapter<ArticleBean, ArticleAdapter.ArticleViewHolder>(diffCallback) {
        companion object {
            /**
             * Rows are matched by id, and a matched row is rebound only when one of the seven
             * listed fields differs.
             */
            private val diffCallback = object : DiffUtil.ItemCallback<ArticleBean>() {

                override fun areItemsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean =
                    oldItem.id == newItem.id

                // This also compares description and path, which onBindViewHolder never displays,
                // so a change in either still triggers a rebind.
                override fun areContentsTheSame(
                    oldItem: ArticleBean,
                    newItem: ArticleBean
                ): Boolean = oldItem.id == newItem.id &&
                        oldItem.author == newItem.author &&
                        oldItem.createTime == newItem.createTime &&
                        oldItem.description == newItem.description &&
                        oldItem.imageUrl == newItem.imageUrl &&
                        oldItem.name == newItem.name &&
                        oldItem.path == newItem.path

            }
        }

        /**
         * A null item, such as a placeholder, is skipped, so the row keeps whatever was last bound
         * to it.
         */
        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            getItem(position)?.let { article ->
                val isLast = position == itemCount - 1
                holder.binding.apply {
                    valueText.text = article.name
                    nameText.text = article.author
                    subtitleText.text = article.createTime
                    divider.visibility = if (isLast) View.GONE else View.VISIBLE
                    article.imageUrl.loadBgImage(avatarImage)
                    root.setOnClickListener(DispatchClickListener(article, 27))
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ArticleViewHolder {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches the row itself.
            val binding =
                CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleViewHolder(binding)
        }

        class ArticleViewHolder(val binding: CardItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * 加载更多中
     */
    class LoadStateFooterAdapter(private val retry: () -> Unit) :
        LoadStateAdapter<LoadStateFooterAdapter.FooterViewHolder>() {

        /**
         * While loading, the spinner is shown and animated; in any other state, its animation is
         * stopped and it is hidden. The retry button appears only for an Error state.
         */
        override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
            val isLoading = loadState is LoadState.Loading
            if (isLoading) {
                holder.binding.loadingView.run {
                    // Starting the animation only on the hidden-to-visible change avoids
                    // restarting it when an already-loading footer is rebound.
                    if (this.visibility != View.VISIBLE) {
                        this.visibility = View.VISIBLE
                        (drawable as? Animatable)?.run {
                            start()
                        }
                    }
                }
            } else {
                holder.binding.loadingView.run {
                    (drawable as? Animatable)?.run {
                        if (isRunning) {
                            stop()
                        }
                    }
                    this.visibility = View.GONE
                }
            }
            //如果加载失败就显示提示文字，点击重置
            holder.binding.btnRetry.visibility = if (loadState is LoadState.Error)
                View.VISIBLE
            else
                View.GONE

        }

        /**
         * The retry listener is set once at creation because it does not depend on the bound
         * state.
         */
        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
            FooterViewHolder(
                LoadingStateBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    btnRetry.setOnClickListener {
                        retry.invoke()
                    }
                }
            )

        class FooterViewHolder(val binding: LoadingStateBinding2) :
            RecyclerView.ViewHolder(binding.root)
    }
}
