/*
 * Shows one DApp's details and lets the user favourite it or delete their comment on it. Once the
 * wallet is ready, initWalletFinish reads the DApp id, then starts two background chains: one
 * reads the local favourite flag and one fetches the remote details. Each chain does its blocking
 * work on the io scheduler and hands the result to the view on the main thread through a
 * ReplaySubject. Each subscription is registered with addDisposable. The fetched detail is kept in
 * dappDetailsBean, which collectDAppStatus needs before it can toggle a favourite. A "submit"
 * event repeats both loads.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import app.api2.ApiServiceHolder
import app.util.AppUtils.app
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.DAppDetail
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IDappDetailsView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog2.DialogManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlin.jvm.internal.Ref
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.util.LinkedList

class DappDetailsPresenter : WalletPresenter<IDappDetailsView>() {
    var id: Int = 0

    var dappDetailsBean: DAppDetail? = null

    override fun initWalletFinish() {
        // The DApp id comes from the bundle key "turnOut" and falls back to 0 when the key is
        // absent or there is no view.
        id = view?.getBundle()?.getInt("turnOut", 0) ?: 0
        view?.setWallet(pWalletTable)
        view?.setTokenTable(WalletUtil.getTokenSymbol(pWalletTable.networkId))
        dealData()
        // Both observers are bound to the view's lifecycle, and the !! throws if the view is
        // already gone when this runs.
        LiveEventBus.get("submit", Int::class.java)
                .observe(view?.getLifecycleOwner()!!, Observer { _ ->
                    //刷新页面
                    dealData()
                })
        LiveEventBus.get("DappDeteilsUpdate", Int::class.java)
                .observe(view?.getLifecycleOwner()!!, Observer {
                    // This event does not reload the page directly; it switches to the wallet id
                    // currently stored in DBHelper.
                    changedWallet(DBHelper.getInstance().nowWalletId)
                })
    }

    override fun onDetachView() {
    }

    /**
     * 处理初始请求
     */
    internal fun dealData() {
        //获取收藏状态
        getIsCollect(id)
        //请求详情数据
        requestDAppDetail()
    }

    /**
     * 收藏状态
     */
    @SuppressLint("CheckResult")
    fun collectDAppStatus() {
        // This does nothing until requestDAppDetail has stored a detail, so taps before the first
        // successful load are ignored.
        dappDetailsBean?.let {
            val flag = Ref.BooleanRef()
            val subject = ReplaySubject.create<Boolean>()
            Observable.create<Boolean> { emitter -> toggleCollection(flag, it, emitter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subject)
            addDisposable(subject.subscribe(this::onCollectionStatusChanged, this::onCollectStatusError))
        }
    }

    private fun onCollectionStatusChanged(collect: Boolean) {
        view?.setIsCollections(collect, true)
    }

    private fun onCollectStatusError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Runs on the io thread. If no stored row matches the presenter's id, it builds a new
     * collected row, puts it ahead of all stored rows, renumbers sort by position and inserts the
     * whole list. If a row matches, it only flips isCollection and updates that row.
     */
    fun toggleCollection(flag: Ref.BooleanRef, dAppDetail: DAppDetail, emitter: ObservableEmitter<Boolean>) {

        val list: MutableList<DAppDetailTable> = LinkedList()

        //查询所有收藏数据
        val dao = DBRecordHelper.getInstance().db.dappDetailDao()
        val allCollections = dao.getAllCollections()
        //查找当前dapp的收藏数据
        val newDappDetailTable = allCollections.find { it.id == id }
        if (newDappDetailTable == null) {
            flag.element = true
            with(dAppDetail) {
                list.add(DAppDetailTable(id, appName, 0, "", commentSize, context, description, language, languageId, languages, logo, path, score.toString(), isSupportAndroid, isSupportIos, updateTime ?: "", userId, userName, sort, true, 0L, chainTypes, true))
            }
            // Stored rows follow the new one. For example, rows that had sort 0 and 1 end up with
            // 1 and 2, and the new row gets 0.
            list.addAll(allCollections)

            list.forEachIndexed { index, dAppDetailTable ->
                dAppDetailTable.sort = index
            }

            //提交所有数据
            DBRecordHelper.getInstance().db.dappDetailDao().insertList(list)
        } else {
            newDappDetailTable.apply {
                isCollection = !isCollection
            }.also {
                flag.element = it.isCollection
            }
            DBRecordHelper.getInstance().db.dappDetailDao().update(newDappDetailTable)
        }
        // Emits true for a newly created row, or the flipped flag of the existing row.
        emitter.onNext(flag.element)
        emitter.onComplete()
    }


    /**
     * 删除评论操作
     */
    fun delComment() {
        //删除操作
        LoadingDialog(view?.getContext(), "test").show()
        // The loading dialog shown above is tagged "test", and both handlers below dismiss it by
        // that tag.
        val subject = ReplaySubject.create<Boolean>()
        Observable.create<Boolean> { delCommentRequest(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(subject.subscribe(this::onDelCommentSuccess, this::onDelCommentError))
    }

    /**
     * 删除评论操作
     */
    fun delCommentRequest(emitter: ObservableEmitter<Boolean>) {
        // This is a blocking call that is safe here only because it runs on the io scheduler. It
        // identifies the comment by DApp id, account name and chain name.
        val responseCall = ApiServiceHolder.getApiService().deleteComment(id, pWalletTable.accountName, pWalletTable.network.chainName)
        val apiResponse = responseCall.execute()
        val body = apiResponse.quickBody()
        if (body != null && body.isSuccess) {
            emitter.onNext(true)
        } else {
            // After onError the stream is terminated, so the onComplete below has no effect in
            // that case.
            emitter.onError(Throwable(apiResponse.quickErrorMessage()))
        }
        emitter.onComplete()
    }

    /**
     * 处理删除评论数据
     */
    private fun onDelCommentSuccess(flag: Boolean?) {
        DialogManager.getInstance().dismissByTag("test")
        // Reloads the details so the view reflects the deleted comment.
        requestDAppDetail()
    }

    /**
     * 处理删除评论数据
     */
    private fun onDelCommentError(throwable: Throwable) {
        DialogManager.getInstance().dismissByTag("test")
        // Any failure shows the generic network error toast, whatever message the server returned.
        ToastHelper.instance.showToast(app.getString(R.string.http_err_network))
        throwable.printStackTrace()
    }

    /**
     * 获取dapp的收藏状态
     */
    @SuppressLint("CheckResult")
    fun getIsCollect(id: Int) {
        val subject = ReplaySubject.create<Boolean>()
        Observable.create<Boolean> { queryIsCollect(id, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(subject.subscribe(this::onCollectionLoaded, this::onIsCollectError))
    }

    /**
     * 查询收藏
     */
    private fun queryIsCollect(id: Int, emitter: ObservableEmitter<Boolean>) {
        val dao = DBRecordHelper.getInstance().db.dappDetailDao()
        // Any positive count from the DAO is treated as collected.
        val isCollection = dao.isCollection(id)
        emitter.onNext(isCollection > 0)
        emitter.onComplete()
    }

    fun onCollectionLoaded(collect: Boolean) {
        // Passes false here, whereas the toggle path in onCollectionStatusChanged passes true.
        view?.setIsCollections(collect, false)
    }

    private fun onIsCollectError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * 请求数据
     */
    private fun requestDAppDetail() {
        val subject = ReplaySubject.create<DAppDetail>()
        Observable.create<DAppDetail> { fetchDAppDetail(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(subject.subscribe(this::onDappDetailsSuccess, this::onRequestDetailError))
    }

    /**
     * 请求dapp详情接口
     */
    fun fetchDAppDetail(emitter: ObservableEmitter<DAppDetail>) {
        val accountName = pWalletTable.accountName
        // The token symbol's name for the wallet's network is sent along with the account name.
        val tokenName = WalletUtil.getTokenSymbol(pWalletTable.networkId).name
        val responseCall = ApiServiceHolder.getApiService().getDAppDetail(id, tokenName, accountName, 4)
        val apiResponse = responseCall.execute()
        val body = apiResponse.quickBody()
        // A missing body or missing data becomes an error carrying the response's error message,
        // which onRequestDetailError only logs.
        if (body?.data != null) {
            emitter.onNext(body.data!!)
        } else {
            emitter.onError(Throwable(apiResponse.quickErrorMessage()))
        }
        emitter.onComplete()
    }

    /**
     * 处理数据
     */
    fun onDappDetailsSuccess(dAppDetail: DAppDetail) {
        // Cached so that collectDAppStatus has a detail to save when the user favourites this
        // DApp.
        this.dappDetailsBean = dAppDetail
        view?.onDAppDetail(dAppDetail)
        //停止动画
        if (view?.getobjectAnimation() != null) view?.getobjectAnimation()?.end()
        view?.getllDapp_load()?.visibility = View.GONE
        view?.getllDapp_date()?.visibility = View.VISIBLE
    }

    private fun onRequestDetailError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
