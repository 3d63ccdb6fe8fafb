/*
 * Drives a search screen that shows hot tags, recent search records and a paged list of search
 * results, with the presenter pushing data back through the IFindSearchView callbacks. onCreate
 * connects views to listener objects that each take this activity, and usually an integer that the
 * listener class interprets. It also attaches one divider decoration to both lists and starts an
 * RxJava load of recent records on the io scheduler, whose results reach the main thread and are
 * handed to the presenter. The results adapter is built over the presenter's own searchResults
 * list, so the presenter changes that list and then calls onDappSearchChanged to redraw it. The
 * view binding is inflated lazily on first access.
 */
package io.solvotec.application.view.activity

import app.biometric.EditorActionHandler
import app.adapter.AdapterHolder
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.ui.binding.TagListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IFindSearchView
import com.soldedex.iso.uicore.widget.ClearEditTextView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.ItemTitleView
import com.soldedex.iso.uicore.widget.tagview.TagContainerLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.decoration.DividerDecoration
import io.solvotec.application.R
import ui.KeyboardLayoutListener
import ui.KeyboardState
import app.listener.ActivityClickListener
import app.listener.MultiClickListener
import app.listener.CompositeCallback
import app.listener.FindSearchTagListener
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.SearchEmptyCallback
import app.listener.SwitchListener
import app.listener.SearchTextWatcher
import app.wallet4.ErrorHandlers
import presenter.InitialActionHandler
import app.wallet4.MultiActionHandler
import app.wallet4.EventRouter
import app.wallet4.SearchPresenter
import app.dispatch3.EventDispatcher
import app.util.ActivityStack

@Route(path = "/main/activity/find/search")
class FindSearchActivity : BaseMvpActivity<IFindSearchView, SearchPresenter>(), IFindSearchView{
    @JvmField
    var searchWords: String? = null
    val recordAdapter by lazy { RecordAdapter() }
    /**
     * Because it is lazy, CoinAdapter's constructor, which calls getPresenter(), first runs when
     * onCreate assigns the adapter, after super.onCreate has returned.
     */
    val coinAdapter by lazy { CoinAdapter() }

