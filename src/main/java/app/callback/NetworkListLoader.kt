/*
 * Builds the network list for a wallet selection screen and records the chosen chain on the
 * presenter, or, in its other role, reports a player position discontinuity. subscribe() looks up
 * one network by id, a comma-separated set of chain names, or every network, and emits the list
 * once. The value it sets on selectedChainId depends on which of those branches ran.
 */
package app.callback

import app.wallet4.WalletSelectPresenter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable

/**
 * Serves two unrelated callbacks. invoke() casts owner and chainType to Player.PositionInfo, while subscribe()
 * casts them to WalletSelectPresenter and String, so each role needs matching argument types.
 */
class NetworkListLoader(
    val networkId: Int,
    val owner: Any,
    val chainType: Any,
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, io.reactivex.ObservableOnSubscribe<List<NetworkTable>> {

    override fun invoke(listener: Any?) {
        val oldPosition = owner as com.google.android.exoplayer2.Player.PositionInfo
        val newPosition = chainType as com.google.android.exoplayer2.Player.PositionInfo
        val eventListener = listener as com.google.android.exoplayer2.Player.Listener
        // The single-argument overload is called first, then the three-argument one, and both
        // receive networkId as the reason.
        eventListener.onPositionDiscontinuity(networkId)
        eventListener.onPositionDiscontinuity(oldPosition, newPosition, networkId)
    }

    override fun subscribe(e: io.reactivex.ObservableEmitter<List<NetworkTable>>) {
        val presenter = owner as WalletSelectPresenter
        val types = chainType as String
        val items = arrayListOf<NetworkTable>()
        when {
            networkId > 0 -> {
                // The selection is set before the lookup, so it stays set even when no row
                // matches.
                presenter.selectedChainId = networkId
                DBHelper.getInstance().db.networkDao().getById(networkId)?.let { network -> items.add(network) }
            }
            types.isNotBlank() -> {
                // Names are split without trimming. An unknown name maps to id 0 and is skipped if
                // that lookup returns null.
                types.split(",").forEach { chainName ->
                    val chainId = Network.getByChainName(chainName)?.id ?: 0
                    DBHelper.instance.db.networkDao().getById(chainId)?.let { network ->
                        // USDT, MEETONE and BOS are left out of the list
                        if (network.id != Network.USDT.id && network.id != Network.MEETONE.id && network.id != Network.BOS.id) {
                            items.add(network)
                        }
                    }
                }

                // The first surviving row becomes the selection. If none survive, selectedChainId
                // is left unchanged.
                items.firstOrNull()?.let { network ->
                    presenter.selectedChainId = network.id
                }
            }
            else -> {
                val wallet = DBHelper.instance.walletDao().getById(
                    DBHelper.instance.nowWalletId
                )
                // Uses the current wallet's network, or BTC if no wallet is found. This id may be
                // one of the excluded networks, so a USDT wallet selects an entry that is not in
                // the emitted list.
                presenter.selectedChainId = wallet?.networkId ?: Network.BTC.id

                items.addAll(
                    DBHelper.getInstance().db.networkDao().getAll().filter { network ->
                        network.id != Network.USDT.id && network.id != Network.MEETONE.id && network.id != Network.BOS.id
                    }
                )
            }
        }

        // A single emission with no onComplete, and the list may be empty.
        e.onNext(items)
    }

}
