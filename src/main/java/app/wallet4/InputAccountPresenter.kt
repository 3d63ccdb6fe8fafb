/*
 * Drives an account-name entry screen. It picks the input field from the network and the suffix
 * flag, sets per-network length and character limits, and checks names remotely as they are typed.
 * IOST names are looked up in a coroutine on the view's lifecycle scope. Other networks use an
 * RxJava account-info request to the network's RPC URL. network must be set, for example through
 * loadNetwork, before any check runs, because checkAccountName dereferences it with a double-bang.
 */
package app.wallet4

import kotlinx.coroutines.launch

import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.click2.ViewClickDispatcher
import app.dialog3.ClickHandler2
import app.dialog3.ToastHelper
import app.dialog3.ViewClickRouter
import callbacks.MultiCallback
import app.eos.EosRpcService
import io.solvotec.jeos.net.StartFactory
import app.util.AppUtils
import app.util2.CoreUtils
import app.wallet.flash.addOnTextChanged
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.base.view.InputAccountNameView
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.soldedex.iso.uicore.widget.keyboard.KeyBoardCodeEditText

class InputAccountPresenter : BasePresenter<InputAccountNameView>() {

    var network: NetworkTable? = null

    /**
     * When true and the network is not MEETONE, checked names get ".e" appended and the suffixed
     * layout is shown.
     */
    var useESuffix = false

    /** Set with the network: whether it is the EOS main network. */
    var isEosNetwork = false

    var mode: Int = 0

