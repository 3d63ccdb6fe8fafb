/*
 * When invoked, passes a non-empty account list from the lookup result, together with the public
 * key and wallet list, to `dealEosAccountImportStatus`; a null result or an empty list instead
 * dismisses the "import" dialog and shows "account does not exist".
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.AccountEosInfo
import app.dialog2.DialogManager
import app.dialog3.ToastHelper

internal class WordsImportAccountLambda(
    private val eosInfo: AccountEosInfo?,
    private val presenter: ImportAccountPresenter,
    private val publicKey: String?
) : Function0<Unit> {

    override fun invoke() {
        val accounts = eosInfo?.accounts
        if (accounts != null && accounts.isNotEmpty()) {
            presenter.dealEosAccountImportStatus(accounts, publicKey, presenter.walletTableList)
        } else {
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.getInstance().show(R.string.account_not_exist)
        }
    }

}
