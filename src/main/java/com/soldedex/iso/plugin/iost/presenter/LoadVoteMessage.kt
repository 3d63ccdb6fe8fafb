/*
 * Checks on the IOST node whether the typed account name exists, using it lowercased and trimmed.
 * On the UI thread it then dismisses the "check_account" dialog and either continues with
 * getWalletPublic or shows an account-error toast; a request exception counts as a missing
 * account.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.R

internal suspend fun TransferPresenter.loadVoteMessage(rpcUrl: String?) {
     val httpManager = IostFactory.build(rpcUrl!!)
    val accountNode = try {
        httpManager.accountInfo(
            view?.editAccount?.text.toString().lowercase().trim(),
            true
        )
    } catch (e: Exception) {
         null
    }
    AppUtils.runOnUiThread {
        DialogManager.getInstance().dismiss("check_account")
        if (accountNode != null) {
            getWalletPublic()
        } else {
            ToastHelper.getInstance().show(R.string.account_err_existent)
        }
    }
}
