package app.wallet4

import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.netcore.bean.iost.Account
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
            it.queryRpcUrl()
        }
        rpcUrl = presenter.network!!.rpcUrl
        if (null != rpcUrl) {
            rpcUrl?.toUrl()?.let {
                var accountInfo: Account? = null
                val apiProxy = IostFactory.build(it)
                try {
                    accountInfo = apiProxy.accountInfo(accountName, true);
                } catch (e: Exception) {
                }

                runOnMain {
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
