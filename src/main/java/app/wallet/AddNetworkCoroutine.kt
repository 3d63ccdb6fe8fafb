/*
 * Adds a user-defined network after checking it against its RPC node, posting progress to loading
 * and the outcome to result. The chain id from fetchChainId must be non-blank and equal the
 * configured one, and no custom network may already use it. Each failed check posts its own
 * ControlSignal and stops. On success one transaction writes the network row, a default token and
 * an RPC node row, then links the node back to the network.
 */
package app.wallet

import app.signal.ControlSignal
import app.wallet.bean.CustomNetworkBean
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TokenTable
import java.net.URL

internal suspend fun CustomNetworkViewModel.addNetworkCoroutine(networkConfig: CustomNetworkBean) {
    loading.postValue(true)
    val chainId = fetchChainId(networkConfig)
    if (chainId.isNullOrBlank()) {
        loading.postValue(false)
        result.postValue(Result.failure(ControlSignal.Cancelled))
        return
    }
    // A node that reports a different chain id is rejected with Closed before anything is written.
    if (chainId != networkConfig.networkChainId) {
        loading.postValue(false)
        result.postValue(Result.failure(ControlSignal.Closed))
        return
    }
    // Only custom networks count here, so a built-in network with the same chain id does not block
    // the add.
    val chainNetwork = DBHelper.getInstance().db.networkDao().getAll().filter { it.custom && it.chainId == networkConfig.networkChainId }
    if (chainNetwork.isNotEmpty()) {
        loading.postValue(false)
        result.postValue(Result.failure(ControlSignal.Retry))
        return
    }
    val ids = DBHelper.getInstance().db.networkDao().getByCustom(true).map { it.id }
    // Ids continue past the largest custom id: custom ids 3 and 7 give 8, and with no custom
    // networks defaultNetworkId is used. The same value becomes the sort order.
    val networkId = ids.maxOrNull()?.plus(1) ?: defaultNetworkId
    if (executeTransaction {
            val networkTable = NetworkTable(networkId,
                networkConfig.baseChainId, networkConfig.networkName,
                "", networkConfig.networkMainSymbol, networkConfig.networkMainSymbol,
                0, icon = when (networkConfig.baseChainId) {
                    BaseChain.ETH.id -> {
                        "currency_icon_base_evm_default"
                    }
                    BaseChain.EOS.id -> {
                        "currency_icon_eos_default"
                    }
                    else -> {
                        "currency_icon_unknown_default"
                    }
                }, custom = true, sort = networkId,
                explorer = networkConfig.networkExplorerUrl)
            networkTable.chainId = networkConfig.networkChainId
            DBHelper.getInstance().db.networkDao().insert(networkTable)
            //默认Token
            val coinLogo = when (networkConfig.baseChainId) {
                BaseChain.ETH.id -> {
                    "coin_icon_base_evm_sel"
                }
                BaseChain.EOS.id -> {
                    "coin_icon_eos_sel"
                }
                else -> {
                    "coin_icon_unknown_sel"
                }
            }
            // The default token reuses the main symbol for all three name fields and takes its
            // precision from Token.ETH whatever the base chain.
            DBHelper.getInstance().db.tokenDao().insert(
                TokenTable(
                    0,
                    networkId,
                    networkConfig.networkMainSymbol,
                    networkConfig.networkMainSymbol,
                    networkConfig.networkMainSymbol,
                    coinLogo,
                    0,
                    0.0,
                    "0",
                    "0",
                    Token.ETH.precision,
                    true
                )
            )
            //远程节点
            val url = URL(networkConfig.networkRpcUrl)
            // URL.port is -1 when the address has no explicit port, which is stored as an empty
            // string; an address ending in :8545 stores "8545".
            val port = if (url.port > 0) "${url.port}" else ""
            // The RPC row needs networkId, so it is inserted after the network; its returned row
            // id is narrowed to Int and saved by the update below.
            networkTable.rpcUrlId = DBHelper.getInstance().db.rpcUrlDao().insert(
                RpcUrlTable(
                    0, networkId, url.protocol,
                    url.host, port, custom = true
                )
            ).toInt()
            DBHelper.getInstance().db.networkDao().update(networkTable)
        }) {
        result.postValue(Result.success(networkId))
    } else {
        result.postValue(Result.failure(ControlSignal.Interrupted))
    }
    loading.postValue(false)
}
