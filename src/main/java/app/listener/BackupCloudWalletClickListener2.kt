/*
 * Handles clicks on the cloud-backup wallet screen, with `kind`, fixed at construction, choosing
 * the action and `activity.presenter` doing the work in every case. Kind 0 imports the adapter's
 * selected wallets; if any of them is on the USDT chain and the stored no-warning flag is false,
 * it first shows a confirm dialog with a "don't ask again" check. Kind 1 opens one of the
 * presenter's two menu dialogs and subscribes to its result. The subscription is registered with
 * the presenter. Any other kind finishes the presenter's view.
 */
package app.listener

import android.view.View
import app.dialog3.ConfirmCheckDialog
import app.dispatch.CallbackDispatcher
import app.prefs.PreferenceStore as SpCache
import app.util.AppUtils
import app.wallet4.ImportSuccessListener as BackupResultConsumer
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.application.view.activity.BackupCloudWalletActivity

class BackupCloudWalletClickListener2(private val activity: BackupCloudWalletActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                val accounts = activity.adapter.getSelectedWallets()
                // Only the presence of one USDT account is tested here; the import calls below
                // still pass the whole selection, non-USDT wallets included.
                val usdtAccount = accounts.firstOrNull { it.chainType == Network.USDT.chainName }
                if (usdtAccount != null) {
                    // warn before backing up USDT accounts unless the user turned the warning off
                    val noWarning: Boolean = SpCache.get("import_usdt_cloud_no_warn", false)
                    if (!noWarning) {
                        val context = presenter.view?.getContext()
                        val title = AppUtils.getApp().getString(R.string.dialog_txt_title_hint)
                        val content = AppUtils.getApp().getString(R.string.merge_usdt_cloud_import_warn_content)
                        val confirm = AppUtils.getApp().getString(R.string.confirm)
                        val cancel = AppUtils.getApp().getString(R.string.cancel)
                        val noAgain = AppUtils.getApp().getString(R.string.wallet_no_again_alert)
                        // The cancel callback is an empty lambda, so cancelling does nothing.
                        // Confirming goes through a CallbackDispatcher built with the presenter
                        // and the full account list, so this branch never calls importAccounts
                        // directly. The context is null when the presenter has no view.
                        ConfirmCheckDialog(
                                context,
                                "checkBackupUsdtDialog",
                                title,
                                content,
                                cancel,
                                confirm,
                                ConfirmCheckDialog.CheckDialogCallback { },
                                CallbackDispatcher(presenter, accounts, 19),
                                false,
                                noAgain
                        ).show()
                    } else {
                        presenter.importAccounts(accounts)
                    }
                } else {
                    // An empty selection also lands here, because firstOrNull gives null, and
                    // importAccounts is then called with an empty list.
                    presenter.importAccounts(accounts)
                }
            }
            1 -> {
                val presenter = activity.presenter
                // The backup info from the cloud; this throws NullPointerException if it is not yet set.
                val backupData = presenter.accountInfo!!
                // The menu is chosen by the cloud backup's hasBackupPass flag: true uses
                // cloudMenuDialog, false uses menuDialog.
                val menuDialog = if (backupData.backupAccountInfo.backupInfo.hasBackupPass) {
                    presenter.cloudMenuDialog
                } else {
                    presenter.menuDialog
                }
                val manager = presenter.view?.getPSupportFragmentManager()
                // `manager!!` throws if the presenter has no view. The result goes to
                // BackupResultConsumer, built with the presenter and 0.
                val disposable = menuDialog.showForResult(manager!!, "menuDialog")
                        .subscribe(BackupResultConsumer(presenter, 0))
                // Handing the disposable to the presenter ties the dialog subscription to the
                // presenter rather than to this listener.
                presenter.addDisposable(disposable)
            }
            else -> {
                // Does nothing when the presenter's view is null.
                activity.presenter.view?.finish()
            }
        }
    }
}