    // Binds the layout views, failing on the first one that is missing
    private val activityBinding: TagListBinding by lazy {
        // Inflated without a parent; the root is cast below and becomes the binding's root view.
        val view = layoutInflater.inflate(R.layout.tag_list, null, false)
        // id always holds the ID currently being looked up, so after a failed lookup it still
        // names the missing view for the exception message.
        var id = 2131361988
        // return@missing leaves only this labeled block, skipping the binding construction and
        // falling through to the throw; success returns from the lazy initializer itself.
        run missing@{
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // the missing-view exception.
            val root = view as RelativeLayout
            id = 2131362427
            val searchInput = ViewBindings.findChildViewById<ClearEditTextView>(view, id) ?: return@missing
            id = 2131362647
            // Some views are looked up only to require that they exist; they are not passed to the
            // binding.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362648
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362683
            val sectionTitle = ViewBindings.findChildViewById<ItemTitleView>(view, id) ?: return@missing
            id = 2131362786
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missing
            id = 2131363292
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id) ?: return@missing
            id = 2131363420
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missing
            id = 2131363421
            val secondaryList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missing
            id = 2131363450
            val emptyContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@missing
            id = 2131363869
            val countText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364065
            val resultText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364285
            val dividerView = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
            id = 2131364334
            val filterRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131364335
            val tagContainer = ViewBindings.findChildViewById<TagContainerLayout>(view, id) ?: return@missing
            id = 2131364338
            val tagLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131364349
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@missing
            id = 2131364365
            val actionRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131364370
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missing
            id = 2131364377
            val bottomBar = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missing
            // Only the views captured in vals are passed, in the order the TagListBinding
            // constructor takes them.
            return@lazy TagListBinding(
                root, titleText, searchInput, sectionTitle, refreshLayout, listView,
                secondaryList, emptyContainer, countText, resultText, dividerView, filterRow,
                tagContainer, tagLayout, actionRow, bottomBar
            )
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its
        // package:type/name form.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(
            ContextCompat.getColor(
                this, com.soldedex.iso.dbcore.R.color.white
            )
        )
        // The integer given with the activity is read by the listener class, not in this file; the
        // same number can appear with different listener classes.
        activityBinding.titleText.setOnClickListener(ClickDispatcher(this, 15))
        val builder = DividerDecoration.Builder()
        builder.lineColor = ContextCompat.getColor(
            this, R.color.md_grey_300
        )
        builder.leftMargin = ActivityStack.dpToPx(
            this, 15F
        )
        // Copying leftMargin gives a symmetric 15dp inset on both sides of every divider line.
        builder.rightMargin = builder.leftMargin
        builder.lineHeight = ActivityStack.dpToPx(
            this, 1F
        )
        builder.marginColor = ContextCompat.getColor(
            this, R.color.bg_page
        )
        // One decoration instance is added to both lists, so both show identical dividers.
        val decoration: DividerDecoration = DividerDecoration(builder)
        activityBinding.listView.addItemDecoration(decoration)
        activityBinding.listView.adapter = recordAdapter
        activityBinding.secondaryList.addItemDecoration(decoration)
        activityBinding.secondaryList.adapter = coinAdapter
        // Pull-to-refresh and load-more are ended by the presenter through onRefreshFinish,
        // onLoadMoreFinish and onLoadMoreFinishWithNoMoreData.
        activityBinding.refreshLayout.setOnRefreshListener(EventDispatcher(this, 6))
        activityBinding.refreshLayout.setOnLoadMoreListener(CompositeCallback(this, 0))
        coinAdapter.itemClickListener = SwitchListener(this, 3)
        recordAdapter.itemClickListener = EventRouter(this, 15)
        activityBinding.sectionTitle.setOnNavClickListener(ActivityClickListener(this, 10))
        activityBinding.tagContainer.setOnTagClickListener(FindSearchTagListener(this))
        activityBinding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        // KeyboardLayoutListener is notified on every global layout pass of the decor view and
        // reports keyboard changes to this callback.
        val keyboardCallback = SearchEmptyCallback(this)
        // A layout shrink of more than a sixth of the screen height counts as the keyboard
        KeyboardState.screenHeight = resources.displayMetrics.heightPixels
        // Integer division: a 2400 px tall screen gives a 400 px threshold.
        KeyboardState.thresholdHeight = KeyboardState.screenHeight / 6
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(decorView, keyboardCallback)
        )
        activityBinding.searchInput.setOnEditorActionListener(EditorActionHandler(this, 1))
        activityBinding.bottomBar.setOnClickListener(ActivityClickListener2(this, 10))
        activityBinding.dividerView.setOnClickListener(MultiClickListener(this, 15))
        searchWords = intent.getStringExtra("words")
        val words = searchWords
        // A null, empty or whitespace-only extra leaves the layout's own hint in place.
        if (words != null && !words.isBlank()) {
            activityBinding.searchInput.setHint(words)
        }
        val presenter = getPresenter()
        // Loads the recent search records
        val source = MultiActionHandler.searchRecordsLoader
        // The ReplaySubject buffers every emission, so records produced on the io thread before
        // the main-thread subscriber attaches are still delivered to it.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        val observable = io.reactivex.Observable.create(source)
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        // Subscribing the subject starts the source immediately on an io thread.
        observable.subscribeOn(scheduler).subscribe(subject)
        // Each emission goes to InitialActionHandler with the presenter; errors are printed, while
        // completion and subscription need no action.
        val disposable = subject
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(InitialActionHandler(presenter, 2), ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        // The main-thread subscription is handed to the presenter's addDisposable.
        presenter.addDisposable(disposable)
    }

    override fun onHotTag(tags: ArrayList<String>?) {
        // A null or empty list hides the row (8 is View.GONE, 0 is View.VISIBLE), but it is still
        // passed to setTags first.
        activityBinding.tagContainer.setTags(tags)
        activityBinding.filterRow.setVisibility(
            if (tags.isNullOrEmpty()) 8 else 0
        )
    }

    override fun onLoadMoreFinish() {
        activityBinding.refreshLayout.finishLoadMore()
    }

    override fun onDappSearchChanged() {
        coinAdapter.notifyDataSetChanged()
    }

    /**
     * true puts the footer into its no-more-data state; false clears that state so later scrolls
     * can load again.
     */
    override fun onLoadMoreFinishWithNoMoreData(noMoreData: Boolean) {
        if (noMoreData) {
            activityBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            activityBinding.refreshLayout.setNoMoreData(false)
        }
    }

    override fun onRecentRecords(records: MutableList<DappSearchRecordTable>?) {
        // The unchecked cast only fits the adapter's Any? item type; a null list is passed on as
        // null.
        recordAdapter.setDatas(records as MutableList<Any?>?)
        // The recent searches' heading (with its Clear) is hidden (GONE) when there are no recent
        // records.
        activityBinding.sectionTitle.setVisibility(
            if (records.isNullOrEmpty()) 8 else 0
        )
    }

    override fun onRefreshFinish() {
        activityBinding.refreshLayout.finishRefresh()
    }

    override fun onShowEmptySearchResult(desc: String) {
        // desc goes into countText before the empty container is shown; onDismissEmptySearchResult
        // hides the container but leaves that text.
        activityBinding.countText.setText(desc)
        activityBinding.emptyContainer.setVisibility(View.VISIBLE)
    }

    override fun onDismissEmptySearchResult() {
        activityBinding.emptyContainer.setVisibility(View.GONE)
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    /**
     * Reading this property triggers the lazy inflation on first use.
     */
    override val binding: TagListBinding get() = activityBinding

    /**
     * Starts with no list (null) and receives its items through setDatas in onRecentRecords.
     */
    inner class RecordAdapter : AdapterHolder<Any?, ViewDataBinding>(
        null, 12, R.layout.item_find_recent_search
    ) {

        override fun bindItem(
            viewBinding: ViewDataBinding, position: Int, data: Any?, holder: AdapterHolder.BaseViewHolder,
            itemViewType: Int
        ) {
            // Throws ClassCastException if an item is not a DappSearchRecordTable.
            val `item` = data as DappSearchRecordTable
        }


    }

    /**
     * Shares the presenter's searchResults list instead of copying it, which is why
     * onDappSearchChanged only needs notifyDataSetChanged.
     */
    inner class CoinAdapter : AdapterHolder<Any?, ViewDataBinding>(
        getPresenter().searchResults as MutableList<Any?>,
        11,
        R.layout.item_find_search_item
    ) {

        override fun bindItem(
            viewBinding: ViewDataBinding, position: Int, data: Any?, holder: AdapterHolder.BaseViewHolder,
            itemViewType: Int
        ) {
            // Throws ClassCastException if an item is not a CoinApp.
            val `item` = data as CoinApp
        }


    }

}
