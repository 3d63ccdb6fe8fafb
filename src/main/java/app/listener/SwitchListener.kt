/*
 * Routes many unrelated UI, Rx and STOMP callbacks to one object. Each SwitchListener wraps a
 * target and an integer kind. Every interface method casts target to the type that callback serves
 * and forwards the call to it. The methods that back several screens (accept, onRefresh, both
 * onItemClick overloads and subscribe) choose a branch by kind, and any kind without a case falls
 * into the else branch. The kind and target pairing is fixed at construction and never checked, so
 * a mismatched pair fails with ClassCastException only when the callback fires.
 */
package app.listener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media.R
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterHolder
import app.api.ApiSuccess
import app.iost.cpunet.CpuNetManageFragment
import app.dialog.FeedbackTypeFragment
import app.dialog.GasEstimateCoroutine
import app.dialog.GasFeeDialog
import app.wallet5.ItemAdder
import app.wallet5.WalletViewModel
import app.comparator.DappLauncher
import app.comparator.AccountPermissionChecker as PermissionWaringHelper
import app.api2.ApiServices
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.TableRowsParser
import app.exchange.LockTransactionInfo as TokenRecord
import app.wallet4.DappArrivalCallback
import app.wallet4.DappCategoryPresenter
import app.wallet4.FindViewModel
import app.wallet4.IntegralRecordPresenter
import app.wallet4.NoticePresenter
import app.wallet4.SearchPresenter
import app.router.Router
import app.stomp.StompHeartbeatCallback
import app.util.AppUtils
import app.util.HistoryQuery
import wallet.ChainQuotationFragment
import wallet.DappCategoryFragment
import app.dialog3.WalletPermissionDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.ChooseCountry
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FeedbackTypeBean
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.uicore.widget.InputChangedEditText
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView
import com.lihang.ShadowLayout
import com.youth.banner.listener.OnBannerListener
import io.solvotec.application.view.activity.CloudBackupUpLoadWalletActivity
import io.solvotec.application.view.activity.ConfirmTransferActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.IntegralRecordActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.ResourcesCpuNetActivity
import io.solvotec.application.view.activity.SystemNoticeActivity
import io.solvotec.application.view.utils.FlowToAnimatorView
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.DAppTronPresenter
import io.solvotec.auth.activity.AuthActivity
import io.solvotec.auth.activity.AuthChooseCountryActivity
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * Unchecked casts are suppressed because target and data arrive as Any and are cast to generic
 * types such as ArrayList<ChooseCountry> and MutableLiveData<List<*>>, whose element types are not
 * checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class SwitchListener(val target: Any, val kind: Int) : PinnedHeaderRecyclerView.OnPinnedHeaderClickListener,
    FlowToAnimatorView.AnimationEndListener, AdapterHolder.TabItemClickCallback,
    WalletPermissionDialog.PermissionCallback, com.scwang.smartrefresh.layout.listener.OnRefreshListener, io.reactivex.functions.Consumer<Any>,
    InputChangedEditText.OnInputChangedListener, TabLayoutMediator.TabConfigurationStrategy, io.reactivex.ObservableOnSubscribe<Any>,
    OnBannerListener<Any>, BaseQuickAdapter.OnItemClickListener,
    HeartBeatTask.SendCallback, StompHeartbeatCallback, io.reactivex.functions.Predicate<Any>, HeartBeatTask.FailedListener {

    /**
     * The banner is looked up by position in the view model's state. A null state or banner list
     * makes the click a no-op, but with a non-null list the position must be in range, or get
     * throws.
     */
    override fun OnBannerClick(data: Any, position: Int) {
        val target = target as FindViewModel
        target.state?.banners?.get(position)?.let { item ->
            target.handleAction(item)
        }
    }

    /**
     * Marks the tapped header's page as selected and scrolls that item to the top with zero
     * offset. The list's layout manager must be a LinearLayoutManager for the cast to succeed.
     */
    override fun onHeaderClick(page: Int) {
        val target = target as CloudBackupUpLoadWalletActivity
        target.adapter.selectedItem = page
        val linearLayoutManager = target.binding.listView.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(page, 0)
    }

    /**
     * What data holds depends on kind: a wallet list for 6, numeric text for 10, an ApiResponse
     * for 11, a TickerBean for 18, a Throwable for 19, a list for 21, and a country list for every
     * other kind.
     */
    override fun accept(data: Any) {
        when (kind) {
            6 -> {
                val activity = target as TorraVelDataManageActivity
                val list = data as ArrayList<Any>
                // The list is replaced rather than appended to, so selectionItems and the wallet
                // fragment always hold the same items.
                activity.selectionItems.clear()
                // The cast to List<Nothing> only satisfies the generic parameter types; the same
                // elements reach both selectionItems and the fragment.
                activity.selectionItems.addAll(list as List<Nothing>)
                activity.walletFragment.setData(list as List<Nothing>)
                // The bottom bar, delete button and empty view follow whether the box holds wallets.
                if (activity.selectionItems.isNotEmpty()) {
                    activity.binding.bottomLayout.visibility = View.VISIBLE
                    activity.binding.emptyView.visibility = View.GONE
                    activity.binding.secondButton.visibility = View.VISIBLE
                } else {
                    activity.binding.bottomLayout.visibility = View.GONE
                    activity.binding.emptyView.visibility = View.VISIBLE
                    activity.binding.secondButton.visibility = View.GONE
                }
            }
            10 -> {
                val dialog = target as GasFeeDialog
                // The text is shown as-is in emailText, then converted into the integer amount
                // that is written into the payload.
                val newNumber = data as String
                dialog.binding.emailText.text = newNumber
                // The text is scaled by 10^state and floored to a whole number, and text that does
                // not parse becomes zero. For example, "1.5" with state 18 gives
                // 1500000000000000000, and "0.0000001" with state 6 floors to 0.
                val amount = newNumber.toBigDecimalOrNull()
                    ?.multiply(BigDecimal.TEN.pow(dialog.state))
                    ?.setScale(0, RoundingMode.FLOOR)
                    ?.toBigInteger() ?: BigInteger.ZERO
                // %064x renders the integer in lower-case hex, left-padded with zeros to 64
                // characters. For example, 255 becomes 62 zeros followed by "ff".
                val amountHex = String.format("%064x", amount)
                // The payload must be non-null, or !! throws, and at least 64 characters long, or
                // the substring below throws.
                val transactionData = dialog.mTransaction.payload!!
                // Replace the trailing 32-byte amount word of the call data
                val newData = transactionData.substring(0, transactionData.length - 64) + amountHex
                dialog.binding.noteText.text = newData
                dialog.mTransaction.payload = newData
                // The gas estimate is launched on the IO dispatcher only after
                // mTransaction.payload holds the new data, so the estimate sees the edited amount.
                dialog.lifecycleScope.launch(Dispatchers.IO) { GasEstimateCoroutine(dialog).run() }
            }
            11 -> {
                val fragment = target as FeedbackTypeFragment
                val response = data as ApiResponse<*>
                // The list is replaced only when the response is an ApiSuccess whose body reports
                // success. Errors and failure flags leave the existing feedback types untouched.
                if (response is ApiSuccess<*>) {
                    val res = response.body as BaseRes<*>?
                    if (res != null && res.isSuccess) {
                        fragment.feedbackTypes.clear()
                        // If the body's data is null, the list has already been cleared, but the
                        // adapter is not notified.
                        val list = res.data as List<*>?
                        if (list != null) {
                            for (bean in list as List<FeedbackTypeBean>) {
                                fragment.feedbackTypes.add(bean)
                            }
                            fragment.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            18 -> {
                // With kind 18, target is itself a callback function, and the ticker is handed
                // straight to it.
                val onChange = target as (TickerBean) -> Unit
                onChange.invoke(data as TickerBean)
            }
            19 -> {
                // With kind 19 the error is only logged; the cast of target does nothing beyond
                // asserting its type.
                target as PermissionWaringHelper
                val throwable = data as Throwable
                Log.d("PermissionWaringHelper", "updatePermissionWaring error:" + throwable.message)
            }
            21 -> {
                // setValue is used rather than postValue, so accept must run on the main thread
                // for kind 21, as MutableLiveData.setValue requires.
                val liveData = target as MutableLiveData<List<*>>
                liveData.value = data as List<*>
            }
            else -> {
                // Every kind without its own case lands here, so the target must be an
                // AuthActivity.
                val activity = target as AuthActivity
                activity.onCountryListLoaded(data as ArrayList<ChooseCountry>)
            }
        }
    }

    /**
     * Kind 16 returns early; every other kind is treated as a tap on a ChainQuotationFragment row.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 16: a tapped network row of the wallet select list (NetworkSelectFragment) is selected, without scrolling.
        if (kind == 16) return (target as wallet.NetworkSelectFragment).selectPosition(position, false)
        val fragment = target as ChainQuotationFragment
        // getOrNull makes a tap whose position is outside the ticker list do nothing. A found
        // ticker is serialized with Gson and passed to the detail route under the "data" key.
        val ticker = fragment.list.getOrNull(position)
        if (ticker != null) {
            Router.getInstance().build("/main/activity/quotation/detail")
                .withString("data", AppUtils.gson.toJson(ticker)).navigation()
        }
    }

    /**
     * The permission bean is built on the IO dispatcher into a fresh LiveData, which is then
     * observed with the activity as lifecycle owner and kind 17. LiveData keeps its latest value,
     * so a result posted before observe is registered is still delivered.
     */
    override fun onConfirm() {
        val activity = target as IncreasedPermissionActivity
        val data = MutableLiveData<AccountInfoBean.PermissionsBean>()
        activity.lifecycleScope.launch(Dispatchers.IO) { IncreasedPermissionBeanBuilder(activity, data).build() }
        data.observe(activity, DispatchingObserver(activity, 17))
    }

    /**
     * Both flow views are reset, but only the left one is started again here.
     */
    override fun onEnd() {
        val target = target as ConfirmTransferActivity
        target.binding.leftFlowView.reset()
        target.binding.rightFlowView.reset()
        target.binding.leftFlowView.startAnimation()
    }

    /**
     * Each branch is a pull-to-refresh that reloads from page 1 through the screen's presenter.
     * Kind 5 also sets the activity's refreshing flag before it loads.
     */
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        when (kind) {
            5 -> {
                val activity = target as IntegralRecordActivity
                activity.refreshing = true
                activity.page = 1
                (activity.getPresenter() as IntegralRecordPresenter).loadRecords(activity.page)
            }
            9 -> {
                val activity = target as SystemNoticeActivity
                val presenter = activity.getPresenter() as NoticePresenter
                presenter.page = 1
                presenter.loadNotices()
            }
            else -> {
                val fragment = target as DappCategoryFragment
                val presenter = fragment.getPresenter() as DappCategoryPresenter
                presenter.page = 1
                presenter.loadDapps()
            }
        }
    }

    /**
     * Kind 3 opens a searched dapp, kind 17 opens the pledge screen for a resource group, and
     * every other kind picks a country.
     */
    override fun onItemClick(data: Any?) {
        when (kind) {
            3 -> {
                val activity = target as FindSearchActivity
                val presenter = activity.getPresenter() as SearchPresenter
                val dapp = data as CoinApp
                // The presenter's view must be attached; a null view or a null fragment manager
                // throws here.
                val context = presenter.view?.getContext()!!
                val manager = presenter.view?.getPSupportFragmentManager()!!
                DappLauncher.openDapp(context, dapp, manager, DappArrivalCallback(presenter, dapp))
            }
            17 -> {
                val fragment = target as CpuNetManageFragment
                val bean = data as ResourceGroupBean
                // The resource group and the fragment's wallet account name are both passed as
                // extras. A null wallet puts a null account name into the extras.
                val postcard = Router.getInstance().build("/main/activity/confirm/french/pledge")
                    .withParcelable("resgroupbean_key", bean)
                postcard.withString("account_name_key", fragment.wallet?.accountName)
                    .navigation(fragment.activity, 82)
            }
            else -> {
                // The chosen id is stored and the adapter refreshed, then the id is returned in
                // the intent with result code -1 (Activity.RESULT_OK) before the screen closes.
                val activity = target as AuthChooseCountryActivity
                activity.currentCountryId = (data as ChooseCountry).id
                activity.adapter.notifyDataSetChanged()
                activity.intent.putExtra("currentCountryId", activity.currentCountryId)
                activity.setResult(-1, activity.intent)
                activity.finish()
            }
        }
    }

    /** Kind 7: the typed amount, once typing rests, goes into the receive code. */
    override fun onInputChanged(text: String) {
        (target as io.solvotec.application.view.activity.ReceivablesCodeActivity).presenter.loadQrCode(text)
    }

    /**
     * Each tab gets an inflated custom view whose title is titles[position]. Clicks on its
     * ShadowLayout are throttled and run TabSwitchAction for that same position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as ResourcesCpuNetActivity
        val view = LayoutInflater.from(activity).inflate(2131558540, null)
        val shadow = view.findViewById<ShadowLayout>(2131363479)
        view.findViewById<TextView>(R.id.text).text = activity.titles[position] as CharSequence
        AppUtils.setThrottledClickListener(shadow) { TabSwitchAction(activity, position)() }
        tab.customView = view
    }

    /**
     * Both branches run synchronously inside the emitter: kind 12 makes blocking execute() calls,
     * so the Observable has to be subscribed on a background scheduler. RxJava routes an exception
     * thrown here, such as a failed checkNotNull, to onError.
     */
    @Throws(JSONException::class)
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        when (kind) {
            12 -> {
                val viewModel = target as WalletViewModel
                viewModel.loadWallet()
                // The wallet token is looked up only while viewModel.walletToken is still null, so
                // later subscriptions reuse the stored token.
                if (viewModel.walletToken == null) {
                    val currentWallet = checkNotNull(viewModel.loadWallet())
                    val walletToken = DBHelper.instance.walletTokenDao()
                        .getByWalletIdAndTokenId(currentWallet.id, Token.SOLLAZA.id)
                    viewModel.walletToken = walletToken
                    walletToken?.queryToken()
                }
                val wallet = checkNotNull(viewModel.wallet)
                // The URL defaults to the one derived from the wallet's network id, and the
                // network's own rpcUrl overrides it when present.
                var url = RpcUrl.getByNetworkId(wallet.networkId).toUrl()
                val nodeUrl = viewModel.wallet?.network?.rpcUrl?.toUrl()
                if (nodeUrl != null) {
                    url = nodeUrl
                }
                // The record table row is queried from the network's default contract, scoped by
                // the wallet's account name.
                val recordBody = TableRowsBody(
                    DefaultContract.getDefaultContractByNetworkId(wallet.networkId), "record",
                    DefaultContract.getDefaultContractByNetworkId(wallet.networkId), "", wallet.accountName,
                    wallet.accountName
                )
                val response = ApiServices.tapiService.getTableRows(url, recordBody).execute()
                val parser = TableRowsParser.instance
                val recordRow = parser.getFirstRow(response.quickBody())
                var rate = "0.0000"
                val claimableValue = recordRow?.get("claimable")?.asString
                // Only the first element of splitQuantity's result is kept. A missing row or field
                // falls back to "0.0000".
                val claimable = if (claimableValue != null) {
                    AppUtils.splitQuantity(claimableValue, "").first
                } else {
                    "0.0000"
                }
                val updateTime = recordRow?.get("update_time")?.asString
                val lastUpdate = if (updateTime != null) {
                    // update_time is read as a UTC time without a zone suffix and converted to
                    // epoch seconds. parse returns null when the text does not match the pattern,
                    // and .time then throws.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    format.parse(updateTime, ParsePosition(0)).time / 1000
                } else {
                    0L
                }
                // The annual bonus rate comes from the first row of the eosio rate table. rate
                // stays "0.0000" when that row or field is missing.
                val rateBody = TableRowsBody("eosio", "rate", "eosio")
                val rateRow = parser.getFirstRow(
                    ApiServices.tapiService.getTableRows(url, rateBody).execute()
                        .quickBody() as JsonObject?
                )
                val annualRate = rateRow?.get("annual_bonus_rate")?.asString
                if (annualRate != null) {
                    rate = annualRate
                }
                val now = System.currentTimeMillis() / 1000
                val claimableAmount = claimable as String
                // 31536000 seconds in a 365-day year
                val accrued = BigDecimal(claimableAmount)
                    .multiply(BigDecimal((now - lastUpdate).toDouble() / 31536000))
                    .multiply(BigDecimal(rate))
                accrued.setScale(Token.SOLLAZA.precision, 3)
                // The posted value is claimable plus accrued, rounded to the token's precision
                // with rounding mode 3, which is BigDecimal.ROUND_FLOOR. With the numbers above it
                // is 102.5.
                viewModel.claimable.postValue(BigDecimal(claimableAmount).add(accrued).setScale(Token.SOLLAZA.precision, 3))
                val recordWallet = checkNotNull(viewModel.wallet)
                val walletToken = checkNotNull(viewModel.walletToken)
                // Token actions are queried for the account and the token's symbol with 0 as the
                // last argument. When the query returns null, records is not posted at all.
                val json = HistoryQuery.queryTokenActions(recordWallet.accountName, walletToken.token.symbol, 0)
                if (json != null) {
                    // The actions sit at data.find_sollaza_tokens_action. A missing level yields a
                    // null array, and an empty list is then posted.
                    val array = JSONObject(json).optJSONObject("data")?.optJSONArray("find_sollaza_tokens_action")
                    val list = ArrayList<TokenRecord>()
                    if (array != null && array.length() > 0) {
                        val length = array.length()
                        for (i in 0 until length) {
                            // optString returns an empty string for a missing key, so the null
                            // checks below only skip an entry whose enclosing objects are absent.
                            val action = array.optJSONObject(i)?.optJSONObject("action")
                            val rawData = action?.optJSONObject("rawData")
                            val actData = rawData?.optJSONObject("act")?.optJSONObject("data")
                            val blockTime = rawData?.optString("block_time")
                            val from = actData?.optString("from")
                            val to = actData?.optString("to")
                            val quantity = actData?.optJSONObject("quantity")?.optString("quantity")
                            // Each complete entry is added to list through ItemAdder.
                            val addRecord = ItemAdder(list)
                            if (from != null && to != null && blockTime != null && quantity != null) {
                                addRecord.invoke(from, to, blockTime, quantity)
                            }
                        }
                    }
                    viewModel.records.postValue(list)
                }
                // true is emitted only after claimable has been posted, and records too whenever
                // the history query returned data.
                emitter.onNext(true)
                emitter.onComplete()
            }
            else -> (target as DAppTronPresenter).wallet.let { tronWallet ->
                // Emits the current wallet when it is a TRON wallet; otherwise the check fails.
                check(tronWallet != null && tronWallet.networkId == com.soldedex.iso.dbcore.constant.Network.TRON.id) { "please import wallet" }
                // The check above throws first, so only a TRON wallet is ever emitted.
                emitter.onNext(tronWallet)
                emitter.onComplete()
            }
        }
    }

    /**
     * Each STOMP event is forwarded to the FlowableEmitter held as target and must be a String.
     */
    override fun onEvent(event: Any) {
        (target as io.reactivex.FlowableEmitter<String>).onNext(event as String)
    }

    /**
     * The failure is passed to StompClient's static handler together with the client held as
     * target.
     */
    override fun onServerHeartBeatFailed() {
        StompClient.onServerHeartBeatFailed(target as StompClient)
    }

    /**
     * The heartbeat text is sent through the client held as target.
     */
    override fun sendClientHeartBeat(heartBeat: String) {
        STStompClient.sendHeartBeat(target as STStompClient, heartBeat)
    }

    /**
     * The predicate's result is whatever the HeartBeatTask held as target returns for the message,
     * and it decides whether the message passes the filter.
     */
    override fun test(message: Any): Boolean {
        return (target as HeartBeatTask).consumeHeartBeat(message as StompMessage)
    }
}
