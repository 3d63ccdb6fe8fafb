/*
 * Handles the result of the account lookups for an imported key: it collects every account
 * permission that lists that key, marks which ones the stored wallets already hold, and passes
 * both the full list and the not-yet-imported accounts to the presenter's account chooser. On
 * failure, EOS accounts fall back to the presenter's import coroutine; other networks close the
 * import dialog and show a retry toast.
 */
package app.wallet4

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.NetworkListener
import app.api.ApiSuccess
import app.api.RequestBatch
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.Logger2
import java.util.ArrayList
import java.util.LinkedList

class ImportAccountCallback(
        private val wallets: ArrayList<WalletTable>,
        private val presenter: EstablishAccountPresenter,
        private val authKey: String
) : RequestBatch.ResultCallback {
    override fun onError(throwable: Throwable) {
        // The fallback keeps the import dialog open; only the other branch dismisses it.
        if (presenter.accountTable != null && presenter.accountTable!!.networkId == Network.EOS.id) {
            Logger2.log("ImportAccount", "get_account fail -> get_accounts_by_authorizers")
            presenter.startImportCoroutine(authKey)
        } else {
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.getInstance().showToast(R.string.query_fail_please_try_again)
        }
    }

    override fun onSuccess(result: List<Any?>) {
        val allAuths: MutableList<NetworkListener.Bean> = LinkedList()
        val wanted = authKey
        // Results that are not successful AccountInfoBean responses are skipped; one bean is made
        // per permission whose required keys contain authKey.
        for (any in result) {
            if (any is ApiSuccess<*>) {
                if (any.body is AccountInfoBean) {
                    val account = any.body as AccountInfoBean?
                    for (permission in requireNotNull(account).permissions) {
                        for (key in permission.required_auth.keys) {
                            if (wanted == key.key) {
                                val existed = NetworkListener.Bean()
                                existed.accountName = account.account_name
                                existed.auth = permission.perm_name
                                existed.weight = key.weight
                                existed.key = key.key
                                allAuths.add(existed)
                            }
                        }
                    }
                }
            }
        }
        val buttonList: MutableList<Pair<NetworkListener.Bean, Boolean>> = ArrayList()
        val newAuths: MutableList<NetworkListener.Bean> = LinkedList()
        newAuths.addAll(allAuths)
        for (bean in allAuths) {
            var isImported = false
            for (wallet in wallets) {
                if (bean.accountName == wallet.accountName) {
                    for (walletData in wallet.walletData) {
                        // A match needs the same account, permission name and key address; if
                        // several wallets match, selectedIndex ends as the last one's id.
                        if (bean!!.auth == walletData!!.permission && bean!!.key == walletData.address) {
                            isImported = true
                            newAuths.remove(bean)
                            presenter.selectedIndex = wallet.id
                        }
                    }
                }
            }
            // Every bean gets a row, imported or not.
            buttonList.add(Pair<NetworkListener.Bean, Boolean>(bean, isImported))
        }
        DialogManager.getInstance().dismissByTag("import")
        val accounts: LinkedList<NetworkListener.Bean> = LinkedList()
        // Keeps the first remaining bean per account name, e.g. alice/owner, alice/active,
        // bob/active give alice/owner and bob/active.
        for (newAuth in newAuths) {
            var isExist = false
            for (account in accounts) {
                if (newAuth.accountName == account.accountName) {
                    isExist = true
                }
            }
            if (!isExist) {
                accounts.add(newAuth)
            }
        }
        val wanted1 = authKey
        // Imported permissions stay in buttonList but are absent from accounts.
        presenter.showAccountChooser(buttonList, accounts, wanted1)
    }

}
