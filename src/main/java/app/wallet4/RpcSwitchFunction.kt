/*
 * Two RxJava steps for switching a network's RPC node: apply checks the node-info reply and saves
 * the URL through the owner, and subscribe points the owner's network row at that URL and writes
 * the row back.
 */
package app.wallet4

import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.EosNodeInfo

class RpcSwitchFunction(val owner: RpcEditPresenter, val urlTable: RpcUrlTable):
    io.reactivex.ObservableOnSubscribe<Boolean?>, io.reactivex.functions.Function<ApiResponse<EosNodeInfo>, RpcUrlTable> {
    override fun apply(t: ApiResponse<EosNodeInfo>): RpcUrlTable {
        // A reply without a body makes error() throw an IllegalStateException carrying the
        // localized check-network text, so the stream fails and saveRpcUrl never runs.
        if(t.quickBody()==null){
            AppUtils.application.getString(R.string.please_check_rpc_network).let { s->
                error(s.toString())
            }
        }
        return owner.saveRpcUrl(urlTable)
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Boolean?>) {
        owner.networkTable.rpcUrlId = urlTable.id
        DBHelper.instance.db.networkDao().updateAll(owner.networkTable)
        // One true and then completion, emitted only after updateAll has returned.
        emitter.onNext(true)
        emitter.onComplete()
    }
}
