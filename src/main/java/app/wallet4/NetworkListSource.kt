package app.wallet4

import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable

/**
 * Two sources over one list: one emits it whole with base chains loaded, the other drops three
 * networks first.
 */
class NetworkListSource(val networks: List<NetworkTable>?) : sa.i_2<List<NetworkTable>>, sa.r_2<List<NetworkTable>> {
    override fun subscribe(e: sa.h_2<List<NetworkTable>>) {
        networks?.map {
            it.queryBaseChain()
        }
        // A null list throws here, whereas the other subscribe emits an empty list.
        e.onNext(networks!!)
        e.onComplete()
    }

    override fun subscribe(e: sa.q_2<List<NetworkTable>>) {
        val list = arrayListOf<NetworkTable>()
        networks?.forEach {
            // USDT, MEETONE and BOS are left out; only kept networks get their RPC URL loaded.
            if (it.getId() != Network.USDT.id && it.getId() != Network.MEETONE.id && it.getId() != Network.BOS.id) {
                it.queryRpcUrl()
                list.add(it)
            }
        }
        e.onNext(list)
        e.onComplete()
    }
}
