/*
 * Saves edits to an existing custom network after checking the entered RPC URL. The chain id
 * reported by the endpoint must be non-blank and equal the entered one. It also must not collide
 * with another custom network, unless it is unchanged from the selected network. The network row,
 * its token row and its RPC URL row are then updated in one transaction, and the outcome is posted
 * as the network id or as a ControlSignal failure.
 */
package app.wallet

import app.signal.ControlSignal
import app.wallet.bean.CustomNetworkBean
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import java.net.URL

class SaveNetworkCoroutine(
    private val viewModel: CustomNetworkViewModel,
    private val network: CustomNetworkBean
) {
    suspend fun run() {
        viewModel.loading.postValue(true)
        // This is a network call. A null or blank chain id posts Cancelled, and a chain id that
        // differs from the entered one posts Closed.
        val chainId = viewModel.fetchChainId(network)
        if (chainId.isNullOrBlank()) {
            viewModel.loading.postValue(false)
            viewModel.result.postValue(Result.failure(ControlSignal.Cancelled))
            return
        }
        if (chainId != network.networkChainId) {
            viewModel.loading.postValue(false)
            viewModel.result.postValue(Result.failure(ControlSignal.Closed))
            return
        }
        //chainId 相同的情况下, 查询网络id是否已经存在,  存在的情况下返回错误提示
        val nowNetwork = viewModel.selectedNetwork.value
        // The duplicate lookup runs only when the chain id differs from the selected network's, so
        // saving a network with its own current chain id is not reported as a conflict.
        if (chainId != nowNetwork?.networkChainId) {
            val hasChainid = DBHelper.instance.db.networkDao().getAll().filter {
                it.custom && it.chainId == chainId
            }
            if (hasChainid.isNotEmpty()) {
                viewModel.loading.postValue(false)
                viewModel.result.postValue(Result.failure(ControlSignal.Retry))
                return
            }
        }

        // A missing network, token or RPC URL row (checkNotNull), a malformed URL or a database
        // error makes executeTransaction return false, which is posted as Interrupted.
        val result = viewModel.executeTransaction {
            checkNotNull(DBHelper.instance.db.networkDao().getById(network.networkId)).apply {
                chainName = network.networkName
                this.chainId = network.networkChainId
                this.symbol = network.networkMainSymbol
                address = network.networkMainSymbol
                this.explorer = network.networkExplorerUrl
                DBHelper.instance.db.networkDao().update(this)
            }

            checkNotNull(Token.getByNetworkId(network.networkId)).apply {
                name = this@SaveNetworkCoroutine.network.networkMainSymbol
                this.address = this@SaveNetworkCoroutine.network.networkMainSymbol
                this.symbol = this@SaveNetworkCoroutine.network.networkMainSymbol
                DBHelper.instance.db.tokenDao().update(this)
            }

            val url = URL(network.networkRpcUrl)
            // URL reports -1 when no port is given, so the port is stored as an empty string; an
            // explicit port such as 8545 is stored as "8545".
            val port = if (url.port > 0) "${url.port}" else ""
            checkNotNull(RpcUrl.getByNetworkIdOrNull(network.networkId)).apply {
                protocol = url.protocol
                host = url.host
                this.port = port
                DBHelper.instance.db.rpcUrlDao().update(this)
            }
        }

        if (result) {
            viewModel.result.postValue(Result.success(network.networkId))
        } else {
            viewModel.result.postValue(Result.failure(ControlSignal.Interrupted))
        }

        // On this path loading is cleared after the result is posted, whereas the early exits
        // clear it before posting.
        viewModel.loading.postValue(false)
    }
}
