/*
 * Drives an account registration screen. Binding the view wires the next button and code view to
 * ClickHandler instances and hides the code view for chains listed in a preference. It also
 * requests a registration code for the bundle's chain type, maps it on an io thread and hands it
 * to AccountCreator on the main thread. checkAccountName feeds a name through AccountCreator.
 * checkAccountAfterDelay waits, looks the account up with AccountInfoFunction and passes the
 * result to WalletCreator, or any failure to ActionDispatcher. The fields are public vars, so
 * helpers given this presenter can read and set them, and every subscription goes into the
 * presenter's disposables.
 */
package app.wallet4

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import app.api2.ApiServiceHolder
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dispatch.ActionDispatcher
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CodeRegisterView
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import io.solvotec.jeos.net.SolvoTec
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

class CodeRegisterPresenter : BasePresenter<CodeRegisterView>() {

    val random = SecureRandom()

    var eosClient: SolvoTec? = null

    var name: String = ""

    var networkTable: NetworkTable? = null

    var chainType: String? = null

    var phone: String = ""

    var password: String = ""

    var step = 1

    var code: String = ""

    /** The account's key pair, made from a new seed by WalletCreator and stored by AccountCreator. */
    var privateKey: String = ""

    var publicKey: String = ""

    /** The seed's words, encrypted with [password]. */
    var encodedWords: String = ""

    /** How many times the new account has been looked up on chain (WalletCreator retries to 10). */
    var retryCount = 0


    override fun onDetachView() {

    }

    override fun onBindView() {
        // Requires an attached view with a context. Otherwise the whole bind fails with
        // IllegalArgumentException before any listener is set.
        val context = view?.getContext() ?: throw IllegalArgumentException("arguments that named TAG or context can not be null!")
        val contextWeakReference = WeakReference(context)
        val handler = Handler(context.mainLooper)
        view?.getBtnNext()?.setOnClickListener(ClickHandler(this, 7))
        // This local value shadows the chainType field and leaves the field unchanged. A missing
        // bundle or key gives an empty string.
        var chainType = view?.getBundle()?.getString("chain_type") ?: ""
        view?.getCodeView()?.apply {
            var visibility = View.VISIBLE
            val disableChain = PreferenceStore.getString("register_code_disable", "")
            if (!disableChain.isNullOrBlank()) {
                // Splits the preference on commas and drops empty entries without trimming. So
                // "a,,b" gives {a, b}, while "a, b" holds " b" and would not hide the view for
                // "b". An empty chain type never matches.
                val disableSet = disableChain.split(",").toSet().filter { it.isNotEmpty() }
                if (disableSet.contains(chainType)) {
                    visibility = View.GONE
                }
            }
            this.visibility = visibility
        }
        view?.getCodeView()?.setOnClickListener(ClickHandler2(this, 11))
        // Unlike the lookup above, a missing chain_type skips the request altogether. Inside
        // apply, this is the chain type string, hence the qualified presenter reference below.
        view?.getBundle()?.getString("chain_type")?.apply {
            val observable = ApiServiceHolder.getApiService()
                .getRegistrationCode(this)
                .toObservable()
            observable.map(REGISTRATION_MAPPER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(AccountCreator(this@CodeRegisterPresenter), ErrorLogHandler.HANDLER_25, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                .apply { addDisposable(this) }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun checkAccountName(accountName: String?) {
        // A null name throws here on the calling thread, before any stream exists. RequestMax
        // requests items without a bound.
        io.reactivex.Flowable.just(accountName!!)
            .flatMap(AccountCreator(this))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ErrorLogHandler.HANDLER_26,
                ErrorHandlers.registerErrorHandler,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
            ).apply {
                addDisposable(this)
            }
    }

    fun checkAccountAfterDelay(accountName: String, delay: Long) {
        val unit = TimeUnit.SECONDS
        // The delay is in seconds. Flowable.delay emits on the computation scheduler by default,
        // so AccountInfoFunction runs there and not on the io thread chosen by subscribeOn.
        io.reactivex.Flowable.just(accountName).delay(delay, unit)
            .flatMap(AccountInfoFunction(this, accountName))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(WalletCreator(this, accountName),
                ActionDispatcher(this, accountName, 18),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
            ).apply {
                addDisposable(this)
            }
    }

}
