/*
 * Handles results for EstablishAccountPresenter by type. Type 0 takes a NetworkTable, stores its
 * RPC URL in accountName, builds a client from it and asks for the password. Any other type takes
 * a Pair of a success flag and a number, closes the import dialog and shows a success or failure
 * toast.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import app.dialog3.ToastHelper
import app.dialog2.DialogManager
import app.eos.EosRpcService
import io.solvotec.jeos.net.StartFactory

class ImportResultHandler(
    @JvmField val presenter: EstablishAccountPresenter,
    @JvmField val type: Int
) : io.reactivex.functions.Consumer<Any?>{
    override fun accept(it: Any?) {
        when (type) {
            0 -> {
                // Throws ClassCastException for an item that is not a NetworkTable, and
                // NullPointerException when rpcUrl or its URL is null.
                presenter.accountName = (it as NetworkTable).rpcUrl?.toUrl()!!
                presenter.solvoTec = StartFactory.build(EosRpcService(presenter.accountName))
                BiometricPasswordHelper.authenticateSafely(
                    presenter.view?.getPSupportFragmentManager(),
                    PasswordInputCallback(presenter),
                    true
                )
            }
            else -> {
                it as Pair<*, *>
                DialogManager.getInstance().dismissByTag("import")
                if (it.first as Boolean) {
                    ToastHelper.getInstance().showRes(
                        R.string.import_success,
                        ToastHelper.ToastType.SUCCESS,
                        0,
                        EstablishAccountDismissListener((it.second as Number).toInt(), presenter)
                    )
                } else {
                    ToastHelper.getInstance().showTextRes(
                        R.string.import_fail_please_try_again
                    )
                }

            }
        }
    }
}
