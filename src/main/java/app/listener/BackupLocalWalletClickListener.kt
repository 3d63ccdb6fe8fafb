/*
 * Routes a click on the local wallet backup screen to one of three presenter calls, chosen by the
 * action code fixed at construction. The presenter is cast to WalletCloudBackupPresenter on each
 * click, so the activity must hold that presenter type.
 */
package app.listener

import android.view.View
import app.dialog3.ToastHelper
import app.wallet4.WalletCloudBackupPresenter
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.BackupLocalWalletActivity

class BackupLocalWalletClickListener(private val activity: BackupLocalWalletActivity, private val action:Int) :View.OnClickListener{
    companion object {
        const val DEFAULT_STATE = 0
        const val DOWNLOAD = 1
    }

    override fun onClick(v: View?) {
        when(action){
            DEFAULT_STATE->{
                (activity.presenter  as WalletCloudBackupPresenter).startFirstBackup()
            }
            DOWNLOAD->{
                (activity.presenter  as WalletCloudBackupPresenter).navigateToCloudWallet()
            }
            else->{
                // Any action other than 0 or 1 backs up the accounts chosen in the adapter; with
                // none selected it only shows a hint toast.
                if(activity.accountAdapter.selectedCount()>0){
                   (activity.presenter  as WalletCloudBackupPresenter).backupSelectedAccounts(activity.accountAdapter.currChooseAccounts)
                }else{
                    ToastHelper.getInstance().showToast(activity.getString(R.string.wallet_backup_need_select_tips))
                }
            }
        }
    }
}
