/*
 * Runs follow-up work for the cloud-backup presenter when a dialog closes, choosing it by the
 * request code the listener was built with. For 8002 and 8003 it reads the account list stored in
 * pendingCallbacks under the same code and imports it or asks to confirm deleting it. For 8004 it
 * opens the password page. For 8005 it checks face auth and then opens either the face-auth screen
 * or the sync-password dialog. When an action string was given, face verification for it runs
 * after the request-code branch, whatever the code was.
 */
package app.wallet4

import android.content.DialogInterface
import app.dispatch2.EmptyCookieJar as SystemManager
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView

class DialogDismissListener(private val requestCode: Int, private val presenter: CloudBackupPresenter, private val action: String?) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            when(requestCode){
                8002->{
                    // With no list stored under 8002, the import is skipped; a code outside 8002
                    // to 8005 matches no branch.
                    val accounts = presenter.pendingCallbacks[8002] as List<backup.BackupAccount>?
                    if(accounts !=null){
                        presenter.importAccounts(accounts)
                    }
                }
                8003->{
                    val list = presenter.pendingCallbacks[8003] as List<backup.BackupAccount>?

                    if(list!=null){
                        presenter.confirmDeleteAccounts(list)
                    }
                }
                8004->{
                    presenter.openPasswordPage()
                }

                8005->{
                    val accountInfo = presenter.accountInfo
                    val checkFaceAuth = presenter.checkFaceAuth(accountInfo, 8005)
                    if (checkFaceAuth) {
                        if (!SystemManager.ready) {
                            if (presenter.view is IWalletCloudBackupView) {
                                val currentView = presenter.view as IWalletCloudBackupView
                                currentView.jumpFaceAuth(8005)
                            }
                        } else {
                            val subscribe = presenter.syncPasswordDialog.showForResult(presenter.view!!.getPSupportFragmentManager(), "backupSynPasswordAlertDialog")
                                    .subscribe(ImportSuccessListener(presenter, 1));
                            presenter.addDisposable(subscribe)
                        }
                    }
                }
            }

            if(action!=null){
                presenter.verifyFaceAuth(action,CloudBackupCallback())
            }
        }
}
