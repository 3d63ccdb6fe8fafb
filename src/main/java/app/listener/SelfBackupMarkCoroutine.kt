/*
 * Loads the current wallet, sets hadSelfBackup, saves it and reassigns nowWalletId; nothing
 * happens when no wallet matches.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper

/**
 * 备份标记
 */
suspend fun markSelfBackup() {
    val companion = DBHelper.Companion
    DBHelper.instance.walletDao().getById(DBHelper.instance.getNowWalletId())?.let {
        it.hadSelfBackup = true
        DBHelper.instance.db.walletDao().update(it)
        DBHelper.instance.nowWalletId = it.id
    }
}
