/*
 * Handles a loaded list of wallet entries for export, after first closing the dialog tagged
 * "export". Type 0 hands the list to the presenter's wallet picker or password dialog. Any other
 * type builds its own picker or biometric password prompt.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.dialog3.PowerSelectDialog
import com.soldedex.iso.dbcore.table.WalletDataTable
import java.util.LinkedList

class ExportSelectionConsumer(
    private val self: SeniorManagePresenter,
    private val type: Int
) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        if (type == 0) {
            // For type 0 the list must be non-empty, since a single or empty list reads t[0]. It
            // must also be an ArrayList at runtime whenever it holds more than one entry.
            t as List<WalletDataTable>
            DialogManager.getInstance().dismissByTag("export")
            if (t.size > 1) {
                self.showSelectWalletDialog(
                    t as ArrayList<WalletDataTable>, 1
                )
            } else {
                self.showPasswordDialog(t[0], 1)
            }
        } else {
            // Any other type requires a LinkedList. An empty list falls into the single-entry
            // branch below.
            t as LinkedList<WalletDataTable>
            DialogManager.getInstance().dismissByTag("export")
            if (t!!.size > 1) {
                // Each picker row is the entry's address and permission, in list order.
                // ExportDialogListener gets the same list, so a chosen position maps back to its
                // entry.
                val list: MutableList<Pair<String, String>> =
                    mutableListOf<Pair<String, String>>()
                for (item in t) {
                    list.add(Pair(item.address, item.permission))
                }
                self.walletSelectDialog = PowerSelectDialog(ArrayList(list))
                self.walletSelectDialog?.listener = ExportDialogListener(self, t)
                val fragmentManager =
                    self.view?.getFragmentManagerMethod()
                // If the view is gone there is no fragment manager, and the picker is silently not
                // shown.
                fragmentManager?.let {
                    self.walletSelectDialog?.show(it, "select")
                }
            } else {
                val fragmentManager =
                    self.view?.getFragmentManagerMethod()
                val passwordCallback =
                    ExportWordsPasswordCallback(t)
                // The helper's password dialog (an inlined copy of it stood here): dismissing
                // reports cancel, confirming reports the password, both to the same callback.
                BiometricPasswordHelper.showPasswordDialog(fragmentManager!!, passwordCallback, false, true)
            }
        }
    }
}
