/*
 * Loads a wallet record by id on the io thread, fills in its wallet data and network, and reports
 * the result to subclasses through initWalletFinish or initWalletFail on the main thread. A
 * permission check for the same wallet runs alongside it through AccountPermissionChecker.
 * onBindView seeds pWalletTable from the cached live data, starts the first load, then listens on
 * "observeNowWalletId" so each new id reloads. onDetachView deactivates the checker and disposes
 * only the subscriptions it holds.
 */
package com.soldedex.iso.plugin.base.presenter

import android.util.Log
import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.base.view.IBaseView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.comparator.AccountPermissionChecker

abstract class WalletPresenter<T : IBaseView> : BasePresenter<T>() {
    /**
     * Read once at the start of each initWallet call and passed to the checker, so a change takes
     * effect only on the next load.
     */
    var isDealPermissionWaring = false
    /**
     * Set on the io thread after a successful load; reading it before onBindView or a load has set
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var pWalletTable: WalletTable
    private val permissionWaringHelper: AccountPermissionChecker by lazy {
        AccountPermissionChecker()
    }
    /**
     * Checked only inside onBindView, so it must be set before the view is bound.
     */
    var isShouldWalletChanged: Boolean = true

    companion object {
        /** A new current wallet id (SwitchObserver kind 0, as observeWalletChanged): null is ignored. */
        @JvmStatic
        fun onWalletIdChanged(presenter: WalletPresenter<*>, id: Int?) {
            id?.let { presenter.changedWallet(it) }
        }

        /** A failed wallet load (PresenterConsumer's default kind), as initWallet's error branch. */
        @JvmStatic
        fun logWalletError(presenter: WalletPresenter<*>, e: Throwable) {
            presenter.initWalletFinish(false)
            e.printStackTrace()
        }
    }

    private fun initWallet(changedWalletId: Int) {
        val helper = permissionWaringHelper
        // Needs a bound view: a null view throws a NullPointerException here, before any work
        // starts.
        val context = view?.getContext()!!
        val dealPermissionWaring = isDealPermissionWaring
        Log.d("PermissionWaringHelper", "start updatePermissionWaring")
        helper.isActive = true

        // -1 means "use the stored current wallet", so changedWallet(-1) loads DBHelper's
        // nowWalletId, while changedWallet(5) loads wallet 5.
        val walletId = if (changedWalletId == -1) {
            DBHelper.instance.nowWalletId
        } else {
            changedWalletId
        }
        // Results are buffered in a subject, work runs off the main thread
        val permissionSubject = ReplaySubject.create<Boolean>()
        // Both permission subscriptions go into the checker's own disposables, so onDetachView can
        // cancel them.
        helper.disposables.add(Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            helper.checkPermissionWaring(walletId, emitter)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ permissionSubject.onNext(it) }, { permissionSubject.onError(it) }, { permissionSubject.onComplete() }))
        helper.disposables.add(permissionSubject.subscribe({
            helper.onPermissionWaringChecked(it, dealPermissionWaring, walletId, context)
        }, {
            helper.onPermissionWaringError(it)
        }))

        val walletSubject = ReplaySubject.create<Boolean>()
        // This load is tracked through the presenter's addDisposable, not the checker's list.
        addDisposable(Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val walletTable = DBHelper.getInstance().getWalletDao().getById(walletId)
            // A missing row reports false, so the subclass gets initWalletFail and pWalletTable
            // keeps its earlier value.
            if (walletTable == null) {
                emitter.onNext(false)
            } else {
                // These loads run in sequence, and walletTable.network is used only after
                // queryNetwork has run.
                walletTable.queryWalletData()
                walletTable.queryNetwork().queryRpcUrl()
                walletTable.network.queryBaseChain()
                // The subclass hook runs on the io thread, before pWalletTable is replaced.
                extensionInitWallet(walletTable)
                pWalletTable = walletTable
                Log.d("PermissionWaringHelper", "initWallet finish")
                emitter.onNext(true)
            }
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ walletSubject.onNext(it) }, { walletSubject.onError(it) }, { walletSubject.onComplete() }))
        // take(1) means the finish callback fires once per load, and an error maps to
        // initWalletFail.
        addDisposable(walletSubject.take(1)
                .subscribe({
                    initWalletFinish(it)
                }, {
                    initWalletFinish(false)
                    it.printStackTrace()
                }))
    }

    fun initWalletFinish(isSuccess: Boolean) {
        if (isSuccess) {
            initWalletFinish()
        } else {
            initWalletFail()
        }
    }

    abstract fun initWalletFinish()
    open fun initWalletFail() {

    }
    open fun extensionInitWallet(walletTable: WalletTable) {}

    private fun observeWalletChanged() {
        if (isShouldWalletChanged) {
            view?.getLifecycleOwner()?.let {
                LiveEventBus.get("observeNowWalletId", Int::class.java)
                        .observe(it, Observer<Int> { t -> t?.let { changedWallet(it) } })
            }
        }
    }

    fun changedWallet(changedWalletId: Int) {
        initWallet(changedWalletId)
    }

    override fun onBindView() {
        CurrentWalletUtil.curWalletTableLiveData.value?.let {
            pWalletTable = it
        }

        initWallet(DBHelper.instance.nowWalletId)

        observeWalletChanged()
    }

    override fun onDetachView() {
        val helper = permissionWaringHelper
        helper.isActive = false
        // Disposing only the subscriptions that are still live leaves the disposed ones as they
        // are.
        for (disposable in helper.disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }
}
