/*
 * Routes each change of an observed value to one of many unrelated screen updates, picked by the
 * integer given at construction. An instance keeps only two things: a receiver object and that
 * selector. onChanged casts the receiver, and the new value, to the types its branch expects, then
 * does the work. That work may be editing views, refreshing adapters, opening dialogs, navigating,
 * or starting RxJava or coroutine work. Rx subscriptions made here are passed to the presenter's
 * addDisposable, and a selector outside 0 to 28 falls to the last branch, which needs a
 * WalletListFragment.
 */
package com.soldedex.iso.plugin.eos.presenter

import kotlinx.coroutines.launch
import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api2.LoginServices
import app.biometric.BiometricPasswordHelper
import app.comparator.AccountComparators
import app.comparator.TickerStompClient
import app.dialog.ScanDisclaimerDialog
import app.dialog.SingleButtonDialog
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.DataHelper
import app.listener.ChangePermissionPasswordCallback
import app.listener.NavigateToRecordLambda
import app.listener.PasswordConfirmListener
import state.ErrorResult
import app.prefs.PreferenceStore
import app.tron.BaseVmActivity
import app.tron.BaseVmFragment
import app.util.TextFormatter
import app.util2.CoreUtils
import app.wallet.bean.GasValidationError
import app.wallet4.AddressBookPresenter
import app.wallet4.RxActionHandler
import app.wallet4.EventRouter
import app.wallet4.TaskDispatcher
import app.wallet4.FindViewModel
import app.wallet4.LoginPresenter
import app.wallet4.ApiResponseConsumer
import app.wallet4.RpcEditPresenter
import app.ui.binding.ResourcesTronBinding
import app.wallet4.SettingPagePresenter
import app.wallet4.UserCentrePresenter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.TronVoteBean
import com.soldedex.iso.netcore.bean.tron.bean.ResourceResponse
import com.soldedex.iso.netcore.bean.tron.bean.VoteInfo
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IUserCentreView
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
import io.solvotec.application.news.NewsListActivity
import io.solvotec.application.tron.activity.ResourcesTronActivity
import io.solvotec.application.tron.activity.VoteTronActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity
import io.solvotec.application.view.activity.EthTransactionCancelActivity
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.MainActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.application.view.activity.QuotationDetailActivity
import io.solvotec.application.view.activity.UserLoginActivity
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity
import wallet.updateAccountName
import wallet.AssetsFragment
import wallet.ChainQuotationFragment
import wallet.QuotationOptionalFragment
import wallet.WalletListFragment
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Observer that forwards a changed value to the handler chosen by [selector].
 */
