package app.wallet4

import app.biometric.AuthRequest
import app.biometric.InputDialogFragment
import app.wallet4.CancelAction
import app.dialog2.DialogManager
import app.dialog3.PowerSelectDialog
import app.util.LambdaObserver
import com.soldedex.iso.dbcore.table.WalletDataTable
import java.util.LinkedList

class ExportSelectionConsumer(
    private val self: SeniorManagePresenter,
    private val type: Int
) : io.reactivex.functions.Consumer<List<WalletDataTable>> {
    /**
     * Type 0 expects an ArrayList when there is more than one entry. Any other type expects a
     * LinkedList. Another list class throws ClassCastException at the cast.
     */
    override fun accept(t: List<WalletDataTable>) {
        if (type == 0) {
            t as List<WalletDataTable>
            DialogManager.getInstance().dismissByTag("export")
            if (t.size > 1) {
                self.showWalletSelector(
                    t as ArrayList<WalletDataTable>, 1
                )
            } else {
                // A single entry goes straight to the password dialog. An empty list throws at
                // t[0].
                self.showPasswordDialog(t[0], 1)
            }
        } else {
            t as LinkedList<WalletDataTable>
            DialogManager.getInstance().dismissByTag("export")
            if (t!!.size > 1) {
                val list: MutableList<Pair<String, String>> =
                    mutableListOf<Pair<String, String>>()
                for (item in t) {
                    list.add(Pair(item.address, item.permission))
                }
                self.walletSelectDialog = PowerSelectDialog(list)
                self.walletSelectDialog?.setListener(ExportDialogListener(self, t))
                val fragmentManager =
                    self.view?.fragmentManagerMethod
                // Without a view there is no fragment manager, and the selector is built but never
                // shown.
                fragmentManager?.let {
                    self.walletSelectDialog?.show(it, "select")
                }
            } else {
                val fragmentManager =
                    self.view?.fragmentManagerMethod
                val passwordCallback =
                    ExportWordsPasswordCallback(t)
                val fragment =
                    InputDialogFragment()
                // The same callback is passed to the cancel action and to the auth request, so
                // dismissing and confirming both report to it.
                fragment.setOnDismiss(
                    CancelAction(
                        passwordCallback
                    )
                )
                fragment.showWithEmitter(
                    fragmentManager,
                    "PasswordDialog"
                ).subscribe(LambdaObserver(AuthRequest(false, passwordCallback, true)))
            }
        }
    }
}
