/*
 * Routes many unrelated callbacks through one class: each instance pairs a target object with an
 * integer id, and each interface method casts target to the type that id expects before running.
 * The Flowable subscribe loads the current wallet, the Observable subscribe does background work
 * for ids 2, 16 and 21 plus a default branch, accept handles results or errors for most other ids,
 * test checks lifecycle state, and onRefresh reloads news. Because the id decides the cast, a
 * target that does not match its id fails with a ClassCastException only when the callback fires.
 * No state is kept beyond the two constructor values.
 */
package com.soldedex.iso.plugin.okex.presenter

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.api2.ApiServiceHolder
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ClockInConfig
import com.soldedex.iso.netcore.bean.ClockInSuccess
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.PageBean
import com.soldedex.iso.netcore.bean.WXPriceBean
import com.soldedex.iso.plugin.base.view.GainInvitationCodeView
import com.soldedex.iso.plugin.base.view.IAddressDetailsView
import com.soldedex.iso.plugin.base.view.IAddressListView
import com.soldedex.iso.plugin.base.view.IDAppCollectView
import com.soldedex.iso.plugin.base.view.IIntegralRecordView
import com.soldedex.iso.plugin.base.view.IQuotationChainView
import com.soldedex.iso.plugin.base.view.IQuotationSearchView
import com.soldedex.iso.plugin.base.view.IResOrderView
import com.soldedex.iso.plugin.base.view.IRpcSettingView
import com.soldedex.iso.plugin.base.view.NewWalletListView
import com.soldedex.iso.plugin.base.view.QuickApplicationView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.DismissDispatcher
import app.dialog2.DialogManager as LoadingManager
import app.callback.ActionDispatcher
import io.solvotec.application.news.NewsListActivity
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList
import java.util.HashSet
import kotlin.Pair
import kotlin.Triple
import app.keypair.WalletInfo as ChainWalletGroup
import app.viewmodel.ShareViewModel as ShareImageDialog
import app.chain.sync.LiveDataDispatcher
import app.image.CheckerListener
import app.wallet4.AddressDetailsPresenter
import app.wallet4.AddressBookPresenter as AddressListPresenter
import app.wallet4.clockInConfigFetcher
import app.wallet4.BalanceViewModel as ClockInPresenter
import app.wallet4.CodeRegisterPresenter
import app.wallet4.CreateAccountPresenter2 as CreateWalletPresenter
import app.wallet4.DAppCollectPresenter
import app.wallet4.DappCategoryPresenter as FindAppListPresenter
import app.wallet4.WxPayPresenter as GainInvitationCodePresenter
import app.wallet4.IntegralRecordPresenter
import app.wallet4.WalletSearchPresenter as NewWalletListPresenter
import app.wallet4.QuickApplicationPresenter
import app.wallet4.QuotationChainPresenter
import app.wallet4.QuotationSearchPresenter
import app.wallet4.ResOrderPresenter
import app.wallet4.RpcSettingPresenter
import app.wallet4.ImportSelectPresenter as WalletCountPresenter
import app.api.ApiSuccess as SuccessResponse
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.sdk.RouterLogger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

/**
 * Shared callback holder; [callbackId] selects which callback body runs for [target].
 */
