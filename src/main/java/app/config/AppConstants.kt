package app.config

import org.bitcoinj.core.NetworkParameters
import org.bitcoinj.params.MainNetParams

/**
 * Settings of the BTC chain: the network the wallets live on, the host prefix of the
 * blockchain.info API (empty on main net), the files of the SPV block store and the broadcast
 * action of the chain service.
 */
object AppConstants {
    @JvmField
    val NETWORK_PARAMETERS: NetworkParameters = MainNetParams.get()

    const val BTC_API_HOST_PREFIX = ""

    object Paths {
        const val BLOCKSTORE_NAME = "blockstore"
        const val CHECKPOINTS_NAME = "checkpoints.txt"
    }

    object Actions {
        @JvmField
        val ACTION: String = "com.soldedex.iso.chain.bitcoin.service.blocks_download"
    }
}
