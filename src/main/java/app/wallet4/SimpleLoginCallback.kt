/*
 * Receives the password from the biometric password prompt and uses it to run a SimpleWallet
 * login. It shows a loading dialog, builds a Flowable from WordsImportFunction on the IO
 * scheduler, and delivers the result to WalletActionHandler on the main thread. The subscription
 * is handed to the presenter to manage.
 */
package app.wallet4

import app.dialog3.LoadingDialog
import app.dispatch.WordsImportFunction
import app.biometric.BiometricPasswordHelper.PasswordListener
import com.soldedex.iso.plugin.base.util.SimpleWallet
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SimpleLoginCallback(
    private val presenter: SimpleWalletPresenter,
    private val login: SimpleWallet.Login
) : PasswordListener {
    /**
     * Cancelling the prompt does nothing, so no dialog or request is started.
     */
    override fun cancel() {}

    override fun password(password: String) {
        val dialog = LoadingDialog(
            presenter.getView()?.getContext(),
            "SimpleLogin"
        )
        dialog.show()
        // BUFFER keeps every emitted item if the main thread falls behind.
        val flowable = Flowable.create(
            WordsImportFunction(presenter, login, password, 6),
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Success goes to WalletActionHandler with kind 0; errors go to the shared
        // simpleLoginErrorHandler.
        val disposable = flowable.subscribe(
            WalletActionHandler(
                login,
                presenter, 0
            ), simpleLoginErrorHandler
        )
        presenter.addDisposable(disposable)
    }
}
