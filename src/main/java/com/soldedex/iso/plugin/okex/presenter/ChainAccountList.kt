package com.soldedex.iso.plugin.okex.presenter

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import api.ApiProvider
import base.WalletPage
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ClockInSuccess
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
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorActivity
import consumer.ConsumerDispatcher
import dialog.LoadingManager
import app.callback.ActionDispatcher
import io.solvotec.application.news.NewsListActivity
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList
import java.util.HashSet
import kotlin.Pair
import kotlin.Triple
import model.ChainWalletGroup
import news.NewsPresenter
import news.ShareImageDialog
import wallet.ObserverDispatcher
import permission.PermissionHelper
import app.wallet4.AddressDetailsPresenter
import presenters.AddressListPresenter
import presenters.ClockInOnSubscribe
import presenters.ClockInPresenter
import app.wallet4.CodeRegisterPresenter
import presenters.CreateWalletPresenter
import app.wallet4.DAppCollectPresenter
import presenters.FindAppListPresenter
import presenters.GainInvitationCodePresenter
import app.wallet4.IntegralRecordPresenter
import presenters.NewWalletListPresenter
import app.wallet4.QuickApplicationPresenter
import app.wallet4.QuotationChainPresenter
import app.wallet4.QuotationSearchPresenter
import app.wallet4.ResOrderPresenter
import app.wallet4.RpcSettingPresenter
import presenters.WalletCountPresenter
import response.SuccessResponse
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import wechat.WechatShareUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

/**
 * Shared callback holder; [callbackId] selects which callback body runs for [target].
 */
