/*
 * Checks whether an IOST account name exists on the node for the presenter's current network, and
 * reports the answer on the main thread. load() refreshes the network's RPC URL, builds an API
 * proxy for it and asks the node for the account. If an account comes back, the callback gets
 * true; if the node replies with an error, it gets false. Any other failure resets the name status
 * and shows a network notice without calling the callback. load() is a suspend function, so it
 * runs inside a coroutine.
 */
package app.wallet4

import app.dialog3.ToastHelper
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import app.util.runOnMain

class AccountInfoLoader(
    private val presenter: InputAccountPresenter,
    private val accountName: String,
    private val callback: CreateAccountPresenter.AccountCallback
) {

    suspend fun load() {
        var rpcUrl: RpcUrlTable?
        presenter.network?.let {
            // The URL is refreshed here before it is read on the next line, so the proxy is built
            // from the network's current RPC URL.
            it.queryRpcUrl()
        }
        rpcUrl = presenter.network!!.rpcUrl
        if (null != rpcUrl) {
            rpcUrl?.toUrl()?.let {
                var accountInfo: Account? = null
                val apiProxy = IostFactory.build(it)
                // The node's error reply means it holds no such account. No reply (a timeout, no
                // connection) leaves the name unchecked: the loader ends and a notice shows.
                try {
                    accountInfo = apiProxy.accountInfo(accountName, true);
                } catch (e: Exception) {
                    // A null message counts as no reply, just like any message without the
                    // node-error prefix.
                    if (e.message?.startsWith("IOST node error") != true) {
                        runOnMain {
                            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
                            ToastHelper.getInstance().show(R.string.wallet_please_check_your_network)
                        }
                        return
                    }
                }

                runOnMain {
                    // accountInfo is still null only when the node answered with an error, so null
                    // reports the name as not found (false).
                    when (accountInfo) {
                        null -> {
                            callback.onAccountCallback(false)
                        }
                        else -> {
                            callback.onAccountCallback(true)
                        }
                    }
                }
            }
        }
    }


}
