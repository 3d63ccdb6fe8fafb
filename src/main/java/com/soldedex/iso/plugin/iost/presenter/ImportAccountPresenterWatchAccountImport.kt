/*
 * Imports an account as watch-only. It fetches the account's info from the IOST RPC node, wraps it
 * in an account bean and maps that bean to permission items. Items already stored locally for
 * networkId are dropped, and the rest are inserted. Each of the three outcomes (not found, already
 * present, imported) is posted through AppUtils.runOnDispatcher as an action that dismisses the
 * loading toast.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.util.AppUtils
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.WalletHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.netcore.bean.iost.Accounts

suspend fun ImportAccountPresenter.watchAccountImport(account: String) {
    val start = IostFactory.build(RpcUrl.IOST.toUrl())
    // Any exception from the request is printed and turned into null, so it takes the same
    // not-exist path as a null result.
    val it = try {
        start.accountInfo(account, true)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (it == null) {
        AppUtils.runOnDispatcher(WatchAccountImportNotExistAction(this))
        return
    }
    val iostListBean = Accounts.AccountBean().apply {
        name = it.name
        account_info = it
    }
    val newPermissionItems = mapToPermissionItemWith(listOf(iostListBean))
    // Keeps the first element of each pair whose second flag is false; only these items are
    // imported.
    val permissionItems = WalletHelper.compareLocalPermissionWith(networkId, newPermissionItems)
        .filter { !it.second }
        .map { it.first }
    // 要导项的权限地址在库中已存在，则提示账号已存在，返回
    if (permissionItems.isEmpty()) {
        AppUtils.runOnDispatcher(WatchAccountImportAlreadyExistAction(this))
        return
    }
    // The success action is posted only after this insert returns.
    insertDatabaseWith(WalletHelper.mapToAccountAndPermissionItemsWith(permissionItems), "", true)
    AppUtils.runOnDispatcher(WatchAccountImportSuccessAction(this))
}
