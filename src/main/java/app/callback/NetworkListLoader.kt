package app.callback

import app.wallet4.WalletSelectPresenter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable

/**
 * Serves two unrelated callbacks. invoke() casts owner and chainType to i1_2.d, while subscribe()
 * casts them to WalletSelectPresenter and String, so each role needs matching argument types.
 */
class NetworkListLoader(
    val networkId: Int,
    val owner: Any,
    val chainType: Any,
) : t4.q_2.a_2<Any?>, io.reactivex.ObservableOnSubscribe<List<NetworkTable>> {

    override fun invoke(listener: Any?) {
        val oldPosition = owner as i1_2.d
        val newPosition = chainType as i1_2.d
        val eventListener = listener as i1_2.c_2
        eventListener.R(networkId)
        eventListener.T(oldPosition, newPosition, networkId)
    }

    override fun subscribe(e: io.reactivex.ObservableEmitter<List<NetworkTable>>) {
        val presenter = owner as WalletSelectPresenter
        val types = chainType as String
        val items = arrayListOf<NetworkTable>()
        when {
            // A positive networkId takes precedence over chainType. Only when both are unset is
            // the full network list loaded.
            networkId > 0 -> {
                presenter.selectedChainId = networkId
                DBHelper.getInstance().db.networkDao().getById(networkId)?.let { network -> items.add(network) }
            }
            types.isNotBlank() -> {
                types.split(",").forEach { chainName ->
                    val chainId = Network.getByChainName(chainName)?.id ?: 0
                    DBHelper.instance.db.networkDao().getById(chainId)?.let { network ->
                        // USDT, MEETONE and BOS are left out of the list
                        if (network.id != Network.USDT.id && network.id != Network.MEETONE.id && network.id != Network.BOS.id) {
                            items.add(network)
                        }
                    }
                }

                // If every name was unknown or excluded, selectedChainId keeps its previous value.
                items.firstOrNull()?.let { network ->
                    presenter.selectedChainId = network.id
                }
            }
            else -> {
                val wallet = androidx.constraintlayout.core.state.g_2.c(
                    DBHelper.Companion,
                    DBHelper.instance.walletDao()
                )
                // With no current wallet, BTC becomes the selection.
                presenter.selectedChainId = wallet?.networkId ?: Network.BTC.id

                items.addAll(
                    DBHelper.getInstance().db.networkDao().getAll().filter { network ->
                        network.id != Network.USDT.id && network.id != Network.MEETONE.id && network.id != Network.BOS.id
                    }
                )
            }
        }

        // Emits a single list, which may be empty, and does not call onComplete.
        e.onNext(items)
    }

}
