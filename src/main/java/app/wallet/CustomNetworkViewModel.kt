/*
 * Holds the custom network edit screen's state (selected network, loading flag, result) and two
 * helpers that the save coroutine uses: an RPC chain id lookup and a database transaction wrapper.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import app.wallet.bean.CustomNetworkBean
import com.soldedex.iso.dbcore.DBHelper

class CustomNetworkViewModel(application: Application) : BaseViewModel(application) {
    val selectedNetwork = MutableLiveData<CustomNetworkBean>()
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<Result<Int>>()
    /**
     * Id of the first custom network (addNetworkCoroutine counts up from the highest one):
     * 10 * 1000 = 10,000.
     */
    val defaultNetworkId = 10 * 1000
    /**
     * Makes a blocking eth_chainId call over HTTP to the network's RPC URL. A thrown error or an
     * RPC error gives null; otherwise it returns the chain id as a decimal string.
     */
    fun fetchChainId(network: CustomNetworkBean): String? {
        val web3j = org.web3j.protocol.Web3j.build(org.web3j.protocol.http.HttpService(network.networkRpcUrl))
        val response = try {
            web3j.ethChainId().send()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (response == null || response.hasError()) {
            return null
        }
        return response.chainId.toString()
    }

    /**
     * Runs block in a database transaction. Any exception inside it, including a checkNotNull
     * failure, is caught and reported as false.
     */
    fun executeTransaction(block: () -> Unit): Boolean {
        return try {
            DBHelper.instance.db.runInTransaction {
                block()
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