class ChainAccountList(val target: Any, val callbackId: Int) : io.reactivex.functions.Consumer<Any?>,
    ObservableOnSubscribe<Any?>, io.reactivex.FlowableOnSubscribe<Any?>, com.scwang.smartrefresh.layout.listener.OnRefreshListener, io.reactivex.functions.Predicate<Any?> {

    /**
     * Ignores callbackId, and target must be an IBaseView. It emits exactly one wallet and then
     * completes.
     */
    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        // getInt returns the stored nowWalletId when the bundle has no walletId key, and the elvis
        // operator covers a null bundle with the same default.
        val currentId = (target as IBaseView).getBundle()?.getInt("walletId",
            DBHelper.getInstance().nowWalletId)
            ?: DBHelper.getInstance().nowWalletId
        var nowId = currentId
        // A negative id means no wallet is selected. The first wallet from getAll becomes current
        // and is written back to nowWalletId so later reads agree. With no wallets at all, nowId
        // stays negative.
        if (nowId < 0) {
            DBHelper.getInstance().db.walletDao().getAll().also {
                if (it.isNotEmpty()) {
                    nowId = it[0].id
                    DBHelper.getInstance().nowWalletId = it[0].id
                }
            }
        }
        // queryNetwork and queryBaseChain are called on the wallet before it is emitted, so the
        // subscriber receives it only after those calls.
        val nowWallet = DBHelper.getInstance().getWalletDao().getById(nowId)
        nowWallet?.queryNetwork()?.queryBaseChain()
        // If no wallet has nowId (for example, an empty table leaves nowId at -1), checkNotNull
        // throws IllegalStateException. Inside a create source, this reaches the subscriber as
        // onError instead of a value.
        emitter.onNext(checkNotNull(nowWallet))
        emitter.onComplete()
    }

    /**
     * Each branch emits one item and completes. The branch is chosen by callbackId, and target is
     * cast to whatever that branch needs.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (callbackId) {
            2 -> {
                // For id 2, target is the array of chain names used as group keys.
                val names = target as Array<String>
                val companion = DBHelper.Companion
                // The current wallet may be null, and it goes into the Triple unchanged.
                val nowWallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                nowWallet?.queryNetwork()
                val list = companion.getInstance().db.walletDao().getAll()

                // Every wallet's network, its wallet tokens and each of those tokens' records are
                // queried before grouping, because the grouping below reads wallet.network.
                list.forEach {
                    it.queryNetwork()
                    it.queryWalletTokens()
                    it.walletTokens.forEach { wt ->
                        wt.queryToken()
                    }
                }
                val groupList = ArrayList<ChainWalletGroup>()
                val chainList = HashSet<NetworkTable>()
                // One group is built per name, in names order, even when no wallet matches, so a
                // name with no wallets yields an empty group. A wallet whose chainName equals two
                // names lands in both groups.
                names.forEach {
                    val group = ChainWalletGroup()
                    group.name = it
                    group.wallets = ArrayList()
                    // A wallet whose network is null throws at the non-null assertion. chainList
                    // is a HashSet, so a network shared by several wallets is kept once, compared
                    // by equality.
                    list.forEach { wallet ->
                        if (it == wallet.network!!.chainName) {
                            group.wallets.add(wallet)
                            chainList.add(wallet.network!!)
                        }
                    }
                    groupList.add(group)
                }
                // The emitted value is Triple(current wallet or null, groups in names order,
                // distinct matching networks).
                val triple = Triple(nowWallet, groupList, chainList)
                emitter.onNext(triple)
                emitter.onComplete()
            }

            // For id 16, execute() blocks on whatever scheduler this source is subscribed on. A
            // null category requests category id 0.
            16 -> {
                (target as FindAppListPresenter).run {
                    val response = ApiServiceHolder.getApiService()
                        .getCategoryApps(category?.id ?: 0, page, pageSize)
                        .execute()
                    // A missing body or missing data becomes onError carrying the response's error
                    // message.
                    val pageBean = response.quickBody()?.data
                    if (pageBean != null) {
                        emitter.onNext(pageBean)
                    } else {
                        emitter.onError(Throwable(response.quickErrorMessage()))
                    }
                    // After onError the emitter is already terminated, so this onComplete has no
                    // effect in that case.
                    emitter.onComplete()
                }
            }

            // For id 21, the emitted value is the number of wallets for chainId, and a null list
            // counts as 0.
            21 -> {
                (target as WalletCountPresenter).run {
                    val count = DBHelper.instance.walletDao()
                        .getWalletList(chainId).orEmpty().size
                    emitter.onNext(count)
                    emitter.onComplete()
                }
            }

            else -> {
                (target as QuickApplicationPresenter).run {
                    // In the default branch, the view's list is copied and each entry's isAdd is
                    // written as the stored state for its id. A null view or a null list throws at
                    // the non-null assertion. The emitted 0 serves only as a completion signal.
                    val applications = ArrayList<ToolApplicationTable>()
                    val dataLists = (view as QuickApplicationView?)?.getdataLists()
                    applications.addAll(dataLists!!)
                    for (index in 0 until applications.size) {
                        DBRecordHelper.getInstance().db.toolApplicationDao()
                            .updateState(applications[index].id, applications[index].isAdd)
                    }
                    emitter.onNext(0)
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Ignores callbackId, and target must be a NewsListActivity. pageIndex is set to 1 before page
     * 1 is requested, so the model's counter matches the page being loaded.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as NewsListActivity).run {
            viewModel.apply {
                pageIndex = 1
                loadNews(1, "refresh")
            }
        }
    }

    /**
     * t carries a result or an error depending on the id. Any id not listed below, including 2, 16
     * and 21, falls to the last branch and needs an RpcSettingPresenter target with a List of
     * NetworkTable.
     */
    override fun accept(t: Any?) {
        when (callbackId) {
            // Ids 0 and 1 pass the same string balance to two different TransferRecordPresenter
            // classes: the unqualified one for id 0 and the polygon one for id 1.
            0 -> {
                (target as TransferRecordPresenter).setAssetsBalance(t as String)
            }

            1 -> {
                (target as com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter).setAssetsBalance(t as String)
            }

            // For id 3, true calls onConfirm and false calls cancel. A null t throws at the cast.
            3 -> {
                (target as CheckerListener).run {
                    if (t as Boolean) {
                        onConfirm()
                    } else {
                        cancel()
                    }
                }
            }

            10 -> {
                (target as ShareImageDialog).run {
                    // Sharing goes ahead only when wxApi exists and reports WeChat installed;
                    // otherwise a toast is shown. t and the value held by screenshotRef, if any,
                    // are passed as bitmaps.
                    if ((wxApi == null || !wxApi!!.isWXAppInstalled)) {
                        ToastHelper.getInstance().show(R.string.no_install_wechat)
                    } else {
                        RouterLogger.shareToWeChat(
                            wxApi!!, 0, 1, t as Bitmap?, screenshotRef?.get() as Bitmap?,
                            "", "", ""
                        )
                    }
                }
            }

            // For id 13, t must be a non-null Throwable. The dialog is dismissed before the
            // failure toast is shown.
            13 -> {
                (target as LoadingDialog).run {
                    (t as Throwable).printStackTrace()
                    dismiss()
                    ToastHelper.getInstance().show(R.string.change_failed)
                }
            }

            14 -> {
                (target as CodeRegisterPresenter).run {
                    // Ids 14 and 15 close the loading dialog by tag before the success toast. Id
                    // 14 passes the btc-package DismissDispatcher with id 5, while id 15 passes
                    // the eos-package one with id 3, each bound to its presenter.
                    LoadingManager.getInstance().dismiss("code_register")
                    ToastHelper.getInstance().showWithCallback(R.string.import_success, ToastHelper.ToastType.SUCCESS, 1,
                        com.soldedex.iso.plugin.btc.presenter.DismissDispatcher(this, 5))
                }
            }

            15 -> {
                (target as CreateWalletPresenter).run {
                    LoadingManager.getInstance().dismiss("create")
                    ToastHelper.getInstance().showWithCallback(R.string.import_success, ToastHelper.ToastType.SUCCESS, 1, DismissDispatcher(this, 3))
                }
            }

            // For id 17, t is a LiveData observed with the view's lifecycle owner, so observation
            // ends when that owner is destroyed. Each change goes to LiveDataDispatcher id 16 on
            // this presenter. A null view or owner throws.
            17 -> {
                (target as DAppCollectPresenter).run {
                    (view as IDAppCollectView?)?.getLifecycleOwner()!!.also {
                        (t as LiveData<Any?>)
                            .observe(it, LiveDataDispatcher(this, 16))
                    }
                }
            }

            18 -> {
                (target as GainInvitationCodePresenter).run {
                    t as ApiResponse<*>
                    // The price is updated only for a SuccessResponse whose BaseRes reports
                    // success and carries a WXPriceBean. Every other response is dropped without
                    // feedback.
                    if (t is SuccessResponse<*>) {
                        val res = t.body as BaseRes<*>?
                        val bean = res?.data as WXPriceBean?
                        if (res != null && res.isSuccess && bean != null) {
                            (view as GainInvitationCodeView?)
                                ?.setPrice(bean.accountRegisterPrice,
                                    bean.accountRegisterDollarPrice)
                        }
                    }
                }
            }

            19 -> {
                (target as CreateAccountPresenter.AccountCallback).run {
                    // Reports success to the callback when the account response is not an error.
                    onAccountCallback((t as AccountResponse).isError.not())
                }
            }

            // For id 20, the refresh indicator and the record loading dialog are stopped before
            // logging, and t may be null here.
            20 -> {
                (target as IntegralRecordPresenter).run {
                    (view as IIntegralRecordView?)?.refreshLayout?.finishRefresh()
                    LoadingManager.getInstance().dismiss("record")
                    (t as Throwable?)?.printStackTrace()
                }
            }

            22 -> {
                (target as NewWalletListPresenter).run {
                    // Only true closes the activity; false does nothing.
                    if (t as Boolean) {
                        (view as NewWalletListView?)?.finishActivity()
                    }
                }
            }

            23 -> {
                (target as ClockInPresenter).run {
                    // A non-null ClockInSuccess in first starts the follow-up stream, which is
                    // registered with addSubscription. A null first shows the message carried in
                    // second.
                    val pair = t as Pair<*, *>
                    (pair.first as ClockInSuccess?)?.let { first ->
                        val subject = ReplaySubject.create<Any?>()
                        // The fetcher runs on the io scheduler and delivers on the main thread.
                        // The ReplaySubject buffers its items, so the subscription made next still
                        // receives anything emitted before it attaches.
                        Observable.create(clockInConfigFetcher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                        // On success, the fetched config is attached to first and first is posted
                        // to clockInResult. Errors go to ActionDispatcher id 17, which is given
                        // this presenter and first.
                        addSubscription(
                            subject.subscribe(
                                io.reactivex.functions.Consumer<Any?> { first.clockInConfig = it as ClockInConfig; clockInResult.value = first },
                                ActionDispatcher(this@run, first, 17),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                        )
                    } ?: ToastHelper.getInstance().show(pair.second as String?)
                }
            }

            // For id 25, t must be a non-null Throwable, unlike ids 20 and 27, which accept null.
            25 -> {
                (target as QuotationChainPresenter).run {
                    (t as Throwable).printStackTrace()
                    (view as IQuotationChainView?)?.onFail(t)
                }
            }

            // The list cast is unchecked, so element types are not verified before the list
            // reaches the view.
            26 -> {
                (target as QuotationSearchPresenter).run {
                    (view as IQuotationSearchView?)?.getResultList(t as List<TickerBean>)
                }
            }

            // Both the load-more and refresh indicators are stopped regardless of which one was
            // running, then the network-error toast shows.
            27 -> {
                (target as ResOrderPresenter).run {
                    (view as IResOrderView?)?.onLoadMoreFinish()
                    (view as IResOrderView?)?.onRefreshFinish()
                    (t as Throwable?)?.printStackTrace()
                    ToastHelper.getInstance().show(R.string.net_error, ToastHelper.ToastType.INFO)
                }
            }

            // For id 28, target is the RPC input field. It is cleared and the useCustomRpc dialog
            // is closed before the success toast.
            28 -> {
                (target as EditText).run {
                    setText("")
                    LoadingManager.getInstance().dismiss("useCustomRpc")
                    ToastHelper.getInstance().show(R.string.success)
                }
            }

            else -> {
                (target as RpcSettingPresenter).run {
                    (view as IRpcSettingView?)?.setNetworkList(t as List<NetworkTable>)
                }
            }

        }
    }

    /**
     * Returns true while the view's lifecycle owner exists and its state is not DESTROYED. Id 11
     * checks an address-details view and every other id checks an address-list view. A null view
     * or owner short-circuits to false.
     */
    override fun test(t: Any): Boolean {
        var isResume = false
        when (callbackId) {
            11 -> {
                (target as AddressDetailsPresenter).run {
                     ((view as IAddressDetailsView?)?.getLifecycleOwner() != null
                             && ((view as IAddressDetailsView).getLifecycleOwner()!!.lifecycle.currentState
                             !== Lifecycle.State.DESTROYED)
                            ).apply { isResume = this }
                }
            }
            else -> {
                (target as AddressListPresenter).run {
                     ((view as IAddressListView?)?.getLifecycleOwner() != null
                            && (view as IAddressListView).getLifecycleOwner()!!.lifecycle.currentState
                            !== Lifecycle.State.DESTROYED
                            ).apply { isResume = this }
                }
            }
        }
        return isResume
    }
}
