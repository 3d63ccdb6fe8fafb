/*
 * Emits a list of network rows once and then completes, as a Flowable or an Observable. The
 * Flowable path queries the base chain of each row and emits the whole list. The Observable path
 * queries RPC URLs and keeps only the permitted rows.
 */
package app.wallet4

import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable

class NetworkListSource(val networks: List<NetworkTable>?) : io.reactivex.FlowableOnSubscribe<List<NetworkTable>>, io.reactivex.ObservableOnSubscribe<List<NetworkTable>> {
    override fun subscribe(e: io.reactivex.FlowableEmitter<List<NetworkTable>>) {
        networks?.map {
            it.queryBaseChain()
        }
        e.onNext(networks!!)
        e.onComplete()
    }

    override fun subscribe(e: io.reactivex.ObservableEmitter<List<NetworkTable>>) {
        val list = arrayListOf<NetworkTable>()
        networks?.forEach {
            // Rows whose id matches USDT, MEETONE or BOS are dropped and are not queried. For
            // example, three rows of which one has the BOS id produce a two-row list.
            if (it.id != Network.USDT.id && it.id != Network.MEETONE.id && it.id != Network.BOS.id) {
                it.queryRpcUrl()
                list.add(it)
            }
        }
        e.onNext(list)
        e.onComplete()
    }
}
