package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.WalletHelper
import com.soldedex.iso.plugin.iost.IOSTUtil
import com.soldedex.iso.plugin.iost.R

internal suspend fun ImportAccountPresenter.watchPublicKeyImport(publicKey: String) {
    val accounts = IOSTUtil.getAccountByKey(publicKey)
    // Null and empty lookups are treated alike: the dialog closes and nothing is written.
    if (accounts.isNullOrEmpty()) {
        uiDispatcher {
            view?.hidDialog()
            view?.showToast(R.string.import_no_found)
        }
        return
    }

    val permissionItems = accounts.mapToPermissionItemWith()
    // Only pairs flagged false are kept; if none remain, the all-exists toast replaces the write.
    val comparedPermissions =
        WalletHelper.compareLocalPermissionWith(networkId, permissionItems).filterNot { it.second }
            .map { it.first }

    if (comparedPermissions.isEmpty()) {
        uiDispatcher {
            view?.hidDialog()
            view?.showToast(R.string.import_all_exists)
        }
        return
    }

    val accountsMap = WalletHelper.mapToAccountAndPermissionItemsWith(comparedPermissions)
    accountsMap.insertDatabaseWith(publicKey, true)

    uiDispatcher {
        view?.hidDialog()
        view?.observableWallet()
        view?.finishActivity()
    }
}