    /**
     * Builds the full name from the field and appends the network's suffix. A lookup starts only
     * when the length fits, with results going to AccountNameCheckCallback. For example, ten typed
     * characters plus ".e" make 12 and trigger a lookup.
     */
    private fun checkAccountName(accountEt: KeyBoardCodeEditText?) {
        var accountName = accountEt?.text?.toString() ?: ""
        // The status is reset first, so a name of the wrong length is left at None.
        view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
        when {
            // MEETONE is tested first, so on that network ".m" wins even when useESuffix is set.
            Network.MEETONE.id == network!!.id -> {
                accountName = "$accountName.m"
            }
            useESuffix -> {
                accountName = "$accountName.e"
            }
        }

        // IOST names are checked from 5 characters on, other chains need exactly 12
        if ((network?.run { id == Network.IOST.id } != true && accountName.length == 12)
            || (network?.run { id == Network.IOST.id } == true && accountName.length >= 5)
        ) {
            view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.Loading)
            val callback = AccountNameCheckCallback(accountEt, this)
            // When offline, only a toast is shown and no lookup starts.
            if (CoreUtils.isNetworkConnected(view?.getContext()).not()) {
                ToastHelper.getInstance().show(R.string.wallet_please_check_your_network)
            } else if (network?.run { id == Network.IOST.id } == true) {
                view?.getLifecycleOwner()?.lifecycleScope?.let {
                    // Runs on Dispatchers.IO; nothing starts if the view has no lifecycle owner.
                    it.launch(kotlinx.coroutines.Dispatchers.IO) { AccountInfoLoader(this@InputAccountPresenter, accountName, callback).load() }
                }
            } else {
                // The RPC URL is queried inside flatMap, so it is resolved on the io scheduler
                // before the request is built. Success and error go to the same callback through
                // wrappers with codes 19 and 11.
                val disposable = io.reactivex.Flowable.just(accountName)
                        .flatMap(io.reactivex.functions.Function<String, org.reactivestreams.Publisher<*>> { name -> network!!.queryRpcUrl(); StartFactory.build(EosRpcService(network!!.rpcUrl!!.toUrl())).accountInfo(name).rxJava() })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ChainAccountList(callback, 19), MultiCallback(callback, 11), io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                // Registered with the presenter so the request can be disposed with it.
                addDisposable(disposable)
            }
            view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.Loading)
        }
    }

    /**
     * The buy-random and next buttons both use code 14 through different handler classes; the
     * account switch uses code 8.
     */
    override fun onBindView() {
        view?.gettvBuyRandom()?.setOnClickListener(ClickHandler2(this, 14))
        view?.getBtnNext()?.setOnClickListener(ViewClickRouter(this, 14))
        view?.acccountSwitch()?.setOnClickListener(ViewClickDispatcher(this, 8))
    }

    /**
     * Shows either the plain field or the suffixed layout. It clears the hidden one and attaches a
     * text listener to the visible one, so each edit resets that field's state and rechecks the
     * name.
     */
    fun refreshInputMode() {
        when {
            useESuffix || TextUtils.equals(network?.chainName, Network.MEETONE.chainName) -> {
                view?.accountET()?.visibility = View.GONE
                view?.accountET()?.text?.clear()
                // Shown and keyboarded (its focus listener set) before the field takes focus.
                view?.accountMeetoneLayout()?.visibility = View.VISIBLE
                view?.setAccountType(true)
                view?.accountMeetoneET()?.requestFocus()
                if (useESuffix) {
                    view?.accountMeetoneFooterET()?.setText(".e")
                } else {
                    view?.accountMeetoneFooterET()?.setText(".m")
                }
                view?.accountMeetoneET()?.setOnTextChangedListener(object : KeyBoardCodeEditText.OnTextChangedListener {
                    override fun onTextChanged() {
                        view?.accountMeetoneET()?.resetState()
                        checkAccountName(view?.accountMeetoneET())
                    }

                    override fun onTextCleared() {
                        view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
                    }
                })
            }
            else -> {
                view?.accountET()?.visibility = View.VISIBLE
                view?.accountMeetoneLayout()?.visibility = View.GONE
                view?.accountMeetoneET()?.text?.clear()
                view?.accountET()?.requestFocus()
                view?.setAccountType(false)
                view?.accountET()?.setOnTextChangedListener(object : KeyBoardCodeEditText.OnTextChangedListener {
                    override fun onTextChanged() {
                        view?.accountET()?.resetState()
                        checkAccountName(view?.accountET())
                    }

                    override fun onTextCleared() {
                        view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
                    }
                })
                // IOST adds a second watcher that rechecks once the trimmed text has at least 5
                // characters.
                view?.accountET()?.addOnTextChanged {
                    if (network?.run { id == Network.IOST.id } == true) {
                        if ((view?.accountET()?.text?.toString()?.trim()?.length ?: 0) >= 5) {
                            checkAccountName(view?.accountET())
                        }
                    }
                }
            }
        }

        // Limits apply only to the plain field: 11 characters for IOST and 12 otherwise, each with
        // its allowed-character string from resources.
        if (network?.run { id == Network.IOST.id } == true) {
            view?.accountET()?.setMaxCodeLength(11)
            view?.accountET()?.keyListener = DigitsKeyListener.getInstance(AppUtils.getApp().getString(R.string.iost_account_range))
        } else {
            view?.accountET()?.setMaxCodeLength(12)
            view?.accountET()?.keyListener = DigitsKeyListener.getInstance(AppUtils.getApp().getString(R.string.eos_account_range))
        }

        // The switch button names the other mode: the normal 12-character account when suffixed,
        // the e-suffix account otherwise.
        view?.acccountSwitch()?.text = AppUtils.getApp().getString(if (useESuffix) {
            R.string.create_twelve_bits_normal_account
        } else {
            R.string.create_e_suffix_account
        })
    }

    /**
     * Queries the token's network on the io scheduler and delivers it on the main thread to
     * CallbackDispatcher with code 6; errors are printed. The ReplaySubject keeps the value for
     * any later subscriber.
     */
    fun loadNetwork(tokenTable: TokenTable) {
        val source = io.reactivex.ObservableOnSubscribe<NetworkTable> { it.onNext(tokenTable.queryNetwork()); it.onComplete() }
        val subject = io.reactivex.subjects.ReplaySubject.create<NetworkTable>()
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        val disposable = subject.subscribe(CallbackDispatcher(this, 6), ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }

    override fun onDetachView() {

    }
}
