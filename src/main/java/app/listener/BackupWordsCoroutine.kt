/*
 * Looks up the wallet for the current wallet id and, only when one exists, requires the passed
 * activity to be non-null.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.BackupWordsActivity
import java.util.Objects

suspend fun backupWordsCoroutine(data: BackupWordsActivity) {
    val companion = DBHelper.Companion
    if (DBHelper.instance.walletDao().getById(DBHelper.instance.getNowWalletId()) != null) {
        Objects.requireNonNull(data)
    }
}
