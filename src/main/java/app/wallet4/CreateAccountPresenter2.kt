/*
 * Drives account creation on a create-way screen: a password prompt creates the account's key
 * material off the main thread, and a payment broadcast starts account registration. The broadcast
 * receiver is registered in onBindView and unregistered in onDetachView, and it acts only while
 * this screen's activity is on top of the stack. Work runs on background schedulers and delivers
 * to the main thread, and the subscriptions are added to the presenter's disposables. The mutable
 * fields are shared state for the callback objects, each of which is handed this presenter.
 */
package app.wallet4

import io.reactivex.schedulers.Schedulers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.camera.core.impl.e_2
import androidx.camera.core.impl.getStringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPasswordHelper
import app.click2.ViewClickDispatcher
import app.dialog3.LoadingDialog
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper
import app.dialog3.ViewClickRouter
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher as ConsumerDispatcher
import app.util.ActivityStack
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.base.view.CreateWayView
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import app.prefs.PreferenceStore
import io.solvotec.jeos.net.SolvoTec
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class CreateAccountPresenter2 : BasePresenter<CreateWayView>() {
    companion object {
        /**
         * Static accessor used by the anonymous receiver and listener. It may return null, and
         * every caller here handles that through safe calls or a null check.
         */
        inline fun currentView(presenter: CreateAccountPresenter2): CreateWayView? {
            return presenter.getView()
        }

        /**
         * Computed once, when the companion is initialized. The stored app_runtime_state flag
         * picks one of the two endpoints, with false (the default passed in) picking the second.
         * Changing the flag later does not change this value for the running process.
         */
        val accountRegistrationUrl: String =
            if (PreferenceStore.get("app_runtime_state", false)) {
                "https://api-test.wallet.example/account-registration"
            } else {
                "https://api.wallet.example/account-registration"
            }
    }

    var solvoTec: SolvoTec? = null
    val random: SecureRandom
    var accountName: String
    var password: String
    var phone: String
    var walletType: Int
    var walletPassword: String
    var networkTable: NetworkTable? = null
    /** Account checks made after registration (the check retries up to 10 times; CallbackDispatcher 22). */
    var retryCount = 0

    /** The new account's key pair and its seed's words encrypted with [password] (AccountCreateFunction). */
    var privateKey: String = ""
    var publicKey: String = ""
    var encodedWords: String = ""
    var wxApi: IWXAPI? = null
    var wxAppId: String
    val payBackReceiver: BroadcastReceiver?

    init {
        this.random = SecureRandom()
        this.accountName = ""
        this.password = ""
        this.phone = ""
        this.walletType = 1
        this.walletPassword = ""
        this.wxAppId = "YOUR_WECHAT_APP_ID"
        this.payBackReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Top of the activity stack, or null when the stack is empty. The cast assumes
                // that stacked entries are FragmentActivity instances.
                val lastActivity = if (ActivityStack.stack.empty()) null else ActivityStack.stack.lastElement() as FragmentActivity?

                // Only react when this screen is the top activity
                val currentView = currentView(this@CreateAccountPresenter2)
                if (lastActivity != (currentView?.getActivity() ?: null)) {
                    return
                }
                if (TextUtils.equals("w_pay_back", intent.action)) {
                    // A missing code extra reads as 0, so it takes the same path as an explicit 0.
                    // Any other code shows the payment-failed toast.
                    if (intent.getIntExtra("code", 0) == 0) {
                        val dialog = LoadingDialog(
                            currentView(this@CreateAccountPresenter2)?.getContext() ?: null,
                            "create",
                            getStringResource(R.string.in_query, "app.getString(R.string.in_query)")
                        )
                        dialog.show()
                        // Registers under the account name from the screen's bundle, or an empty
                        // name if it is absent, with a delay of 0 so it runs at once.
                        this@CreateAccountPresenter2.registerAccount(currentView(this@CreateAccountPresenter2)?.getBundle()?.getString("account_name") ?: "", 0)
                    } else {
                        ToastHelper.Companion.getInstance().show(R.string.pay_fail)
                    }
                }
            }
        }
    }

    /**
     * Waits delaySeconds and then flat-maps the name through ActionDispatcher case 19. Because
     * delay emits on RxJava's computation scheduler, the flatMap runs there. Results reach
     * ConsumerDispatcher case 22 on the main thread. This four-argument subscribe takes item,
     * error, completion and subscription handlers, so AccountCreateFunction receives errors here,
     * and RequestMax requests items without bound.
     */
    fun registerAccount(accountName: String, delaySeconds: Long) {
        val disposable = Flowable.just(accountName).delay(delaySeconds, TimeUnit.SECONDS).flatMap(ActionDispatcher(this, accountName, 19) as io.reactivex.functions.Function<String, org.reactivestreams.Publisher<Any>>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ConsumerDispatcher(this, accountName,
            22
        ), AccountCreateFunction(this, accountName), Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        addDisposable(disposable)
    }

    /**
     * Asks for the wallet password through the biometric helper. Cancelling does nothing, so no
     * loading dialog appears and no creation starts.
     */
    fun showPasswordDialog() {
        BiometricPasswordHelper.authenticateSafely(
            getView()?.getFragmentManagerMethod(),
            object : BiometricPasswordHelper.PasswordListener {
                override fun password(password: String) {

                    val currentView = currentView(this@CreateAccountPresenter2)
                    if (currentView != null) {
                        val context = currentView.getContext()
                        if (context != null) {
                            val loadingDialog = LoadingDialog(
                                context,
                                "create",
                                getStringResource(R.string.eth_account_creating, "app.getString(R.string.eth_account_creating)")
                            )
                            loadingDialog.show()
                            // Stored before the chain is subscribed, so the creation step, which
                            // runs afterwards on io, finds it on the presenter.
                            this@CreateAccountPresenter2.walletPassword = password

                            // Starts from an empty-string item and gives AccountCreateFunction a
                            // derivation path string. Its output goes to WeChatRegisterAction case
                            // 0 on the main thread, and failures go to ErrorLogHandler.HANDLER_27.
                            val disposable = Flowable.just("").flatMap(AccountCreateFunction(this@CreateAccountPresenter2, "m/44'/194'/0'/0/0"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    WeChatRegisterAction(this@CreateAccountPresenter2, 0),
                                    ErrorLogHandler.HANDLER_27,
                                    Functions.EMPTY_ACTION,
                                    FlowableInternalHelper.RequestMax.INSTANCE
                                )
                            this@CreateAccountPresenter2.addDisposable(disposable)
                        }
                    }
                }

                override fun cancel() {
                }
            },
            true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK. Only an OK result for request code 1 shows the dialog that
        // asks whether the payment was completed.
        if (resultCode == -1 && requestCode == 1) {
            val context = getView()?.getContext()!!

            val createBuilder = SpannedDialog.builder(context)
            createBuilder.dialogTitle = "sureAlert"
            createBuilder.setMessageHtml(context.getString(R.string.paypal_alert_payment_completed_or_not))
            createBuilder.titleText = context.getString(R.string.tips_title)
            createBuilder.rightText = context.getString(R.string.paypal_alert_completed)
            createBuilder.leftText = context.getString(R.string.paypal_alert_incomplete)
            // The right button routes through ViewClickDispatcher case 7, and the left button uses
            // a shared navigation listener constant.
            createBuilder.rightListener = ViewClickDispatcher(this, 7)
            createBuilder.leftListener = NavigationClickListener.PAYPAL_HISTORY_IMPORT_TIP
            createBuilder.build().show()
        }
    }

    override fun onBindView() {
        // The filter uses the same action the receiver checks.
        val intentFilter = IntentFilter("w_pay_back")
        getView()?.getContext()?.let { context ->
            context.registerReceiver(this.payBackReceiver, intentFilter)
        }

        // Produce the network table in the background and handle it on the main thread
        val source = e_2(this, 29)
        // ReplaySubject keeps and replays every item, so the consumer below still gets items that
        // the io source emits before it subscribes.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // Items go to PayResultConsumer case 0, and errors go to errorPrinterA.
        val disposable = subject.subscribe(PayResultConsumer(this, 0), errorPrinterA, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        addDisposable(disposable)

        // Clicks on the next button are handled by ViewClickRouter case 13.
        getView()?.getBtnNext()?.setOnClickListener(ViewClickRouter(this, 13))
    }

    override fun onDetachView() {
        val view = getView()
        // Reverses the receiver registration made in onBindView.
        view?.getContext()?.unregisterReceiver(this.payBackReceiver)
    }

}
