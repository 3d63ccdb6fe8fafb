/*
 * Callback that reads the account result and public key from shared Ref.ObjectRef cells when
 * invoked, so it sees values written after it was built. Non-empty accounts go to
 * dealEosAccountImportStatus with the presenter's wallet tables; otherwise the import dialog
 * closes with an account-not-found toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.AccountEosInfo
import kotlin.jvm.internal.Ref

internal class KeystoreAccountsCheck(
    private val eosInfo: Ref.ObjectRef<AccountEosInfo?>,
    private val presenter: ImportAccountPresenter,
    private val publicKey: Ref.ObjectRef<String?>,
) : Function0<Unit> {

    override fun invoke() {
        val accounts = eosInfo.element?.accounts
        if (!accounts.isNullOrEmpty()) {
            presenter.dealEosAccountImportStatus(
                accounts,
                publicKey.element,
                presenter.walletTableList
            )
        } else {
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.instance.showToast(R.string.account_not_exist)
        }
    }
}
