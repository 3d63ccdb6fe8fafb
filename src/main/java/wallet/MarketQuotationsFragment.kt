/*
 * Market quotations screen that binds its views by id and shows a tab pager with one page. It
 * keeps ticker data fresh by setting the view model's keyword to "getTicker". That happens at
 * start, on throttled emissions of an Rx subject, and every 5 seconds by a coroutine poll. The
 * poll starts when the market socket reports closed and stops when it reports connected. Hide,
 * show, pause and resume changes are tracked in the hidden flag and passed to viewModel.publish.
 * View model results go to the event bus and to TickerTabsObserver.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.activity.BaseFragment
import app.language.getAppLanguage
import app.comparator.TickerStompClient
import app.router.Router
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.tron.BaseVmFragment
import app.ui.binding.MainPageBinding3
import app.util2.CoreUtils
import app.wallet.AddressViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/main/fragment/market/quotations")
class MarketQuotationsFragment : BaseVmFragment<AddressViewModel>() {
    /**
     * Polling coroutine, created only after the first socket-closed event, so every use is guarded
     * by isInitialized.
     */
    lateinit var job: Job
    /**
     * Last visibility state published to the view model; true while hidden by a fragment
     * transaction or while paused.
     */
    var hidden = false
    /**
     * Inflated once on first access, so every later binding call returns the same views.
     */
    override val binding by lazy {
        val view = layoutInflater.inflate(2131558724, null, false)
        // id always holds the id of the view being looked up, so a failed lookup reports the first
        // missing view.
        var id = 2131361918
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361918)
        if (appBar != null) {
            id = 2131362038
            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362038)
            if (titleText != null) {
                id = 2131362786
                val menuIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362786)
                if (menuIcon != null) {
                    id = 2131362810
                    // This view must exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362810) != null) {
                        id = 2131362980
                        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362980)
                        if (contentLayout != null) {
                            id = 2131363561
                            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131363561)
                            if (tabLayout != null) {
                                id = 2131364290
                                val flipper = ViewBindings.findChildViewById<ViewFlipper>(view, 2131364290)
                                if (flipper != null) {
                                    id = 2131364404
                                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131364404)
                                    if (pager != null) {
                                        // Reached only when every lookup succeeded; the root is
                                        // cast to CoordinatorLayout.
                                        return@lazy MainPageBinding3(
                                            view as CoordinatorLayout, appBar, titleText, menuIcon,
                                            contentLayout, tabLayout, flipper, pager
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the tab layout lookup fails, id still holds its id and the exception
        // names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun getViewModelClass(): Class<AddressViewModel> {
        return AddressViewModel::class.java
    }


    /**
     * Requests a ticker at once, then again whenever resultSubject emits, and connects the ticker
     * socket.
     */
    override fun initView() {
        val model = viewModel
        model.keyword.value = "getTicker"
        val tickerTrigger = model.resultSubject
        val unit = TimeUnit.SECONDS
        Objects.requireNonNull(tickerTrigger)
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // throttleFirst keeps only the first emission in each 1-second window: emissions at 0, 0.3
        // and 1.2 s trigger requests at 0 and 1.2 s. The subscription is handed to the view model
        // through addDisposable.
        model.addDisposable(
            tickerTrigger.throttleFirst(1, unit, scheduler).subscribe(
                { model.keyword.value = "getTicker" },
                { it.printStackTrace() },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )
        // With no network, no socket connection is attempted here, so only the other request paths
        // set the keyword.
        if (CoreUtils.isNetworkConnected(model.getApplication<Application>())) {
            TickerStompClient.connect()
        }
    }

    /**
     * titles gives tab text by pager position, so it needs one entry per page or titles[position]
     * throws.
     */
    var titles = arrayListOf<String>()
    var fragments = arrayListOf<BaseFragment>()
    override fun initData() {

    }

    /**
     * On show, the white status bar is restored and address data reloads; the flag is stored and
     * published on both hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            this.activity?.let {
                setStatusBarColor(ContextCompat.getColor(it, R.color.color_FFFFFF), it)
            }
            viewModel.addressKeyword.value = "load"
        }
        this.hidden = hidden
        viewModel.publish(this.hidden)
    }

    /**
     * Publishes only while the fragment is not hidden, so a hidden fragment does not publish
     * hidden twice.
     */
    override fun onPause() {
        super.onPause()
        if (!this.isHidden) {
            hidden = true
            viewModel.publish(hidden)
        }
    }

    /**
     * Undoes only a pause-set flag: a fragment still hidden by a transaction stays hidden after
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (!this.isHidden && hidden) {
            hidden = false
            viewModel.publish(hidden)
        }
    }

    /**
     * Default matches the "type" argument given to the single page.
     */
    var currentType = "RECOMMEND"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.activity?.let {
            setStatusBarColor(ContextCompat.getColor(it, R.color.color_FFFFFF), it)
        }

        // Both lists are rebuilt on each view creation, so a recreated view does not pile up
        // duplicate titles or pages.
        titles = arrayListOf()
        titles.add(getString(com.soldedex.iso.dbcore.R.string.quotation_optional))

        fragments.clear()
        fragments += QuotationOptionalFragment().apply {
            arguments = Bundle().apply {
                putString("type", "RECOMMEND")
            }
        }

        adapter = ArticlePagerAdapter(this)
        binding.pager.adapter = adapter
        // The mediator is attached after the adapter is set, taking each tab's text from titles.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab layout's first child holds the tab views, indexed by tab position.
                val tabsCount = binding.tabLayout.getChildAt(0) as ViewGroup
                val tabsChild: View = tabsCount.getChildAt(tab.position)
                tabsChild.run {
                    // Converts 20 dp to pixels: at density 3 this is 60 px. onTabUnselected is
                    // empty, so a tab keeps this padding after it loses selection.
                    val padding = (20 * resources.displayMetrics.density).toInt()
                    setPadding(padding, 0, padding, 0)
                    binding.tabLayout.requestLayout()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        // The menu icon opens search; the title text opens the browser screen with a "url" extra.
        binding.menuIcon.setOnClickListener {
            Router.getInstance()
                .build("/main/activity/quotation/search/container")
                .navigation()
        }
        binding.titleText.setOnClickListener {
            Router.getInstance()
                .build("/main/activity/dapp/browser")
                .withString("url", "https://www.justswap.link")
                .navigation()
        }

        // Loads address data now and again on each "refreshQuotation" event, observed with the
        // view lifecycle so it stops with the view.
        viewModel.addressKeyword.value = "load"
        LiveEventBus
            .get("refreshQuotation", String::class.java)
            .observe(this.viewLifecycleOwner, Observer {
                viewModel.addressKeyword.value = "load"
            })

        val locale = getAppLanguage(activity)
        val language = locale.language
        // The content layout shows only when the language code contains "zh": "zh" shows it, "en"
        // hides it.
        val isChinese = language.contains("zh")
        binding.contentLayout.isVisible = if (isChinese) {
            true
        } else {
            false
        }

        // The app bar gets 4 dp of elevation when the vertical offset equals INITIAL_VALUE, and 0
        // at any other offset.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == INITIAL_VALUE) {
                appBarLayout.elevation = 4 * appBarLayout.resources.displayMetrics.density
                return@OnOffsetChangedListener
            }
            appBarLayout.elevation = 0f
        })

        LiveEventBus
            .get("MarketWebSocketClosed", Boolean::class.java)
            .observe(this.viewLifecycleOwner, Observer {
                // Cancelling first stops repeated close events from starting parallel loops; the
                // loop runs in the fragment's lifecycleScope until it is cancelled.
                if (::job.isInitialized) job.cancel()
                job = lifecycleScope.launch {
                    while (isActive) {
                        viewModel.keyword.value = "getTicker"
                        delay(5000)
                    }
                }
            })

        LiveEventBus
            .get("MarketWebSocketConnected", Boolean::class.java)
            .observe(this.viewLifecycleOwner, Observer {
                // A connected event stops the poll if one is running; before any poll has started
                // it does nothing.
                if (::job.isInitialized) {
                    job.run {
                        if (this.isActive) {
                            cancel()
                        }
                    }
                }
            })

        // Each address result is posted as "classificationList" and passed to TickerTabsObserver
        // with 1; cached results use 0.
        viewModel.addressResult.observe(this.viewLifecycleOwner, Observer {
            LiveEventBus
                .get<Any?>("classificationList").post(it.data)
            TickerTabsObserver(this, 1).onChanged(it)
        })

        viewModel.cachedResult.observe(this.viewLifecycleOwner, Observer {
            TickerTabsObserver(this, 0).onChanged(it)
        })
    }

    /**
     * Assigned in onViewCreated before the pager uses it.
     */
    lateinit var adapter: ArticlePagerAdapter


    companion object {
        /**
         * Compared with the app bar's vertical offset to choose its elevation.
         */
        const val INITIAL_VALUE = 0
    }
}
