/*
 * One object implements more than a dozen callback interfaces: RxJava source, consumer, mapper and
 * predicate, scroll, refresh and load-more listeners, tab setup, long-click, header click,
 * selection updates and animation end. Every callback casts target to the one screen, view model
 * or dialog it belongs to. Where a callback serves several screens, the integer type picks the
 * branch, so each dispatcher must be built with a target that matches its type, or the cast throws
 * ClassCastException. Several subscribe branches and apply make blocking network or database
 * calls, and the load-more and refresh paths move such work to the io scheduler. The file-level
 * helper serves the last subscribe branch.
 */
package app.dispatch3

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.api2.ApiServiceHolder
import app.api2.TronServiceFactory
import app.comparator.TickerRepository
import app.comparator.TickerStompClient
import app.dialog.GasSettingDialog
import app.dialog2.DialogManager
import app.popup.AlertDialogHolder
import app.dialog3.GridItemClickListener
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.listener.PopupDismissClickListener
import app.util.dataOrNull
import app.market.AccountAdapter
import app.market.ActionClickListener
import app.model.TronManager
import app.util.errorMessage
import app.ui.binding.EmptyPanelBinding
import app.util.GsonUtils
import com.soldedex.iso.netcore.base.BaseRes
import app.util2.CoreUtils
import app.wallet.AddressViewModel
import app.wallet.WalletViewModel
import app.wallet4.EventRouter
import app.wallet4.FindViewModel
import app.wallet4.QuotationSearchPresenter
import app.wallet4.ResOrderPresenter
import app.wallet4.SearchPresenter
import app.wallet5.LockUpLoader
import app.wallet5.LockUpViewModel
import app.wallet5.RecordsHandler
import app.wallet5.RecordsPageLoader
import app.wallet5.ResultHandler
import app.wallet5.TokenRecordViewModel
import wallet.FindFragment
import wallet.MarketQuotationsFragment
import wallet.QuotationOptionalFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetDelegatedResource
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetDelegatedResourceAccountIndex
import com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo
import com.soldedex.iso.netcore.bean.tron.response.GetDelegatedResourceAccountIndexResponse
import com.soldedex.iso.netcore.bean.tron.response.GetDelegatedResourceResponse
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.btc.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.DismissDispatcher
import com.soldedex.iso.plugin.tron.presenter.ImportTronAccountPresenter
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView
import com.lihang.ShadowLayout
import io.solvotec.application.view.activity.AgentDetailsActivity
import io.solvotec.application.view.activity.BackupLocalWalletActivity
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.CloudBackupUpLoadWalletActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.IdentityAuthActivity
import io.solvotec.application.view.activity.ImportAccountActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.QuotationSearchActivity
import io.solvotec.application.view.activity.ResOrderActivity
import io.solvotec.application.view.activity.SystemSettingActivity
import io.solvotec.application.view.activity.TokenDetailActivity
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity
import androidx.lifecycle.LifecycleOwner
import io.solvotec.application.view.utils.FlowToAnimatorView
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import io.solvotec.auth.activity.AuthFaceDetectActivity
import io.solvotec.auth.activity.FaceLivenessExpActivity
import kotlin.jvm.internal.Ref
import org.json.JSONException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ua.naiksoftware.stomp.dto.StompMessage
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.adapter.AdapterHolder
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shared callback object; [type] selects the screen or view model that a call is routed to.
 */
