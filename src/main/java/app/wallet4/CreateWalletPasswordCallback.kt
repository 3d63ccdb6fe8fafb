/*
 * Handles the password entered for wallet creation. It shows a loading dialog, stores the password
 * on the register presenter, and then runs wallet creation on the io scheduler. The result is
 * delivered on the main thread.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog as CodeRegisterLoadingDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.CodeRegisterView

class CreateWalletPasswordCallback(private val presenter: CodeRegisterPresenter) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val loadingDialog =
            CodeRegisterLoadingDialog(
                (presenter.view as CodeRegisterView?)?.getContext(),
                "code_register",
                androidx.camera.core.impl.getStringResource(
                    R.string.eth_account_creating,
                    "app.getString(R.string.eth_account_creating)"
                )
            )
        loadingDialog.show()

        presenter.apply {
            // Set before subscribing, so the password is already on the presenter when the
            // creation work starts.
            this.password = password
            // WalletCreator gets the presenter and a fixed derivation path; the single empty
            // string from Flowable.just only triggers it once through flatMap.
            val create = WalletCreator(this, "m/44'/194'/0'/0/0")
            io.reactivex.Flowable.just("")
                .flatMap(create)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    androidx.camera.core.impl.e_2(this, 28),
                    ErrorHandlers.registerErrorHandler,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                ).let {
                    // Registered with the presenter so the work can be disposed along with it.
                    addDisposable(it)
                }
        }
    }

    /**
     * Cancelling shows nothing and changes no state.
     */
    override fun cancel() {

    }
}
