/*
 * Immutable network record holding numeric network and base chain ids, plus the name, RPC URL,
 * chain id as a string, main symbol and explorer URL.
 */
package app.wallet.bean

data class CustomNetworkBean(
    val networkId: Int,
    val baseChainId: Int,
    val networkName: String,
    val networkRpcUrl: String,
    val networkChainId: String,
    val networkMainSymbol: String,
    val networkExplorerUrl: String,
)