class EventDispatcher(
    val target: Any,
    val type: Int,
) : ObservableOnSubscribe<Any>, NestedScrollView.OnScrollChangeListener,
    PinnedHeaderRecyclerView.OnPinnedHeaderClickListener, FlowToAnimatorView.AnimationEndListener,
    AccountAdapter.Listener, io.reactivex.functions.Consumer<Any>, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, io.reactivex.functions.Function<Any, Any>, AdapterHolder.TabItemClickCallback,
    TabLayoutMediator.TabConfigurationStrategy, BaseQuickAdapter.OnItemChildLongClickListener, io.reactivex.functions.Predicate<Any> {

    /**
     * Ignores type and always treats target as BackupLocalWalletActivity. It marks the tapped
     * header's position as selected and then scrolls so that row sits flush with the top (offset
     * 0).
     */
    override fun onHeaderClick(position: Int) {
        val activity = target as BackupLocalWalletActivity
        activity.accountAdapter.setSelected(position)
        activity.layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Acts as an RxJava Consumer for many screens. Any type not matched below, including unlisted
     * values, falls to the else branch, which expects a Throwable for FaceLivenessExpActivity, so
     * that branch serves as an onError handler.
     */
    override fun accept(t: Any) {
        when (type) {
            5 -> {
                val activity = target as DAppApiActivity
                // Here t must be the new collected flag. If dappDetail is null, only the flag
                // update is skipped, and the toast still reports the new state.
                val collected = t as Boolean
                activity.dappDetail?.isCollection = collected
                ToastHelper.instance.show(
                    activity.getString(
                        if (collected) com.soldedex.iso.dbcore.R.string.wallet_find_has_collected
                        else com.soldedex.iso.dbcore.R.string.wallet_find_hasnot_collected
                    )
                )
            }
            7 -> {
                val activity = target as IdentityAuthActivity
                val response = t as ApiResponse<BaseRes<Any?>>
                // The dialog tagged "test" is dismissed before the response is inspected, so it
                // closes on both success and failure.
                DialogManager.getInstance().dismiss("test")
                // A null payload means failure and leads to the error toast in the else branch. A
                // non-null payload is copied field by field into the activity's userToken before
                // any view is updated.
                val bean = response.dataOrNull() as UserTokenBean?
                if (bean != null) {
                    activity.userToken.juniorAuditStatus = bean.juniorAuditStatus
                    activity.userToken.kycAuditStatus = bean.kycAuditStatus
                    activity.userToken.realName = bean.realName
                    activity.userToken.idCardNumber = bean.idCardNumber
                    // Throughout this block, an audit status of 3 counts as certified and every
                    // other value as not certified. Each status image, text, colour and layout
                    // choice below switches on that one test.
                    activity.binding.juniorStatusImage.setImageDrawable(
                        activity.getDrawable(if (activity.userToken.juniorAuditStatus == 3) 2131231286 else 2131231287)
                    )
                    activity.binding.kycStatusImage.setImageDrawable(
                        activity.getDrawable(if (activity.userToken.kycAuditStatus != 3) 2131231287 else 2131231286)
                    )
                    val juniorAuditStatus = activity.userToken.juniorAuditStatus
                    // Kept in a local so the KYC text below can reuse the certified string without
                    // another lookup.
                    val certified = com.soldedex.iso.dbcore.R.string.certified
                    if (juniorAuditStatus == 3) {
                        activity.binding.juniorStatusText.text =
                            activity.getString(com.soldedex.iso.dbcore.R.string.certified)
                        activity.binding.realNameText.text = activity.userToken.realName
                        // The length guard keeps both substring ranges valid. For "AB1234CD" the
                        // format gets "AB" and "CD". An ID shorter than four characters leaves
                        // idCardText with its previous contents.
                        if (activity.userToken.idCardNumber.length >= 4) {
                            // Only the first and last two characters of the ID number are shown
                            activity.binding.idCardText.text = activity.getString(
                                com.soldedex.iso.dbcore.R.string.junior_card_number,
                                activity.userToken.idCardNumber.substring(0, 2),
                                activity.userToken.idCardNumber.substring(
                                    activity.userToken.idCardNumber.length - 2,
                                    activity.userToken.idCardNumber.length
                                )
                            )
                        }
                    } else {
                        activity.binding.juniorStatusText.text =
                            activity.getString(com.soldedex.iso.dbcore.R.string.not_certified)
                    }
                    activity.binding.kycStatusText.text = activity.getString(
                        if (activity.userToken.kycAuditStatus != 3) com.soldedex.iso.dbcore.R.string.not_certified
                        else certified
                    )
                    // The same two colours are used for both statuses, the first for certified and
                    // the second otherwise. The KYC line writes its test as != 3 with the colours
                    // swapped, which gives the same mapping.
                    activity.binding.juniorStatusText.setTextColor(
                        Color.parseColor(if (activity.userToken.juniorAuditStatus == 3) "#4BC0B9" else "#F54952")
                    )
                    activity.binding.kycStatusText.setTextColor(
                        Color.parseColor(if (activity.userToken.kycAuditStatus != 3) "#F54952" else "#4BC0B9")
                    )
                    // A certified junior audit hides the prompt to authenticate and shows the name
                    // and ID rows, and any other status does the reverse.
                    if (activity.userToken.juniorAuditStatus == 3) {
                        activity.binding.juniorAuthLayout.visibility = View.GONE
                        activity.binding.realNameLayout.visibility = View.VISIBLE
                        activity.binding.idCardLayout.visibility = View.VISIBLE
                    } else {
                        activity.binding.juniorAuthLayout.visibility = View.VISIBLE
                        activity.binding.realNameLayout.visibility = View.GONE
                        activity.binding.idCardLayout.visibility = View.GONE
                    }
                } else {
                    // orEmpty turns a missing error message into an empty toast text instead of
                    // passing null.
                    ToastHelper.instance.show(response.errorMessage().orEmpty())
                }
            }
            // Picks the import presenter from the network's base chain. A chain not listed keeps
            // whatever presenter the activity already had, and if that is null the bind call below
            // does nothing.
            8 -> {
                val activity = target as ImportAccountActivity
                val table = t as NetworkTable
                val baseChainId = table.baseChainId
                if (baseChainId == BaseChain.BTC.id) {
                    activity.presenter = ImportAccountPresenter()
                } else if (baseChainId == BaseChain.ETH.id) {
                    activity.presenter = com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter()
                } else if (baseChainId == BaseChain.EOS.id) {
                    activity.presenter = com.soldedex.iso.plugin.eos.presenter.ImportAccountPresenter()
                } else if (baseChainId == BaseChain.TRON.id) {
                    activity.presenter = ImportTronAccountPresenter()
                } else if (baseChainId == BaseChain.IOST.id) {
                    activity.presenter = com.soldedex.iso.plugin.iost.presenter.ImportAccountPresenter()
                }
                // If rpcUrl is null or toUrl returns null, the !! throws NullPointerException
                // before the presenter is bound.
                activity.rpcUrl = table.rpcUrl?.toUrl()!!
                activity.presenter?.bind(activity)
            }
            // The emitted value is ignored. Any emission reloads the wallet list and then
            // schedules the next refresh.
            9 -> {
                val activity = target as TorraVelDataManageActivity
                activity.loadWallets()
                activity.scheduleRefresh()
            }
            // The "export" dialog is dismissed first, and then a success toast is shown with a
            // PresenterDismissDispatcher for this activity as its follow-up listener.
            10 -> {
                val activity = target as PowerManageActivity
                DialogManager.getInstance().dismiss("export")
                ToastHelper.instance.show(
                    com.soldedex.iso.dbcore.R.string.wallet_delete_success,
                    ToastHelper.Type.SUCCESS,
                    1,
                    PresenterDismissDispatcher(activity, 14)
                )
            }
            // Forwards each incoming frame to the static handler together with the client that
            // received it.
            23 -> STStompClient.handleMessage(target as STStompClient, t as StompMessage)
            // postValue allows this consumer to run off the main thread, and observers receive the
            // title on the main thread.
            25 -> (target as WalletViewModel).title.postValue(t as String)
            // Links the ticker socket to visibility. Hiding always disconnects, while showing
            // reconnects only when a network is available. Becoming visible while offline
            // therefore leaves the socket disconnected until the next change.
            26 -> {
                val viewModel = target as AddressViewModel
                val hidden = t as Boolean
                AppUtils.log("hiddenChange = $hidden", "Stomp")
                if (hidden) {
                    TickerStompClient.disconnect()
                } else if (AppUtils.isNetworkAvailable(viewModel.getApplication<Application>())) {
                    TickerStompClient.connect()
                }
            }
            // On success the activity returns -1, which is Activity.RESULT_OK, with the payload
            // serialised under "data", and then finishes. On failure it stays open, and a toast
            // appears only when the error message is not blank.
            27 -> {
                val activity = target as AuthFaceDetectActivity
                val response = t as ApiResponse<BaseRes<Any?>>
                val data = response.dataOrNull() as String?
                if (data != null) {
                    val intent = Intent()
                    intent.putExtra("data", GsonUtils.toJson(data))
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    val message = response.errorMessage().orEmpty()
                    if (message.isNotBlank()) {
                        ToastHelper.instance.show(message, ToastHelper.Type.INFO, 1, DismissDispatcher(activity, 10))
                    }
                }
            }
            else -> {
                // This branch serves as the error path. It dismisses the "uploadFace" dialog, logs
                // the stack trace and shows a generic network-error toast with a DismissDispatcher
                // for the activity attached.
                val activity = target as FaceLivenessExpActivity
                val error = t as Throwable
                DialogManager.getInstance().dismiss("uploadFace")
                error.printStackTrace()
                ToastHelper.instance.show(
                    com.soldedex.iso.dbcore.R.string.http_err_network,
                    ToastHelper.Type.INFO,
                    0,
                    DismissDispatcher(activity, 11)
                )
            }
        }
    }

    /**
     * The input value is ignored. The gas-fee request for the dialog token's network (Network.ETH
     * is passed as the second argument to the lookup) runs synchronously, and the raw result of
     * execute() is returned as the mapped value, so this must run on a background scheduler.
     */
    override fun apply(t: Any): Any {
        val dialog = target as GasSettingDialog
        val token = dialog.token
        return ApiServiceHolder.getApiService()
            .getSuggestedGasFees(Network.getByNetWorkId(token.networkId, Network.ETH).chainName)
            .execute()
    }

    /**
     * Three load-more paths are chosen by type. Type 11 advances the search page before requesting
     * it, type 12 asks the order presenter for more, and any other type loads the next page of
     * vote income records.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (type) {
            11 -> {
                // The page index is incremented before the search, so the request asks for the
                // next page with the trimmed current query.
                val activity = target as QuotationSearchActivity
                (activity.presenter as QuotationSearchPresenter).pageIndex++
                (activity.presenter as QuotationSearchPresenter)
                    .searchByContent(activity.binding.searchInput.text.toString().trim())
            }
            12 -> {
                val activity = target as ResOrderActivity
                (activity.presenter as ResOrderPresenter).loadOrders()
            }
            else -> {
                // The record loader runs on the io scheduler and its results are delivered on the
                // main thread.
                val activity = target as VoteIncomeListActivity
                val viewModel = activity.viewModel as TokenRecordViewModel
                val source = RecordsPageLoader(viewModel)
                // The ReplaySubject is subscribed to the source before the handlers attach, and it
                // buffers every event, so results emitted in between are not lost.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                // RecordsHandler receives the records and EventRouter with 29 receives errors. The
                // resulting disposable is handed to the view model's addDisposable.
                viewModel.addDisposable(
                    subject.subscribe(RecordsHandler(viewModel, 0), EventRouter(viewModel, 29), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
        }
    }

    /** A long press on an optional-quotation row (QuotationOptionalFragment, kind 21) opens its popup. */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Returning true consumes the long press so no further handling follows.
        showTickerPopup(view, position)
        return true
    }

    /**
     * Inflates the popup layout by hand and looks up its two required child views. Only when both
     * exist does it build the binding, wire the action and close clicks, and show the popup next
     * to the pressed row.
     */
    fun showTickerPopup(v: View, pos: Int) {
        val fragment = target as QuotationOptionalFragment
        // getOrNull yields null for an out-of-range pos or an empty or missing ticker list, and
        // then no popup is shown.
        val bean = TickerRepository.tickers.value?.getOrNull(pos) ?: return
        // Inflated without a parent (null, false), so layout parameters come from the popup
        // builder when the view is attached.
        val root = LayoutInflater.from(fragment.activity).inflate(2131558977, null, false)
        // missingId follows the lookup in progress. It starts at the close view's id and switches
        // to the action view's id once the close view is found, so the exception below names the
        // first view that is missing.
        var missingId = 2131364212
        val closeView = ViewBindings.findChildViewById<FontTextView>(root, 2131364212)
        if (closeView != null) {
            missingId = 2131364246
            val actionView = ViewBindings.findChildViewById<FontTextView>(root, 2131364246)
            if (actionView != null) {
                val binding = EmptyPanelBinding(root as LinearLayout, closeView, actionView)
                val layout = binding.root
                // The holder starts empty and is shared by both click listeners. It is filled only
                // after the popup is built and shown, and the listeners read it at click time.
                val popupRef = Ref.ObjectRef<AlertDialogHolder?>()
                val decorView = fragment.activity?.window?.decorView as FrameLayout
                // Measures the layout with AT_MOST limits set to the window size, so its width is
                // known before it is shown and the horizontal centring below can use it.
                layout.measure(
                    View.MeasureSpec.makeMeasureSpec(decorView.measuredWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(decorView.measuredHeight, View.MeasureSpec.AT_MOST)
                )
                val measuredWidth = layout.measuredWidth
                actionView.setOnClickListener(ActionClickListener(bean, fragment, pos, popupRef))
                closeView.setOnClickListener(PopupDismissClickListener(popupRef, 1))
                // getLocationOnScreen fills this array with the pressed view's screen x and y.
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                val builder = AlertDialogHolder.Builder(fragment.requireActivity())
                builder.setView(layout)
                builder.params.theme = 2131951905
                // Example: a row at x=100 and y=500, 200 wide and 80 high, with a popup 300 wide
                // gives x = 100 + 100 - 150 = 50 and y = 500 - 40 = 460.
                val popup = builder.build()
                // Centre the popup horizontally over the clicked view
                popup.showAt(
                    v,
                    0,
                    v.width / 2 + location[0] - measuredWidth / 2,
                    location[1] - v.height / 2
                )
                popupRef.element = popup
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Restarts the flow view's animation each time it ends, so the animation runs in a loop for as
     * long as this listener stays attached.
     */
    override fun onEnd() {
        (target as BtcConfirmTransferActivity).binding.firstFlowView.startAnimation()
    }

    /**
     * Updates the select-all title and the summary text from the adapter's counts. The title tag
     * records which action the label now offers: true when everything is selected, so the label
     * offers to clear the selection, and false otherwise.
     */
    override fun updateSelectionState(selectedCount: Int, totalCount: Int) {
        val activity = target as CloudBackupUpLoadWalletActivity
        // When totalCount and selectedCount are both 0, this branch and the empty branch below
        // both apply: the tag is true and the body is hidden.
        if (selectedCount == totalCount) {
            activity.binding.titleText.tag = true
            activity.binding.titleText.text = activity.getString(com.soldedex.iso.dbcore.R.string.select_noting)
        } else {
            activity.binding.titleText.tag = false
            activity.binding.titleText.text = activity.getString(com.soldedex.iso.dbcore.R.string.select_all)
        }
        // Example: 3 of 5 selected gives tag false, the select-all label, a visible body, and a
        // summary formatted with 3 and 5.
        if (selectedCount == 0) {
            activity.binding.bodyLayout.visibility = View.GONE
            activity.binding.emptyText.text =
                activity.getString(com.soldedex.iso.dbcore.R.string.wallet_backup_local_wallet)
        } else {
            activity.binding.bodyLayout.visibility = View.VISIBLE
            activity.binding.emptyText.text = activity.getString(
                com.soldedex.iso.dbcore.R.string.wallet_backup_choosenum_can_choosenum,
                selectedCount,
                totalCount
            )
        }
    }

    /**
     * For type 6, a DApp search refresh resets the selection to -1 and either clears results for
     * an empty query or searches the untrimmed text. Any other type reloads lock-up data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (type) {
            6 -> {
                val activity = target as FindSearchActivity
                val presenter = activity.presenter as SearchPresenter
                val content = activity.binding.searchInput.text.toString()
                presenter.selectedIndex = -1
                // An empty query clears the results and tells the view that refreshing has
                // finished, that no more data exists, and that the result set changed, so the list
                // shows empty without a request.
                if (content.isEmpty()) {
                    presenter.searchResults.clear()
                    presenter.view?.onRefreshFinish()
                    presenter.view?.onLoadMoreFinishWithNoMoreData(true)
                    presenter.view?.onDappSearchChanged()
                } else {
                    presenter.search(content)
                }
            }
            else -> {
                val activity = target as LockUpActivity
                val viewModel = activity.viewModel as LockUpViewModel
                // Uses the same replay pattern as load-more, but onNext is discarded and only
                // errors reach ResultHandler with 1. The disposable goes to the view model's
                // addDisposable.
                val source = LockUpLoader(viewModel)
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                viewModel.addDisposable(
                    subject.subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), ResultHandler(viewModel, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
        }
    }

    /**
     * Converts the tapped DApp row into a new CoinApp by copying matching fields, then publishes
     * it through the view model's coinApp, so observers react to the selection instead of the
     * fragment opening anything directly.
     */
    override fun onItemClick(t: Any?) {
        val fragment = target as FindFragment
        val viewModel = fragment.viewModel as FindViewModel
        val table = t as DAppDetailTable
        val app = CoinApp()
        AppUtils.copyFields(table, app)
        viewModel.coinApp.value = app
    }

    /**
     * Gives each market tab a custom view whose title comes from titles[position], so titles must
     * have at least as many entries as the mediator has tabs. The click listener goes on the
     * ShadowLayout inside that view.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as MarketQuotationsFragment
        val view = View.inflate(fragment.context, 2131558799, null)
        val layout = view.findViewById<ShadowLayout>(2131363479)
        view.findViewById<TextView>(androidx.media.R.id.title).text = fragment.titles[position]
        tab.customView = view
        layout.setOnClickListener(GridItemClickListener(fragment, position, 6))
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // For type 1, the agent toolbar has three zones. At or above the top, the background is
        // fully transparent with the first icon and title colour. Within the toolbar's height,
        // only the background alpha changes. Past the toolbar's height, the background is opaque
        // white with the status bar mode, icon and title colour switched.
        if (type == 1) {
            val activity = target as AgentDetailsActivity
            if (scrollY <= 0) {
                activity.binding.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                activity.setStatusBarMode(false)
                activity.binding.imageButton.setImageResource(2131231234)
                activity.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131100516))
            } else if (scrollY > 0 && scrollY <= activity.binding.toolbar.height) {
                // Fade the toolbar background in while scrolling through its height
                val alpha = (255 * (scrollY.toDouble() / activity.binding.toolbar.height)).toInt()
                // Example: with a toolbar 200 high and scrollY 50, alpha is (255 * 0.25).toInt() =
                // 63. In this middle zone the icon, title colour and status bar mode keep whatever
                // the last outer zone set.
                activity.binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            } else {
                activity.binding.toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                activity.setStatusBarMode(true)
                activity.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131100515))
                activity.binding.imageButton.setImageResource(2131231233)
            }
        } else {
            // The token header fades out over the first 100 pixels of scroll. At scrollY 40 the
            // alpha is 60, giving 0.6f, and from 100 on it is clamped to 0 and the view becomes
            // INVISIBLE.
            val activity = target as TokenDetailActivity
            var alpha = 100 - scrollY
            if (alpha < 0) {
                alpha = 0
            }
            activity.binding.headerView.alpha = alpha / 100.0f
            activity.binding.headerView.visibility = if (alpha == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Acts as the RxJava source for several loaders chosen by type. Exceptions thrown here,
     * including those from checkNotNull, reach the subscriber's onError because they come from
     * inside an ObservableOnSubscribe.
     */
    @Throws(JSONException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (type) {
            0 -> {
                // Collects resources delegated from the current Tron wallet through blocking
                // calls. First it fetches the index of receiving accounts, and then it fetches the
                // delegation for each receiver.
                val accountList = target as UnfreezeBalanceViewModel
                val wallet = checkNotNull(accountList.currentWallet())
                TronManager.getInstance().getTronCreate()
                val accountName = wallet.accountName
                val list = ArrayList<DelegatedInfo>()
                val response = checkNotNull(
                    (TronServiceFactory.getCurrentService()
                        .getDelegatedResourceAccountIndex(BodyGetDelegatedResourceAccountIndex(accountName))
                        .execute() as ApiResponse<*>).quickBody() as GetDelegatedResourceAccountIndexResponse?
                )
                val account = response.account
                // A blank owner account skips every per-receiver request, and an empty list is
                // still emitted.
                if (!account.isNullOrBlank()) {
                    for (toAccount in response.toAccounts ?: emptyList()) {
                        val delegated = (TronServiceFactory.getCurrentService()
                            .getDelegatedResource(BodyGetDelegatedResource(response.account, toAccount))
                            .execute() as ApiResponse<*>).quickBody() as GetDelegatedResourceResponse?
                        if (delegated != null) {
                            val delegatedResource = delegated.delegatedResource
                            if (delegatedResource != null) {
                                // Only the first entry of each receiver's delegation is kept.
                                // Example: receivers A and B, where A has two entries and B
                                // returns null, yield a list holding just A's first entry.
                                val info = delegatedResource.firstOrNull()
                                if (info != null) {
                                    list.add(info)
                                }
                            }
                        }
                    }
                }
                val createEmitter = emitter
                createEmitter.onNext(list)
                createEmitter.onComplete()
            }
            // Clears the internal cache directory. The external cache is cleared only when the
            // storage state is "mounted", which is the value of Environment.MEDIA_MOUNTED. The
            // branch then emits true and completes.
            13 -> {
                val activity = target as SystemSettingActivity
                activity.deleteRecursive(activity.cacheDir)
                if (Environment.getExternalStorageState() == "mounted") {
                    activity.deleteRecursive(activity.externalCacheDir)
                }
                val createEmitter = emitter
                createEmitter.onNext(true)
                createEmitter.onComplete()
            }
            18 -> {
                val viewModel = target as TokenRecordViewModel
                viewModel.getWallet()
                // The SOLLAZA wallet token is looked up once and cached on the view model. Later
                // loads reuse it even if it was null.
                if (viewModel.walletToken == null) {
                    // When the cached token is missing, a missing wallet throws here and the load
                    // fails through onError.
                    val wallet = checkNotNull(viewModel.getWallet())
                    val walletToken = DBHelper.instance.walletTokenDao()
                        .getByWalletIdAndTokenId(wallet.id, Token.SOLLAZA.id)
                    viewModel.walletToken = walletToken
                    walletToken?.queryToken()
                }
                // The first page of records (20); load-more goes on from it.
                viewModel.page = 0
                // Resetting page to 0 before building page 0 means a refresh starts paging over,
                // and load-more continues from this page.
                val records = viewModel.buildRecords(0)
                val createEmitter = emitter
                createEmitter.onNext(records)
                createEmitter.onComplete()
            }
            else -> emitSelectedWalletData(target as ScatterJsInterface, emitter)
        }
    }

    /**
     * Lets values through only while the target's lifecycle has not reached DESTROYED, so results
     * that arrive after the screen is destroyed are dropped. Here target must be a LifecycleOwner.
     */
    override fun test(t: Any): Boolean {
        return (target as LifecycleOwner).lifecycle.currentState != Lifecycle.State.DESTROYED
    }
}

/**
 * The DApp wallet lookup of ScatterJsInterface (its authenticate and getArbitrarySignature run the
 * same steps in place): a watch-only current wallet fails with the watcher tip; otherwise the
 * wallet's selected key row is emitted, if it has one.
 */
@Suppress("UNUSED_PARAMETER")
private fun emitSelectedWalletData(scatter: ScatterJsInterface, emitter: ObservableEmitter<Any>) {
    // When no wallet row matches the current id, table is null. Then nothing is thrown and nothing
    // is emitted, and the observable just completes.
    val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
    table?.queryWalletData()
    if (table != null && table.isWatcherWallet()) {
        // Throwing here, instead of calling onError, still reaches the subscriber's onError,
        // because this runs inside an ObservableOnSubscribe.
        throw Throwable(AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.transfer_with_watcher_tips))
    }
    // A wallet with no selected key row emits nothing before onComplete, so subscribers see an
    // empty completion rather than a null value.
    table?.getSelectedWalletData()?.let { emitter.onNext(it) }
    emitter.onComplete()
}
