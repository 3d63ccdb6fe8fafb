package app.dialog3

import android.content.Context
import com.soldedex.iso.dbcore.R

/** The notice shown once the selected wallets are uploaded to the cloud backup (WalletCloudBackupPresenter). */
class BackupCompleteDialog(private val context: Context) {
    fun show() {
        MessageDialog(context, "backupCompleteDialog", null, context.getString(R.string.wallet_backup_complete),
            context.getString(R.string.i_know), null).show2()
    }
}
