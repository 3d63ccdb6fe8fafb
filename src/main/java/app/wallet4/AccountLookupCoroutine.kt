/*
 * Looks up the chain accounts that the address's key authorizes and turns the answer into choices
 * for the presenter's account chooser. lookup posts a one-key request to the presenter's rpcUrl,
 * then switches to the UI thread. There it compares each returned account and permission pair with
 * the presenter's wallet list. Pairs already stored are flagged and removed from a second list,
 * which is then cut to one entry per account name. Every path closes the dialog tagged "import".
 */
package app.wallet4

import app.api2.ApiServices
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountEosRequest
import com.soldedex.iso.netcore.bean.NetworkListener
import java.util.LinkedList

class AccountLookupCoroutine(
    private val address: String,
    private val presenter: EstablishAccountPresenter
) {
    suspend fun lookup() {
        val accountEosRequest = AccountEosRequest()
        val keys = mutableListOf<String>()
        keys.add(address)
        accountEosRequest.keys = keys
        // Any exception from the request, its await or quickBody is printed and becomes null. A
        // failed request therefore ends like an empty result: the dialog closes and the
        // account-not-exist toast shows.
        val data = try {
            ApiServices.tapiService.postAccountEosInfo(
                presenter.rpcUrl + "/v1/chain/get_accounts_by_authorizers",
                accountEosRequest
            ).await().quickBody()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        AppUtils.runOnUiThread {
            if (data == null) {
                DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().show(R.string.account_not_exist)
                return@runOnUiThread
            }
            if (data.accounts.isNullOrEmpty()) {
                DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().show(R.string.account_not_exist)
                return@runOnUiThread
            }
            // This cannot be null here, because both checks above return on null or empty.
            val accounts = data.accounts!!
            val walletList = presenter.walletList
            try {
                val list = ArrayList<Pair<NetworkListener.Bean, Boolean>>()
                val eosList = ArrayList<NetworkListener.Bean>()
                // eosList starts with one bean per returned pair, and the loop below removes the
                // pairs the wallet list already holds. Example: the chain returns alice@active,
                // alice@owner and bob@active, and a stored alice wallet holds an active
                // permission. Then list is flagged true, false, false, and eosList keeps
                // alice@owner and bob@active.
                for (account in accounts) {
                    val bean = NetworkListener.Bean()
                    bean.accountName = account.account_name
                    bean.auth = account.permission_name
                    bean.weight = account.weight?.toInt()
                    eosList.add(bean)
                }
                for (account in accounts) {
                    var exists = false
                    val bean = NetworkListener.Bean()
                    bean.accountName = account.account_name
                    bean.auth = account.permission_name
                    bean.weight = account.weight?.toInt()
                    var iterator = walletList.iterator()
                    while (iterator.hasNext()) {
                        val wallet = iterator.next()
                        if (account.account_name == wallet.accountName) {
                            val walletData =
                                wallet.walletData
                            var iterator2 = walletData.iterator()
                            while (iterator2.hasNext()) {
                                val p:WalletDataTable =iterator2.next()
                                if (account.permission_name == p.permission) {
                                    exists = true
                                    var delete: NetworkListener.Bean? = null
                                    var iterator3 = eosList.iterator()
                                    while (iterator3.hasNext()) {
                                        val element = iterator3.next()
                                        // The match is by account name and permission, so only the
                                        // stored pair is removed. In the
                                        // example above this removes alice@active, leaving
                                        // alice@owner and bob@active.
                                        if (element.accountName == account.account_name && element.auth == account.permission_name) {
                                            delete = element
                                            break
                                        }
                                    }
                                    delete?.let {
                                        eosList.remove(delete)
                                    }
                                    // wallet.id must be an Int at runtime, or the cast throws into
                                    // the catch below. If several wallets match, the id of the
                                    // last one wins.
                                    presenter.selectedIndex = wallet.id as Int
                                }
                            }
                        }
                    }
                    // list keeps every returned pair, stored or not, in the order the server sent
                    // them.
                    list.add(Pair(bean, exists))
                }
                DialogManager.getInstance().dismissByTag("import")
                // keep only the first bean per account name
                val deleteList = LinkedList<NetworkListener.Bean>()
                // contains becomes true once any kept bean shares the name. So if eosList were
                // alice@active, alice@owner and bob@active, deleteList becomes alice@active and
                // bob@active.
                for (b in eosList) {
                    var contains = false
                    val keys = deleteList.iterator()
                    for (key in keys) {
                        if (b.accountName == key.accountName) {
                            contains = true
                            continue
                        }
                    }
                    if (!contains) {
                        deleteList.add(b)
                    }
                }
                presenter.showAccountChooser(
                    list,
                    deleteList,
                    address
                )
            } catch (ex: Throwable) {
                // Any throwable while matching or showing the chooser, such as a failed id cast,
                // ends with the retry toast instead of the chooser.
                ex.printStackTrace()
                DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().show(R.string.query_fail_please_try_again)
            }
        }
    }
}
