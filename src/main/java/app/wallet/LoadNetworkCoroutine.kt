/*
 * Posts the stored network with the given id as a CustomNetworkBean for editing, and only if it is
 * a custom network; otherwise nothing is posted.
 */
package app.wallet

import app.wallet.bean.CustomNetworkBean
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl

class LoadNetworkCoroutine(private val networkId: Int, private val viewModel: CustomNetworkViewModel) {
    suspend fun run() {
        val network = Network.getByNetWorkId(networkId)
        if (network?.custom == true) {
            // The RPC URL comes from the stored RpcUrl row first, then from the network's own
            // queryRpcUrl, and falls back to an empty string.
            viewModel.selectedNetwork.postValue(
                CustomNetworkBean(
                    network.id,
                    network.baseChainId,
                    network.chainName,
                    RpcUrl.getByNetworkIdOrNull(network.id)?.toUrl() ?: network.queryRpcUrl()?.toUrl() ?: "",
                    network.chainId, network.symbol, network.explorer
                )
            )
        }
    }
}
