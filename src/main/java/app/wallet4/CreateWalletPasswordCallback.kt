package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog3.CodeRegisterLoadingDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.CodeRegisterView

class CreateWalletPasswordCallback(private val presenter: CodeRegisterPresenter) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val loadingDialog =
            CodeRegisterLoadingDialog(
                (presenter.view as CodeRegisterView?)?.context,
                "code_register",
                androidx.camera.core.impl.g_2.d(
                    R.string.eth_account_creating,
                    "app.getString(R.string.eth_account_creating)"
                )
            )
        loadingDialog.show()

        presenter.apply {
            this.password = password
            val create = WalletCreator(this, "m/44'/194'/0'/0/0")
            sa.g_2.k("")
                .h(create)
                .s(qb.a_2.c)
                .m(ta.a_2.a())
                .p(
                    androidx.camera.core.impl.e_2(this, 28),
                    RxTaskHandler.registerErrorHandler,
                    za.a_2.c,
                    db.s_2.INSTANCE
                ).let {
                    addDisposable(it)
                }
        }
    }

    override fun cancel() {

    }
}
