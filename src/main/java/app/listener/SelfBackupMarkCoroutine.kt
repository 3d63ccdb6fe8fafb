package app.listener

import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.g_2
import com.soldedex.iso.dbcore.DBHelper

/**
 * 备份标记
 */
suspend fun markSelfBackup() {
    val companion = DBHelper.Companion
    // Nothing happens when no wallet is returned; otherwise the flag is saved and that wallet
    // becomes current.
    g_2.c(companion, f_2.b(companion))?.let {
        it.hadSelfBackup = true
        DBHelper.instance.db.walletDao().update(it)
        DBHelper.instance.nowWalletId = it.id
    }
}