class DispatchingObserver(val receiver: Any, val selector: Int) :
    Observer<Any?> {
    /**
     * The selector fixes both the receiver type and the value type, so a wrong pairing throws
     * ClassCastException at the first cast instead of doing nothing. Branches that reach the value
     * only through nullable casts or ?.let skip a null value. Branches that cast to a non-null
     * type such as String, Boolean, Int, BigDecimal or List, or that apply !!, throw when the
     * value is null.
     */
    override fun onChanged(o: Any?) {
        val receiver: Any = receiver
        val selector: Int = selector

        when (selector) {
            // Kinds 0, 1 and 6 ignore the value and use the change only as a signal to call the
            // presenter method.
            0 -> (receiver as AgentVotePresenter).getVoteMessage()
            1 -> (receiver as DappDetailsPresenter).dealData()
            // The value becomes the account field's text, and the selection is then set to the new
            // length so the cursor sits after it.
            2 -> (receiver as TransferPresenter).apply {
                isflage = false
                getView()?.editAccount?.setText(o as String?)
                getView()?.editAccount?.let { it.setSelection(it.length()) }
            }
            3 -> {
                val baseVmActivity: BaseVmActivity<*> = receiver as BaseVmActivity<*>
                // A null result does nothing. Code 0 dismisses the dialog tagged "loading", 1
                // shows loading with the message, 2 shows the message through the activity's
                // toast, 3 shows it as a success toast, and any other code is ignored.
                val errorResult = o as ErrorResult?
                errorResult?.let {
                    when (it.code) {
                        0 -> DialogManager.getInstance().dismiss("loading")
                        1 -> baseVmActivity.showLoading(it.msg)
                        2 -> {
                            val str: String = it.msg
                            baseVmActivity.showToast(str)
                        }

                        3 -> {
                            val message: String = it.msg
                            ToastHelper.Companion.getInstance()
                                .show(message, ToastHelper.ToastType.SUCCESS, 0, null)
                        }
                    }
                }
            }

            4 -> {
                val fragment = receiver as BaseVmFragment<*>
                if (o as Int? != null) {
                    Objects.requireNonNull(fragment)
                }
            }
            5 -> {
                // The emitted items are appended to the adapter's existing list, not swapped in,
                // so each emission adds to what is shown before the full redraw.
                val b = receiver as NewsListActivity
                val data = b.adapter.news as MutableList<Any?>
                data.addAll(o as List<*>)
                b.adapter.notifyDataSetChanged()
            }
            6 -> (receiver as AddressBookPresenter).observeContacts()
            // For the EOS network only nodes of type 2 are kept; elsewhere any positive type is
            // kept. With types 0, 1 and 2, EOS gets [2] and other networks get [1, 2]. A null list
            // leaves the view unchanged.
            7 -> (o as List<RpcUrlTable>?)?.let { list ->
                val presenter = receiver as RpcEditPresenter
                val rpcUrls = list.filter { table ->
                    if (presenter.networkTable.id == Network.EOS.id) {
                        table.nodeType == 2
                    } else {
                        table.nodeType > 0
                    }
                }
                presenter.view?.setRpcUrls(rpcUrls)
            }

            8 -> {
                val presenter = receiver as SettingPagePresenter
                // The value is wrapped in a one-item Flowable that runs on the io scheduler and is
                // observed on the main thread. It reaches EventRouter(presenter, 3) only if
                // TaskDispatcher(presenter, 19) lets it through, and the disposable is kept by the
                // presenter.
                val flowable = io.reactivex.Flowable.create<Any>({ e -> e.onNext(o!!); e.onComplete() }, io.reactivex.BackpressureStrategy.BUFFER)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                val disposable: io.reactivex.disposables.Disposable = flowable.filter(TaskDispatcher(presenter, 19))
                    .subscribe(EventRouter(presenter, 3))
                presenter.addDisposable(disposable)
            }
            // The phone text is set only when the presenter has a view; a null value clears the
            // text.
            9 -> ((receiver as UserCentrePresenter).view as IUserCentreView?)?.gettvPhone()?.text =
                o as String?
            10 -> (o as ResourceResponse?)?.let { data ->
                val nResourceTronActivity: ResourcesTronActivity = receiver as ResourcesTronActivity

                val l: Long = data.totalNet.toLong()
                nResourceTronActivity.binding.bandwidthProgress.setMax(l.toInt())
                nResourceTronActivity.binding.bandwidthProgress.setProgressWithAnimal(data.availableNet.toDouble())
                nResourceTronActivity.binding.tvBandwidthFreeze.text =
                    nResourceTronActivity.formatResourceText(
                        data.selfFreezeBandwidthRtx?.toLong() ?: 0L,
                        data.otherFreezeBandwidthRtx?.toLong() ?: 0L
                    )
                nResourceTronActivity.binding.tvBandwidthAvailable.text =
                    WalletUtil.getNetFileSizeDescription(data.availableNet.toDouble(), true)
                nResourceTronActivity.binding.tvBandwidthTotal.text =
                    WalletUtil.getNetFileSizeDescription(data.totalNet.toDouble(), true)
                nResourceTronActivity.binding.energyProgress.setMax(data.totalEnergy.toInt())
                nResourceTronActivity.binding.energyProgress.setProgressWithAnimal(data.availableEnergy.toDouble())
                nResourceTronActivity.binding.tvEnergyFreeze.text =
                    nResourceTronActivity.formatResourceText(
                        data.selfFreezeEnergyRtx?.toLong() ?: 0L,
                        data.otherFreezeEnergyRtx?.toLong() ?: 0L
                    )
                nResourceTronActivity.binding.tvEnergyAvailable.text = WalletUtil.getCpuFileSizeDescription(
                    data.availableEnergy.toDouble(),
                    true
                )
                nResourceTronActivity.binding.tvEnergyTotal.text =
                    WalletUtil.getCpuFileSizeDescription(data.totalEnergy.toDouble(), true)
                // A missing bandwidth expiry counts as 0, so it is treated as already past and the
                // branch moves to the frozen-amount check.
                val date: Long = data.bandwidthExpireTime ?: 0L
                if (date > System.currentTimeMillis()) {
                    val remaining: Long = date - System.currentTimeMillis()
                    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS
                    // Hours are truncated. With 150 minutes left, hours is 2, the ring shows max -
                    // 2 and the label reads "2h". With 40 minutes left, hours is 0, the ring shows
                    // max - 1 and the label reads "40m". More hours than the ring's max give
                    // progress 0.
                    val hours: Long = timeUnit.toHours(remaining)
                    nResourceTronActivity.binding.bandwidthUnfreezeProgress.setProgress(
                        if (hours <= nResourceTronActivity.binding.bandwidthUnfreezeProgress.max) {
                            if (hours == 0L) nResourceTronActivity.binding.bandwidthUnfreezeProgress.max - 1 else nResourceTronActivity.binding.bandwidthUnfreezeProgress.max - hours.toInt()
                        } else 0
                    )
                    nResourceTronActivity.binding.tvBandwidthUnfreezeTime.text = nResourceTronActivity.getString(
                        R.string.tron_freeze_bandwidth_time,
                        if (hours == 0L) timeUnit.toMinutes(remaining)
                            .toString() + "m" else hours.toString() + "h"
                    )
                    nResourceTronActivity.binding.layoutBandwidthUnfreeze.visibility = View.VISIBLE
                } else if ((data.selfFreezeBandwidthRtx?.toLong()
                        ?: 0L) > 0L
                ) {
                    nResourceTronActivity.binding.bandwidthUnfreezeProgress.setProgress(0)
                    nResourceTronActivity.binding.tvBandwidthUnfreezeTime.text =
                        nResourceTronActivity.getString(R.string.tron_freeze_bandwidth_time_on)
                    nResourceTronActivity.binding.layoutBandwidthUnfreeze.visibility = View.VISIBLE
                } else {
                    nResourceTronActivity.binding.layoutBandwidthUnfreeze.visibility = View.GONE
                }
                // Energy follows the same rules as bandwidth. Its return@let leaves only this let
                // lambda, which is the rest of the resource branch.
                val date2: Long = data.energyExpireTime ?: 0L
                if (date2 > System.currentTimeMillis()) {
                    val remaining: Long = date2 - System.currentTimeMillis()
                    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS
                    val hours: Long = timeUnit.toHours(remaining)
                    nResourceTronActivity.binding.energyUnfreezeProgress.setProgress(
                        if (hours <= nResourceTronActivity.binding.energyUnfreezeProgress.max) {
                            if (hours == 0L) nResourceTronActivity.binding.energyUnfreezeProgress.max - 1 else nResourceTronActivity.binding.energyUnfreezeProgress.max - hours.toInt()
                        } else 0
                    )
                    nResourceTronActivity.binding.tvEnergyUnfreezeTime.text =
                        nResourceTronActivity.getString(
                            R.string.tron_freeze_energy_time,
                            if (hours == 0L) timeUnit.toMinutes(remaining)
                                .toString() + "m" else hours.toString() + "h"
                        )
                    nResourceTronActivity.binding.layoutEnergyUnfreeze.visibility = View.VISIBLE
                    return@let
                }
                if ((data.selfFreezeEnergyRtx?.toLong() ?: 0L) > 0) {
                    nResourceTronActivity.binding.energyUnfreezeProgress.setProgress(0)
                    nResourceTronActivity.binding.tvEnergyUnfreezeTime.text =
                        nResourceTronActivity.getString(R.string.tron_freeze_energy_time_on)
                    nResourceTronActivity.binding.layoutEnergyUnfreeze.visibility = View.VISIBLE
                    return@let
                }
                nResourceTronActivity.binding.layoutEnergyUnfreeze.visibility = View.GONE
            }

            11 -> {
                val tronActivity: VoteTronActivity = receiver as VoteTronActivity
                val list: List<TronVoteBean> = o as List<TronVoteBean>
                // The current filter is applied again first: the full list with the search box
                // text, or the voted list with an empty query. The vote map is then rebuilt.
                if (tronActivity.showIndex) {
                    tronActivity.filterAllList(tronActivity.binding.searchInput.text.toString())
                } else {
                    tronActivity.filterVotedList("")
                }
                // The map is cleared and refilled from the view model's votesMap. Each address
                // goes to the first bean whose address58 equals it, and addresses with no matching
                // bean are dropped. A missing votesMap leaves the map empty before the selected
                // count is refreshed.
                tronActivity.voteCounts.clear()
                val value: VoteInfo? =
                    tronActivity.viewModel.voteInfo.value
                val votesMap = value?.votesMap
                if (votesMap == null) {
                    emptyMap()
                } else {
                    votesMap
                }.forEach { (str, count) ->
                    val bean = list.firstOrNull {
                        it.address58 != null && it.address58 == str
                    }
                    if (bean != null) {
                        tronActivity.voteCounts[bean] = count
                    }
                }
                tronActivity.updateSelectedCount()
            }
            // Navigates by route path with the value as "mdata" and source_other set to true; the
            // receiver is not used here.
            12 -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/back/private").withString("mdata", o as String)
                .withBoolean("source_other", true).navigation()
            13 -> (receiver as CustomNetworkCreateActivity).apply {
                // True shows the presenter's loading state and false hides it.
                if (o as Boolean) {
                    val b = presenter
                    b.showLoading()
                } else {
                    val c = presenter
                    c.hideLoading()
                }
            }


            14 -> {
                val receiver1 = receiver as CustomTokenCreateActivity
                // A successful Result must hold a Pair, whose first element fills the symbol field
                // and whose second fills the precision field. A failure shows the activity's
                // message for the exception instead.
                val result = o as Result<*>
                val msg = result.getOrNull()
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    val pairs = msg as Pair<*, *>
                    receiver1.binding.symbolInput.setText(pairs.first as CharSequence?)
                    receiver1.binding.precisionInput.setText(pairs.second as CharSequence?)
                } else {
                    receiver1.showToast(receiver1.getErrorMessage(exception))
                }
            }

            15 -> {
                val b = receiver as EthTransactionAccelerateActivity
                // The submitting dialog is hidden before the confirmation dialog opens. The
                // integer value, which may be null, is given to NavigateToRecordLambda for the
                // dialog's button.
                b.submittingDialog.hideLoading()
                SingleButtonDialog(
                    b,
                    b.getString(R.string.transfer_accelerate_submit_title),
                    NavigateToRecordLambda(b, o as Int?)
                ).show()
            }
            // Ordinals 1 to 5 show the hint and disable the action button. Ordinal 0, any other
            // ordinal, and a null value, which maps to -1, hide the hint and enable the button.
            16 -> when ((o as GasValidationError?)?.ordinal ?: -1) {
                1, 2, 3, 4, 5 -> {
                    val b = receiver as EthTransactionCancelActivity
                    b.binding.hintText.visibility = View.VISIBLE
                    b.binding.actionButton.isEnabled = false
                }

                else -> {
                    val transactionCancelActivity =
                        receiver as EthTransactionCancelActivity
                    transactionCancelActivity.binding.hintText.visibility = View.GONE
                    transactionCancelActivity.binding.actionButton.isEnabled = true
                }
            }
            17 -> {
                val permissionActivity = receiver as IncreasedPermissionActivity
                // A permissions bean is required here, because !! throws on null. The bean and
                // activity go to PasswordConfirmListener, which authenticateSafely is given along
                // with the fragment manager and true.
                BiometricPasswordHelper.authenticateSafely(
                    permissionActivity.supportFragmentManager,
                    PasswordConfirmListener(
                        permissionActivity,
                        (o as AccountInfoBean.PermissionsBean?)!!
                    ), true
                )
            }

            // The scanned string is shown in a disclaimer dialog over the main activity.
            18 -> ScanDisclaimerDialog(receiver as MainActivity, o as String).show()
            19 -> {
                // This mirrors kind 17, but with ChangePermissionPasswordCallback for the modify
                // screen.
                val modifyPermissionActivity = receiver as ModifyPermissionActivity
                BiometricPasswordHelper.authenticateSafely(
                    modifyPermissionActivity.supportFragmentManager,
                    ChangePermissionPasswordCallback(
                        modifyPermissionActivity,
                        (o as AccountInfoBean.PermissionsBean?)!!
                    ), true
                )
            }
            20 -> {
                val b = receiver as QuotationDetailActivity
                // The value is ignored; the ticker client reconnects only while the device reports
                // a network connection.
                if (CoreUtils.isNetworkConnected(b)) {
                    TickerStompClient.connect()
                }
            }

            21 -> {
                val accessCode = o as String?
                if (!accessCode.isNullOrBlank()) {
                    val presenter = (receiver as UserLoginActivity).presenter as LoginPresenter
                    val context: Context? = presenter.view?.getContext()
                    LoadingDialog(context, "wx").show2()
                    if (presenter.view?.getContext() != null) {
                        // LinkedHashMap keeps the fields in insertion order. Fields with content
                        // are URL-encoded as UTF-8 and the rest are sent as empty strings.
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map["visitType"] = URLEncoder.encode(4.toString(), "UTF-8")
                        map["userMobile"] = ""
                        map["regionCode"] = ""
                        map["UUID"] = URLEncoder.encode(DataHelper.getAndroidID(), "UTF-8")
                        map["userEmail"] = ""
                        map["code"] = ""
                        map["accessCode"] = URLEncoder.encode(accessCode, "UTF-8")
                        map["requestSessionId"] = ""
                        map["appId"] = URLEncoder.encode("YOUR_APP_ID", "UTF-8")
                        map["bindToken"] = ""
                        map["wxOpenKey"] = URLEncoder.encode("company", "UTF-8")
                        // The request runs on the io scheduler and its response is handled on the
                        // main thread by ApiResponseConsumer(presenter, 1). Errors go to
                        // RxActionHandler.ERROR_PRINTER_0, and completion and subscription use
                        // empty handlers.
                        val disposable: io.reactivex.disposables.Disposable = LoginServices.getLoginServiceApi().loginV3(map).toObservable()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                ApiResponseConsumer(presenter, 1),
                                RxActionHandler.ERROR_PRINTER_0,
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.functions.Functions.emptyConsumer()
                            )
                        // The presenter keeps the subscription so it can be disposed with the
                        // presenter.
                        presenter.addDisposable(disposable)
                    }
                }
            }

            // The value is ignored; only the header list is redrawn.
            22 -> (receiver as LockUpActivity).headerAdapter.notifyDataSetChanged()
            23 -> (receiver as VoteIncomeActivity).apply {
                // toPlainString avoids exponent notation, so 1E+3 shows as "1000", before
                // TextFormatter applies 0.66f. The value view is enabled only for amounts strictly
                // above zero, so 0 disables it.
                val input = o as BigDecimal

                binding.titleText.text =
                    TextFormatter.format(
                        input.toPlainString(),
                        0.66f
                    )
                binding.valueText.isEnabled = input > BigDecimal.ZERO
            }

            24 -> (receiver as VoteIncomeListActivity).apply {
                val list = o as List<*>
                // The income list's contents are replaced, the pull-to-refresh is ended, and
                // updateLoadState is given the size of the new batch.
                incomeList.clear()
                (incomeList as MutableList<Any?>).addAll(list)
                adapter.notifyDataSetChanged()
                binding.refreshLayout.finishRefresh()
                updateLoadState(list.size)
            }

            25 -> (receiver as AssetsFragment).apply {
                // The stored string is parsed as a BigDecimal. A missing or unparsable entry falls
                // back to the same literal used as the default, and the token list is then redrawn
                // with the new rate.
                exchangeRate =
                    (PreferenceStore.getString("wss.mycloud.user.avatar", "6.7039")
                        ?.toBigDecimalOrNull() ?: BigDecimal("6.7039"))
                tokenAdapter.notifyDataSetChanged()
            }
            26 -> (receiver as FindViewModel).apply {

                // Favourites are sorted with DAppDetailTablesUpComparator. Recently opened
                // entries, those with a non-zero openTime, keep their incoming order and are
                // capped at the first 8, so 11 entries give 8. dappPairs receives the pair of
                // recent entries and sorted favourites.
                o as List<DAppDetailTable>
                val newDapps = ArrayList<DAppDetailTable>()
                //收藏置顶
                val collections = o.filter {
                    it.isCollection
                }

                //最近打开
                val opens = o.filter {
                    it.openTime != 0L
                }
                val newsOpens = if (opens.size > 8) opens.subList(0, 8) else opens
                val sortedCollections =
                    collections.sortedWith(AccountComparators.DAppDetailTablesUpComparator)
                newDapps.addAll(sortedCollections)
                newDapps.addAll(opens)
                dappPairs.value = Pair(newsOpens, sortedCollections)

            }

            27 -> (receiver as ChainQuotationFragment).apply {
                // Kinds 27 and 28 turn pull-to-refresh on or off with the Boolean value.
                binding.refreshLayout.setEnableRefresh(o as Boolean)
            }

            28 -> (receiver as QuotationOptionalFragment).apply {
                binding.refreshLayout.setEnableRefresh(o as Boolean)
            }

            else -> {
                val fragment = receiver as WalletListFragment
                // The value is the list position. updateAccountName runs on the IO dispatcher
                // inside the fragment's lifecycleScope, so it is cancelled when that lifecycle is
                // destroyed.
                val position = o as Int
                fragment.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { updateAccountName(fragment, position) }
            }
        }
    }
}

