/*
 * Looks up accounts for a public key, keeps the permissions not yet stored for this network, and
 * saves them. Every path ends by posting one action through AppUtils.runOnDispatcher: not found,
 * already present, or success.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.WalletHelper
import com.soldedex.iso.plugin.iost.IOSTUtil
import app.util.AppUtils

internal suspend fun ImportAccountPresenter.watchPublicKeyImport(publicKey: String) {
    val accounts = IOSTUtil.getAccountByKey(publicKey)
    if (accounts.isNullOrEmpty()) {
        AppUtils.runOnDispatcher(WatchPublicKeyNotExistAction(this))
        return
    }

    val permissionItems = mapToPermissionItemWith(accounts)
    // Pairs flagged true are dropped, so an empty result means every permission is already stored.
    val comparedPermissions =
        WalletHelper.compareLocalPermissionWith(networkId, permissionItems).filterNot { it.second }
            .map { it.first }

    if (comparedPermissions.isEmpty()) {
        AppUtils.runOnDispatcher(WatchPublicKeyAlreadyExistAction(this))
        return
    }

    val accountsMap = WalletHelper.mapToAccountAndPermissionItemsWith(comparedPermissions)
    insertDatabaseWith(accountsMap, "", true)

    AppUtils.runOnDispatcher(WatchPublicKeySuccessAction(this))
}