class ChainAccountList(val target: Any, val callbackId: Int) : io.reactivex.functions.Consumer<Any?>,
    ObservableOnSubscribe<Any?>, y8.i_2, t8.e_2<q8.a_2>, e8.h_2.a_2, io.reactivex.FlowableOnSubscribe<Any?>, o9.d, io.reactivex.functions.Predicate<Any?> {

    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        val currentId = (target as WalletPage).bundle?.getInt("walletId",
            DBHelper.getInstance().nowWalletId)
            ?: DBHelper.getInstance().nowWalletId
        var nowId = currentId
        // A negative id means no wallet is selected. The first stored wallet is then chosen and
        // saved as the current one. With an empty wallet table, nowId stays negative.
        if (nowId < 0) {
            DBHelper.getInstance().db.walletDao().all.also {
                if (it.isNotEmpty()) {
                    nowId = it[0].id
                    DBHelper.getInstance().nowWalletId = it[0].id
                }
            }
        }
        val nowWallet = androidx.appcompat.widget.b_2.a(DBHelper.Companion, nowId)
        nowWallet?.queryNetwork()?.queryBaseChain()
        // checkNotNull throws when no wallet resolves, so onComplete is not reached in that case.
        emitter.onNext(checkNotNull(nowWallet))
        emitter.onComplete()
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (callbackId) {
            2 -> {
                val names = target as Array<String>
                val companion = DBHelper.Companion
                val nowWallet = androidx.constraintlayout.core.state.g_2.c(companion,
                    DBHelper.instance.walletDao())
                nowWallet?.queryNetwork()
                val list = companion.getInstance().db.walletDao().all

                // Networks and tokens are loaded first because the grouping below reads
                // wallet.network, and network!! throws for any wallet still without one.
                list.forEach {
                    it.queryNetwork()
                    it.queryWalletTokens()
                    it.walletTokens.forEach { wt ->
                        wt.queryToken()
                    }
                }
                val groupList = ArrayList<ChainWalletGroup>()
                val chainList = HashSet<NetworkTable>()
                // Groups follow the order of names, and a name with no wallets still yields an
                // empty group. Wallets whose chain is not in names are left out. For example,
                // names ["A","B"] with three "A" wallets gives two groups of sizes 3 and 0.
                // chainList is a set, so each network is added once however many wallets share it.
                names.forEach {
                    val group = ChainWalletGroup()
                    group.chainName = it
                    group.wallets = ArrayList()
                    list.forEach { wallet ->
                        if (it == wallet.network!!.chainName) {
                            group.wallets.add(wallet)
                            chainList.add(wallet.network!!)
                        }
                    }
                    groupList.add(group)
                }
                val triple = Triple(nowWallet, groupList, chainList)
                emitter.onNext(triple)
                emitter.onComplete()
            }

            16 -> {
                (target as FindAppListPresenter).run {
                    // A null category requests id 0.
                    val response = ApiProvider.getApi()
                        .getCoinAppList(category?.id ?: 0, page, pageSize)
                        .d() as ApiResponse<BaseRes<PageBean<CoinApp>>>
                    val pageBean = response.quickBody()?.data
                    if (pageBean != null) {
                        emitter.onNext(pageBean)
                    } else {
                        emitter.onError(Throwable(response.quickErrorMessage()))
                    }
                    emitter.onComplete()
                }
            }

            21 -> {
                (target as WalletCountPresenter).run {
                    val count = DBHelper.instance.walletDao()
                        .getWalletList(networkId).size
                    emitter.onNext(count)
                    emitter.onComplete()
                }
            }

            else -> {
                (target as QuickApplicationPresenter).run {
                    val applications = ArrayList<ToolApplicationTable>()
                    val dataLists = (view as QuickApplicationView?)?.getdataLists()
                    // Requires an attached view with a non-null list; otherwise the !! throws
                    // before any state is written.
                    applications.addAll(dataLists!!)
                    // Each application's isAdd flag is written back by id. The emitted 0 only
                    // signals completion.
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

    override fun i(refreshLayout: RefreshLayout) {
        (target as NewsListActivity).run {
            (presenter as NewsPresenter).apply {
                // Refresh restarts paging from page 1 so later loads continue from the first page.
                pageIndex = 1
                getNewsData(1, "refresh")
            }
        }
    }

    override fun a() {
        (target as PictureExternalPreviewActivity.b_2).`this$0`.run {
            finish()
            z()
        }
    }

    /**
     * callbackId selects the branch, and t must have the type that branch casts to; a mismatch
     * throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (callbackId) {
            0 -> {
                TransferRecordPresenter.handleRecordData(target as TransferRecordPresenter, t as String?)
            }

            1 -> {
                com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter.handleRecordData(
                    target as com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter,
                    t as String?
                )
            }

            3 -> {
                (target as PermissionHelper.Listener).run {
                    if (t as Boolean) {
                        onGranted()
                    } else {
                        cancel()
                    }
                }
            }

            10 -> {
                (target as ShareImageDialog).run {
                    // Sharing is skipped with a toast when the WeChat API object is missing or
                    // reports WeChat as not installed.
                    if ((wxApi == null || !wxApi!!.isWXAppInstalled)) {
                        ToastHelper.getInstance().show(R.string.no_install_wechat)
                    } else {
                        WechatShareUtil.shareImage(
                            wxApi!!, 0, 1, t as Bitmap?, screenshotRef?.get() as Bitmap?,
                            "", "", ""
                        )
                    }
                }
            }

            13 -> {
                (target as LoadingDialog).run {
                    (t as Throwable).printStackTrace()
                    close()
                    ToastHelper.getInstance().show(R.string.change_failed)
                }
            }

            14 -> {
                (target as CodeRegisterPresenter).run {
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

            17 -> {
                (target as DAppCollectPresenter).run {
                    (view as IDAppCollectView?)?.getLifecycleOwner()!!.also {
                        (t as LiveData<Any?>)
                            .observe(it, ObserverDispatcher(this, 16))
                    }
                }
            }

            18 -> {
                (target as GainInvitationCodePresenter).run {
                    t as ApiResponse<*>
                    // The price is shown only for a SuccessResponse whose body reports success and
                    // carries data; any other response is ignored without feedback.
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
                    // The callback receives true when the response is not an error.
                    onAccountCallback((t as AccountResponse).isError.not())
                }
            }

            20 -> {
                (target as IntegralRecordPresenter).run {
                    (view as IIntegralRecordView?)?.refreshLayout?.j()
                    LoadingManager.getInstance().dismiss("record")
                    (t as Throwable?)?.printStackTrace()
                }
            }

            22 -> {
                (target as NewWalletListPresenter).run {
                    // Only a true result closes the screen; false leaves it open.
                    if (t as Boolean) {
                        (view as NewWalletListView?)?.finishActivity()
                    }
                }
            }

            23 -> {
                (target as ClockInPresenter).run {
                    // A non-null ClockInSuccess in first starts the follow-up stream, which is
                    // registered with addDisposable. A null first shows the message carried in
                    // second.
                    val pair = t as Pair<*, *>
                    (pair.first as ClockInSuccess?)?.let { first ->
                        val subject = ReplaySubject.create<Any?>()
                        Observable.create(ClockInOnSubscribe.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                        addDisposable(
                            subject.subscribe(
                                ConsumerDispatcher(first, this@run, 25),
                                ActionDispatcher(this@run, first, 17),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                        )
                    } ?: ToastHelper.getInstance().show(pair.second as String?)
                }
            }

            25 -> {
                (target as QuotationChainPresenter).run {
                    (t as Throwable).printStackTrace()
                    (view as IQuotationChainView?)?.onFail(t)
                }
            }

            26 -> {
                (target as QuotationSearchPresenter).run {
                    (view as IQuotationSearchView?)?.getResultList(t as List<NetworkTable>)
                }
            }

            27 -> {
                (target as ResOrderPresenter).run {
                    (view as IResOrderView?)?.onLoadMoreFinish()
                    (view as IResOrderView?)?.onRefreshFinish()
                    (t as Throwable?)?.printStackTrace()
                    ToastHelper.getInstance().show(R.string.net_error, ToastHelper.ToastType.INFO)
                }
            }

            28 -> {
                (target as EditText).run {
                    // The custom RPC field is cleared once it has been applied, before the loading
                    // dialog keyed "useCustomRpc" is dismissed.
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
     * This returns true only while the view has a lifecycle owner that is not DESTROYED, so
     * results arriving after the view is gone fail the test.
     */
    override fun test(t: Any?): Boolean {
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

    override fun d(result: MutableList<q8.a_2>?, hasMore: Boolean) {
        when (callbackId) {
            5 -> {
                (target as PicturePreviewActivity).run {
                    // A finishing activity ignores late media results, so no views are touched
                    // after finish.
                    if (isFinishing) {
                        return
                    }
                    this@run.j_2 = hasMore

                    // Items are appended only when more pages remain, the page is non-empty and O3
                    // exists; every other case under hasMore falls through to C(). When hasMore is
                    // false, only j_2 changes, and result is never dereferenced, so it may be
                    // null.
                    if (hasMore) {
                        if (result!!.isNotEmpty()) {
                            O3?.run {
                                a.addAll(result)
                                O3.notifyDataSetChanged()
                                return
                            }
                        }
                        C()
                    }
                }
            }

            else -> {
                (target as PictureSelectorActivity).run {
                    if (isFinishing) {
                        return
                    }
                    i()
                    // If S3 is null the method stops before j_2 is set.
                    S3 ?: return@run
                    j_2 = true
                    // A page that is empty while more remain goes to E() instead of being merged,
                    // so an empty result never reaches the adapter.
                    if (hasMore && result!!.size == 0) {
                        E()
                    } else {
                        val currentSize = S3.h()
                        val resultSize = result!!.size
                        // b4 accumulates the adapter size seen on each call, so it grows across
                        // pages rather than holding the latest count.
                        b4 += currentSize
                        // A page smaller than the current adapter contents leaves the adapter
                        // untouched.
                        if (resultSize >= currentSize) {
                            // Merging is tried only when the adapter already holds items, the new
                            // page is strictly larger, and the running total b4 differs from the
                            // page size. The first item of the page is compared with the first
                            // item of the adapter to decide between handing the page to b and
                            // appending it to e().
                            if (currentSize > 0 && currentSize < resultSize && b4 != resultSize) {
                                val lastMedia = result[0] as q8.a_2?
                                val firstMedia = if (S3.h() > 0) {
                                    S3.d_3[0]
                                } else null
                                var isEqual = firstMedia != null && lastMedia != null
                                if (isEqual) {
                                    // Items match on an identical path. Failing that, they match
                                    // when both paths pass m8.a_2.g, are non-empty, and share the
                                    // text after the last '/'. For example, "/a/x.jpg" and
                                    // "/b/x.jpg" both end in "x.jpg".
                                    isEqual = if (firstMedia!!.b == lastMedia!!.b) {
                                        true
                                    } else {
                                        m8.a_2.g(
                                            lastMedia.b
                                        ) && m8.a_2.g(firstMedia.b)
                                                && !TextUtils.isEmpty(
                                            lastMedia.b
                                        )
                                                && !TextUtils.isEmpty(
                                            firstMedia.b
                                        )
                                                && lastMedia.b.substring(
                                            lastMedia.b.lastIndexOf("/") + 1
                                        ) ==
                                                firstMedia.b.substring(
                                                    firstMedia.b.lastIndexOf("/") + 1
                                                )
                                    }
                                }
                                if (isEqual) S3.b(result)
                                else S3.e().addAll(result)
                            } else S3.b(result)
                        }
                        // After any merge, an empty adapter shows the no-data placeholder;
                        // otherwise z() runs.
                        if (S3.i()) I(
                            getString(com.soldedex.iso.dbcore.R.string.picture_data_null),
                            com.soldedex.iso.dbcore.R.drawable.picture_icon_no_data
                        )
                        else z()
                    }
                }
            }
        }
    }
}
