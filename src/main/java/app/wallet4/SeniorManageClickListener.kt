/*
 * Handles clicks on the advanced wallet management screen, with the constructor's type choosing
 * the action. Type 0 shows a plain dialog, type 1 shows one of two confirmation dialogs for the
 * selected wallet entry, and any other type opens the address management page for the presenter's
 * wallet.
 */
package app.wallet4

import android.view.View
import app.dialog2.BaseDialog
import app.dialog.PermissionTipDialog
import app.dialog.WatchWalletDeleteDialog
import app.router.Router

class SeniorManageClickListener(
    private val presenter: SeniorManagePresenter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Returns without showing anything when the view or its context is null.
            0 -> BaseDialog(presenter.getView()?.getContext() ?: return).show()
            1 -> {
                val selectedWalletData =
                    presenter.walletTable.getSelectedWalletData() ?: return
                // With exactly one entry, the permission tip dialog is used; with several, the
                // delete dialog receives the selected entry through ActionLambda.
                if (presenter.walletTable.walletData.size == 1) {
                    val permissionTipDialog =
                        PermissionTipDialog(selectedWalletData.permission)
                    permissionTipDialog.onConfirm = WalletSelectionListener(presenter)
                    // If the fragment manager is unavailable the click returns and the dialog is
                    // never shown.
                    permissionTipDialog.show(
                        presenter.getView()?.getFragmentManagerMethod()
                            ?: return, "dialog"
                    )
                } else {
                    val confirmDialog =
                        WatchWalletDeleteDialog(selectedWalletData.permission)
                    confirmDialog.onConfirm = ActionLambda(presenter, selectedWalletData)
                    confirmDialog.show(
                        presenter.getView()?.getFragmentManagerMethod()
                            ?: return, "dialog"
                    )
                }
            }

            else -> {
                // Passes the presenter's wallet id as the walletId extra.
                Router.get().build("/main/activity/address/management")
                    .withInt("walletId", presenter.walletTable.id)
                    .navigation()
            }
        }
    }
}
