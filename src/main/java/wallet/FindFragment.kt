/*
 * Runs the find page: it attaches observers to the view model's LiveData, starts the data load,
 * and registers a network callback that receives the view model. It wires three RecyclerViews to
 * their adapters, and two tab labels switch between the two horizontal lists. A popup can be shown
 * above a tapped item to change whether that item is collected. initView stores the network
 * callback in networkCallback and onDestroyView unregisters it. popupWindow is built on the first
 * showCollectPopup call and then reused.
 */
package wallet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.tron.BaseVmFragment
import app.util.AppUtils
import app.util.ActivityStack
import app.market.BannerImageAdapter
import app.wallet4.FindViewModel
import app.wallet4.NetworkAvailabilityCallback
import app.ui.binding.DividerBinding
import app.ui.binding.HomePageBinding2
import app.listener.ViewClickHandler
import app.listener.CompositeCallback
import app.dialog3.ActionClickListener
import app.dispatch3.EventDispatcher
import app.adapter.AdapterHolder
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import app.popup.CollectPopup
import ui.GridItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.FindDocument
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.youth.banner.indicator.CircleIndicator

@Route(path = "/main/fragment/find")
class FindFragment : BaseVmFragment<FindViewModel>() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerAdapter: BannerImageAdapter

    /**
     * Backs topList; recommendAdapter is a second instance of the same class for contentList, so
     * each list keeps its own items.
     */
    val dAppAdapter by lazy { DAppAdapter() }

    val documentAdapter by lazy { DocumentAdapter() }

    val recommendAdapter by lazy { DAppAdapter() }

    /**
     * Inflated once with no parent on first access; every later access returns the same binding
     * and view tree.
     */
    override val binding by lazy { HomePageBinding2.inflate(layoutInflater, null, false) }

    /**
     * Null until the first showCollectPopup call, which builds it; later calls rebind and reuse
     * it.
     */
    var popupWindow: CollectPopup? = null

    /**
     * Holds the exact instance passed to registerNetworkCallback, because unregistering needs that
     * same object; null when nothing is registered.
     */
    private var networkCallback: NetworkAvailabilityCallback? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun getViewModelClass(): Class<FindViewModel> = FindViewModel::class.java

    override fun initData() {

    }


    override fun initView() {

        // Each observer is tied to viewLifecycleOwner, so it stops getting updates once the view
        // is destroyed.
        viewModel.banners.observe(viewLifecycleOwner, wallet.DispatchingObserver(this, 1))
        viewModel.dappPairs.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.documents.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.loadTime.observe(viewLifecycleOwner, com.soldedex.iso.plugin.base.presenter.SwitchObserver(this, 22))
        viewModel.dappList.observe(viewLifecycleOwner, DispatchingObserver(viewModel, 26))
        viewModel.coinApp.observe(viewLifecycleOwner, wallet.DispatchingObserver(this, 0))
        viewModel.helpLink.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))

        viewModel.loadFindData()
        val getSystemAvailableLiveData =
            AppUtils.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A request with several transport types matches a network that has any one of them, here
        // Wi-Fi, cellular or Ethernet.
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        val callback = NetworkAvailabilityCallback(viewModel)
        getSystemAvailableLiveData.registerNetworkCallback(builder.build(), callback)
        networkCallback = callback
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onViewCreated sets the status bar colour once per view, so it is set again here when a
        // hidden fragment is shown again.
        if (!hidden) {
            activity?.also { setStatusBarColor(ContextCompat.getColor(it, R.color.primary_color),it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also { setStatusBarColor(ContextCompat.getColor(it, R.color.primary_color),it) }
        // The same DAppListener type also serves as the click listener for recommendAdapter items.
        binding.refreshLayout.setOnRefreshListener(DAppListener(this))
        binding.headerLayout.setOnClickListener(ClickHandler.accountSearchOpen)
        binding.avatarView.setOnClickListener(NavigationClickListener.OPEN_DAPP_API_DOCS)
        binding.countText.setOnClickListener(ScreenshotClickListener(this, 1))
        binding.moreText.setOnClickListener(ViewClickHandler(this, 25))

        binding.tabsLayout.setOnClickListener(app.dialog.ClickHandler(this, 10))

        bannerAdapter = BannerImageAdapter(ArrayList())
        binding.bannerView.setAdapter(bannerAdapter)
        binding.bannerView.setIndicator(CircleIndicator(activity))
        binding.bannerView.setOnBannerListener(app.listener.SwitchListener(viewModel, 14))

        // Makes contentList settle on the nearest item when a horizontal fling ends.
        LinearSnapHelper().attachToRecyclerView(binding.contentList)

        binding.titleText.setOnClickListener(ScreenshotClickListener(this, 0))

        binding.contentList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.contentList.adapter = recommendAdapter
        recommendAdapter.itemClickListener = DAppListener(this)
        recommendAdapter.itemLongClickListener = DAppSearchCallbacks(this)
        // Spacing between items is 15sp converted to pixels for the current display.
        binding.contentList.addItemDecoration(
            GridItemDecoration(
                requireContext(),
                AppUtils.spToPx(requireContext(), 15f)
            )
        )
        binding.contentList.isFocusable = false

        binding.topList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.topList.adapter = dAppAdapter
        dAppAdapter.itemClickListener = EventDispatcher(this, 19)
        dAppAdapter.itemLongClickListener = CompositeCallback(this, 9)
        binding.topList.addItemDecoration(
            GridItemDecoration(
                requireContext(),
                AppUtils.spToPx(requireContext(), 15f)
            )
        )
        binding.topList.isFocusable = false

        // Documents are laid out two per row.
        binding.bottomList.layoutManager = GridLayoutManager(context, 2)
        binding.bottomList.adapter = documentAdapter
        documentAdapter.itemClickListener = DAppSearchCallbacks(this)
        binding.bottomList.isFocusable = false
    }

    override fun onDestroyView() {
        networkCallback?.let {
            (AppUtils.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroyView()
    }

    /**
     * The selected label gets the larger size (15sp against 13.5sp), black and bold, and the other
     * gets grey and plain. selectSecondTab mirrors every line here, so change both together.
     */
    fun selectFirstTab() {
        // Shows topList with the search icon. selectSecondTab shows contentList with the refresh
        // icon instead.
        binding.contentList.visibility = View.GONE
        binding.topList.visibility = View.VISIBLE

        binding.countText.textSize = 13.5f
        binding.moreText.textSize = 15f
        binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_777))
        binding.moreText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        binding.countText.paint.isFakeBoldText = false
        binding.moreText.paint.isFakeBoldText = true
        binding.refreshIcon.visibility = View.GONE
        binding.searchIcon.visibility = View.VISIBLE
    }

    /**
     * Exact inverse of selectFirstTab: contentList and the refresh icon become visible, and the
     * label styles are swapped.
     */
    fun selectSecondTab() {
        binding.contentList.visibility = View.VISIBLE
        binding.topList.visibility = View.GONE

        binding.countText.textSize = 15f
        binding.moreText.textSize = 13.5f
        binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        binding.moreText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_777))
        binding.countText.paint.isFakeBoldText = true
        binding.moreText.paint.isFakeBoldText = false
        binding.refreshIcon.visibility = View.VISIBLE
        binding.searchIcon.visibility = View.GONE
    }

    /**
     * Each call rebinds the shared popup to dApp, fits its layout to the collect state and mode,
     * measures it, and shows it above view. When dApp is collected and mode is not 1, only the
     * title is shown.
     */
    fun showCollectPopup(dApp: DAppDetailTable, view: View, mode: Int) {
        if (popupWindow == null) {

            val popupBinding = DividerBinding.inflate(
                LayoutInflater.from(context), null, false
            );

            // Storing the binding as the root's tag lets later calls get it back from the content
            // view without inflating it again.
            popupBinding.root.tag = popupBinding
            var popupWindow1 = CollectPopup(context)
            popupWindow1.contentRoot = popupBinding.root
            popupWindow1.animationStyle = 0
            popupWindow1.focusable = true
            popupWindow1.createWindow()
            popupWindow = popupWindow1
        }

        // If the content view has no DividerBinding tag, customView1 is null and nothing is shown.
        val customView1 = popupWindow?.let {
            it.getContentView()?.tag as? DividerBinding
        }
        if (customView1 != null) {
            val dAppDetail = dApp
            // The title reads as the un-collect action for a collected item and as the collect
            // action otherwise.
            customView1.titleText.text = getString(if (dAppDetail.isCollection) R.string.wallet_find_discollect else R.string.wallet_find_collect)
            customView1.titleText.setOnClickListener(ActionClickListener(this, dApp, 23))
            customView1.subtitleText.setOnClickListener(ClickActionDispatcher(this, dApp, 22))

            val params1 =
                customView1.titleText.getLayoutParams() as LinearLayout.LayoutParams

            // Example: collected with mode 0 hides the subtitle and divider and clears the title's
            // margin. Uncollected, or mode 1, shows both and gives the title a 10dp start margin.
            if (dAppDetail.isCollection && mode != 1) {
                customView1.subtitleText.visibility = View.GONE
                customView1.topDivider.visibility = View.GONE
                params1.setMargins(0, 0, 0, 0)
                customView1.titleText.setLayoutParams(params1)
            } else {
                customView1.subtitleText.visibility = View.VISIBLE
                customView1.topDivider.visibility = View.VISIBLE
                params1.setMargins(
                    ActivityStack.dpToPx(requireContext(), 10f),
                    0,
                    0,
                    0
                )
                customView1.titleText.setLayoutParams(params1)
            }

            // A measure spec of 0 is UNSPECIFIED with size 0, so the measured size is the
            // content's natural size before it is shown.
            customView1.rootLayout.measure(0, 0)
            val screenWidthPixels = context!!.resources.displayMetrics.widthPixels
            val popupWidth = customView1.rootLayout.measuredWidth
            val popupHeight = customView1.rootLayout.measuredHeight
            // Measured from the anchor's left edge, so it is in the parent's coordinates.
            val anchorCenterX = view.left + view.measuredWidth / 2
            // Keep the popup inside the screen horizontally
            val leftPosX = if (anchorCenterX < (popupWidth / 2)) 0 else {
                // Example with a 1080px screen and a 300px popup: anchor centre 100 gives 0,
                // centre 1000 gives 780 because 80 < 150, and centre 500 gives 350.
                if (screenWidthPixels - anchorCenterX < (popupWidth / 2)) screenWidthPixels - popupWidth else {
                    view.left + view.measuredWidth / 2 - (popupWidth / 2)
                }
            }
            // Places the bottom divider under the anchor's centre. For example, centre 100,
            // leftPosX 0 and a 20px divider give x = 90.
            customView1.bottomDivider.x =
                (view.left + view.measuredWidth / 2 - leftPosX - customView1.bottomDivider.measuredWidth / 2).toFloat()
            // showAsDropDown places the popup below the anchor, so moving it up by the anchor
            // height plus the popup height puts it above. For example, 100 + 200 gives -300.
            val yOff = -(view.measuredHeight + popupHeight)
            // Centres the popup over the anchor relative to its left edge. For example, a 200px
            // anchor and a 300px popup give -50.
            val xOff = view.measuredWidth / 2 - popupWidth / 2

            popupWindow?.let {
                if (it.atLocation) {
                    it.atLocation = false
                }
                // Rebuilds the window if it has been cleared since the popup was created.
                if (it.window == null) {
                    it.createWindow()
                }
                it.anchorView = view
                it.offsetX = xOff
                it.offsetY = yOff
                if (it.remeasureOnLayout) {
                    it.registerLayoutListener()
                }
                it.window!!.showAsDropDown(view, it.offsetX, it.offsetY)
            }
        }
    }

    /**
     * bindItem is empty, so this subclass adds no per-item binding of its own on top of
     * AdapterHolder.
     */
    inner class DAppAdapter : AdapterHolder<DAppDetailTable, ViewDataBinding>(null, 3, 2131558807) {

        override fun bindItem(
            binding: ViewDataBinding?,
            position: Int,
            dapp: DAppDetailTable,
            holder: AdapterHolder.BaseViewHolder?,
            itemViewType: Int
        ) {
            // No extra binding for this item
        }

    }


    /**
     * Backs bottomList; like DAppAdapter, it adds no per-item binding in bindItem.
     */
    inner class DocumentAdapter : AdapterHolder<FindDocument, ViewDataBinding>(null, 9, 2131558806) {

        override fun bindItem(
            binding: ViewDataBinding?,
            position: Int,
            findDocument: FindDocument,
            holder: AdapterHolder.BaseViewHolder?,
            itemViewType: Int
        ) {
            // No extra binding for this item
        }

    }

}
