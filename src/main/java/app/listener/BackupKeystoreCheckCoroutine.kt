/*
 * Loads the wallet record for the current wallet id from the local database when invoked from a
 * coroutine and, if a record is found, only checks that the activity reference is non-null.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.BackupKeystoreActivity
import java.util.Objects

class BackupKeystoreCheckCoroutine(val activity: BackupKeystoreActivity) {

    /**
     * 查询数据库，存在记录时校验页面
     */
    suspend operator fun invoke() {
        val companion = DBHelper.Companion
        val mnemonics = DBHelper.instance.walletDao().getById(DBHelper.instance.getNowWalletId())
        if (null != mnemonics) {
            Objects.requireNonNull(activity)
        }
    }

}
