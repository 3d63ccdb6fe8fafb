/*
 * Looks up the accounts whose permissions list the public key by posting it to the chain's
 * get_accounts_by_authorizers endpoint from a GlobalScope coroutine. The outcome is handled inside
 * AppUtils.runOnDispatcher: found accounts go to dealEosAccountImportStatus with the wallet
 * tables. A failed request and an empty answer both dismiss the import dialog and show an
 * account-not-found toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.api2.ApiServices
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.AccountEosInfo
import com.soldedex.iso.netcore.bean.AccountEosRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun ImportAccountPresenter.getAccountByAuthorzers(publicKey: String?) {
    GlobalScope.launch {
        var accountEosInfo: AccountEosInfo? = null
        val body = AccountEosRequest().apply {
            this.keys = ArrayList<String?>().apply {
                add(publicKey)
            }
        }
        try {
            accountEosInfo = ApiServices.tapiService.postAccountEosInfo(
                "${view?.getRpcUrl()}/v1/chain/get_accounts_by_authorizers", body
            ).await().quickBody()
        } catch (e: Exception) {
            // The error is only printed, so accountEosInfo stays null and the empty branch below
            // reports the failure.
            e.printStackTrace()
        }
        AppUtils.runOnDispatcher {
            val result = accountEosInfo?.accounts
            if (!result.isNullOrEmpty()) {
                dealEosAccountImportStatus(
                    result,
                    publicKey,
                    walletTableList
                )
            } else {
                DialogManager.getInstance().dismissByTag("import")
                ToastHelper.instance.showToast(R.string.account_not_exist)
            }
        }
    }
}
