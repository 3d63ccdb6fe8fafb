/*
 * Exports a wallet's mnemonic after password entry. Choosing a wallet in the selection dialog
 * opens a password dialog. Its listener decrypts that wallet's mnemonic with the entered password.
 * The export dialog and the wallet selection dialog are both dismissed before the result is
 * checked. A non-empty decrypted text opens the backup words screen; anything else shows an
 * export-failure toast.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import androidx.fragment.app.FragmentManager
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import java.util.LinkedList

class ExportDialogListener(
    val presenter: SeniorManagePresenter,
    val walletDataList: LinkedList<WalletDataTable>
) :
    PowerSelectDialog.OnPowerSelectListener {
    /**
     * Any confirmation opens the password dialog for the wallet at position.
     */
    override fun onDetermine(position: Int) {
        // The `!!` on the next call throws if the view or its fragment manager is missing.
        val manager: FragmentManager? = presenter.view?.getFragmentManagerMethod()
        // Only the chosen wallet is wrapped in a new list, which is why the password listener
        // reads index 0.
        val listener = ExportPasswordListener(LinkedList(listOf(walletDataList[position])), presenter)
        // The helper's password dialog (an inlined copy of it stood here).
        BiometricPasswordHelper.showPasswordDialog(manager!!, listener, false, true)
    }

    class ExportPasswordListener(
        val walletDataList: LinkedList<WalletDataTable>,
        val presenter: SeniorManagePresenter
    ) : BiometricPasswordHelper.PasswordListener {
        override fun password(password: String) {
            // The `!!` throws if the wallet has no stored mnemonic.
            val decrypt = com.soldedex.iso.dbcore.CryptHelper.decrypt(walletDataList[0].mnemonic!!, password)
            DialogManager.getInstance().dismissByTag("export")
            presenter.walletSelectDialog?.dismiss()
            if (decrypt != null && decrypt.isNotEmpty()) {
                // source_other is sent as true along with the decrypted words.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/main/activity/backups/words")
                    .withString("mnemonic", decrypt).withBoolean("source_other", true).navigation()
            } else {
                ToastHelper.getInstance().showTextRes(R.string.export_fail)
            }

        }

        /**
         * Cancelling the password dialog takes no action.
         */
        override fun cancel() {
        }
    }
}
