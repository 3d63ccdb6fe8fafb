/*
 * On subscription, either deletes or saves an RPC URL of the presenter's network, with kind
 * choosing which. Kind 0 deletes the row. If that row was the network's selected URL, it also
 * picks the network's last remaining URL and stores the network. Any other kind checks the node
 * first, then passes on the presenter's save result, or an error when the check returns null.
 */
package app.wallet4

import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.plugin.iost.IOSTUtil
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter

class RpcUrlSaveAction(val rpcUrl: RpcUrlTable, val networkPresenter: RpcEditPresenter, val kind: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                DBHelper.instance.db.rpcUrlDao().deleteAll(rpcUrl)
                if (networkPresenter.networkTable.rpcUrlId == rpcUrl.id) {
                    networkPresenter.networkTable.rpcUrlId =
                            DBHelper.instance.db.rpcUrlDao().getByNetworkId(networkPresenter.networkTable.id).orEmpty().last().id
                    DBHelper.instance.db.networkDao().updateAll(networkPresenter.networkTable)
                }
                emitter.onNext(true)
                emitter.onComplete()
            }
            else -> {
                if (IOSTUtil.checkNode(rpcUrl.toUrl()) != null) {
                    val notAdd = networkPresenter.saveRpcUrl(rpcUrl)
                    emitter.onNext(notAdd)
                } else {
                    // The message comes from the app's string resources. The onComplete that
                    // follows is ignored after an error.
                    emitter.onError(Throwable(AppUtils.getApplication().getString(R.string.please_check_rpc_network)))
                }
                emitter.onComplete()
            }
        }
    }

}