// Kind 10's names for the views of ResourcesTronBinding (slots as ResourcesTronActivity builds it). The progress bars
// follow id order (bandwidth before energy, each bar before its unfreeze ring); which text and layout slot holds which
// figure is read the same way and is doubtful.
private val ResourcesTronBinding.bandwidthProgress get() = numberBar1
private val ResourcesTronBinding.bandwidthUnfreezeProgress get() = roundBar1
private val ResourcesTronBinding.energyProgress get() = numberBar2
private val ResourcesTronBinding.energyUnfreezeProgress get() = roundBar2
private val ResourcesTronBinding.tvBandwidthAvailable get() = textView1
private val ResourcesTronBinding.tvBandwidthFreeze get() = textView2
private val ResourcesTronBinding.tvBandwidthTotal get() = textView3
private val ResourcesTronBinding.tvEnergyAvailable get() = textView4
private val ResourcesTronBinding.tvEnergyFreeze get() = textView5
private val ResourcesTronBinding.tvEnergyTotal get() = textView6
private val ResourcesTronBinding.tvBandwidthUnfreezeTime get() = textView7
private val ResourcesTronBinding.tvEnergyUnfreezeTime get() = textView8
private val ResourcesTronBinding.layoutBandwidthUnfreeze get() = layout1
private val ResourcesTronBinding.layoutEnergyUnfreeze get() = layout3
