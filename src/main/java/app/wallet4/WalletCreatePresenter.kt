/*
 * Drives wallet creation for the chain named in the bundle. On bind it starts a background job and
 * wires the next button, createWallet runs a chain-specific job, and an OK activity result runs a
 * second chain-specific job. Each job runs on the io scheduler, is observed on the main thread
 * through a ReplaySubject, and its subscription is kept with addDisposable. The mutable fields
 * hold the state shared across these steps.
 */
package app.wallet4

import android.app.Activity
import android.content.Intent
import app.click2.ViewClickDispatcher
import app.dialog3.LoadingDialog
import app.keypair.WalletKeyInfo
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletCreateView
// The four roles of the create flow (each class's kind picks the step):
// WalletCreateAction: Tron key / ETH wallet row / results; WalletKeyCreateTask: ETH key / results;
// WalletCreateTask: wallet count / TRON wallet row / results; WalletNameObserver: BTC wallet row / default name / results.

class WalletCreatePresenter : BasePresenter<IWalletCreateView>() {
    var walletName: String? = null
    var walletKey: WalletKeyInfo? = null

    /** The password entered for the new wallet (WalletCreatePasswordCallback). */
    var pwd: String = ""
    /**
     * Defaults to BTC, but onBindView overwrites it from the bundle, with 0 when the view or
     * bundle is missing or the key is absent.
     */
    var chainId: Int = Network.BTC.id
    /**
     * Created in onBindView with the create_btc tag whichever chain is chosen.
     */
    var walletHelper: LoadingDialog? = null
    var keyChain: org.bitcoinj.wallet.DeterministicSeed? = null

    fun createWallet() {
        // An unknown network id makes the lookup null, no branch matches and nothing runs.
        val baseChainId = Network.getByNetWorkId(chainId)?.baseChainId
        when {
            baseChainId == BaseChain.BTC.id -> {
                // Every branch follows the same pattern: build on io.reactivex.Observable, apply q and l, subscribe
                // through a fresh subject, and keep the result with addDisposable. The number
                // passed to each WalletCreate* class picks its behaviour, so the pairs must stay
                // as written.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                // The BTC job is sourced from mnemonicGenerator instead of a WalletCreate*
                // instance.
                io.reactivex.Observable.create(mnemonicGenerator)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subject)
                // The four arguments are onNext, onError, onComplete and onSubscribe; completion
                // and the subscription callback are ignored.
                addDisposable(subject.subscribe(WalletCreateAction(this, 4), WalletKeyCreateTask(this, 4), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
            }
            baseChainId == BaseChain.ETH.id -> {
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(WalletKeyCreateTask(this, 2))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subject)
                // ETH values go to WalletCreateTask of kind 2 and errors to WalletNameObserver of
                // kind 2.
                addDisposable(subject.subscribe(WalletCreateTask(this, 2), WalletNameObserver(this, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

            }
            baseChainId == BaseChain.TRON.id -> {
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(WalletCreateAction(this, 3))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subject)
                // TRON uses WalletCreateAction of kind 3 twice, as two separate instances: one as
                // the source and one taking values, with WalletCreateTask of kind 3 on errors.
                addDisposable(subject.subscribe(WalletCreateAction(this, 3), WalletCreateTask(this, 3), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
            }
        }
    }

    override fun onBindView() {
        walletHelper = LoadingDialog(view?.getContext(), "create_btc", "")
        chainId = view?.getBundle()?.getInt("chain_id") ?: 0
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        // The bind-time job sends its values to WalletNameObserver of kind 3.
        io.reactivex.Observable.create(WalletCreateTask(this, 4))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
        // This chain passes ErrorHandlers.printErrorHandler where the create chains pass a
        // WalletCreate* instance.
        addDisposable(subject.subscribe(WalletNameObserver(this, 3), ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        (view?.next())?.setOnClickListener(ViewClickDispatcher(this, 12))
    }

    fun openMain() {
        // Navigates to the main activity route without closing the current view.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity").navigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK starts work, and requestCode and the intent are never read, so any
        // launched screen returning OK starts the second job for the current chain.
        if (resultCode == Activity.RESULT_OK) {
            val baseChainId = Network.getByNetWorkId(chainId)?.baseChainId
            when {
                baseChainId == BaseChain.BTC.id -> {
                    val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                    io.reactivex.Observable.create(WalletNameObserver(this, 0))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(subject)
                    // BTC result job: WalletNameObserver kind 0 is the source, values go to
                    // WalletCreateAction kind 1 and errors to WalletKeyCreateTask kind 1.
                    addDisposable(subject.subscribe(WalletCreateAction(this, 1), WalletKeyCreateTask(this, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
                }
                baseChainId == BaseChain.ETH.id -> {
                    val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                    io.reactivex.Observable.create(WalletCreateAction(this, 0))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(subject)
                    // ETH result job: WalletCreateAction kind 0 is the source, values go to
                    // WalletKeyCreateTask kind 0 and errors to WalletCreateTask kind 0.
                    addDisposable(subject.subscribe(WalletKeyCreateTask(this, 0), WalletCreateTask(this, 0), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                }
                baseChainId == BaseChain.TRON.id -> {
                    val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                    io.reactivex.Observable.create(WalletCreateTask(this, 1))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(subject)
                    // TRON result job: WalletCreateTask kind 1 is the source, values go to
                    // WalletNameObserver kind 1 and errors to WalletCreateAction kind 2.
                    addDisposable(subject.subscribe(WalletNameObserver(this, 1), WalletCreateAction(this, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                }
            }
        }
    }

    /**
     * No detach work of its own is done here.
     */
    override fun onDetachView() {

    }
}
