package app.chain.sync

import androidx.lifecycle.Observer
import app.config.AppConstants
import com.soldedex.iso.chain.bitcoin.service.ChainService
import org.bitcoinj.core.PeerGroup
import org.bitcoinj.net.discovery.DnsDiscovery
import org.bitcoinj.wallet.Wallet

/**
 * The BTC sync's network watch (LiveDataDispatcher 0 observes NetworkStateLiveData with it): while the network is
 * available a peer group downloads the chain into the service's block chain for [wallet]; when the network is
 * lost (NETWORK among the unavailable sources) the peer group stops. [kind] is always 0.
 */
class AnimatorUpdateAdapter(private val service: ChainService, private val wallet: Wallet, private val kind: Int) :
    Observer<Set<DataSource>> {

    private var peerGroup: PeerGroup? = null

    override fun onChanged(unavailable: Set<DataSource>) {
        val chain = service.walletAppKit ?: return
        if (!unavailable.contains(DataSource.NETWORK)) {
            if (peerGroup != null) return
            peerGroup = PeerGroup(AppConstants.NETWORK_PARAMETERS, chain).apply {
                addWallet(wallet)
                addPeerDiscovery(DnsDiscovery(AppConstants.NETWORK_PARAMETERS))
                addConnectedEventListener(PeerConnectListener.INSTANCE)
                addDisconnectedEventListener(PeerDisconnectListener.INSTANCE)
                startAsync()
                startBlockChainDownload(SyncProgressListener(service))
            }
        } else {
            peerGroup?.removeWallet(wallet)
            peerGroup?.stopAsync()
            peerGroup = null
        }
    }
}
