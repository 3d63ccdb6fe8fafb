/*
 * Looks up the wallet for the current wallet id, and if one is found it only asserts that the
 * activity reference is non-null.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.BackupPrivateActivity
import java.util.Objects

class BackupPrivateCheck(private val activity: BackupPrivateActivity) {

    fun check() {
        val companion = DBHelper.Companion
        if (DBHelper.instance.walletDao().getById(DBHelper.instance.getNowWalletId()) != null) {
            Objects.requireNonNull(activity)
        }
    }

}
