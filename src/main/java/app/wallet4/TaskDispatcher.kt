package app.wallet4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.dialog3.CustomViewDialog
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.plugin.base.view.ITransferHistoryView

/**
 * Shared callback of the wallet screens' presenters and dialogs; [kind] picks the job and [target]
 * is the presenter or dialog it works on.
 */
@Suppress("UNCHECKED_CAST")
class TaskDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Predicate<Any> {

    override fun accept(value: Any?) {
        when (kind) {
            // The DApp page failed: the list indicators stop.
            0 -> {
                val p = target as DappCategoryPresenter
                (value as Throwable).printStackTrace()
                p.view?.onRefreshFinish()
                p.view?.onLoadMoreFinish()
                if (p.dapps.isEmpty()) p.view?.onFailView()
            }
            9 -> {
                val p = target as QuickApplicationPresenter
                p.view?.setdataLists(value as List<ToolApplicationTable>)
            }
            // The account of the orders could not be read: the list indicators stop.
            12 -> {
                val p = target as ResOrderPresenter
                (value as Throwable).printStackTrace()
                p.view?.onRefreshFinish()
                p.view?.onLoadMoreFinish()
            }
            // The network's nodes are loaded: the view follows the stored node lists from now on.
            13 -> {
                val p = target as RpcEditPresenter
                val owner = p.view?.getLifecycleOwner() ?: return
                p.rpcUrlLiveData.observe(owner, Observer<List<RpcUrlTable>> { list ->
                    // EOS networks list only nodeType 2; other networks any positive nodeType.
                    p.view?.setRpcUrls(list.filter {
                        if (p.networkTable.id == Network.EOS.id) it.nodeType == 2 else it.nodeType > 0
                    })
                })
                p.customRpcUrlLiveData.observe(owner, Observer<List<RpcUrlTable>> { list ->
                    p.view?.setCustomRpcUrls(list)
                })
                p.view?.setNetwork(p.networkTable)
            }
            // The country picked on the login screen: "86,CN" gives the code "86" and the region "CN".
            20 -> {
                val p = target as LoginPresenter
                val list = (value as String).split(",")
                p.view?.getarea_code()?.text = list[0]
                p.view?.setregionCodes(list[1])
            }
            // The USDT merge failed: its progress dialog closes.
            27 -> {
                (value as Throwable).printStackTrace()
                (target as CustomViewDialog).dismiss()
            }
            // 7: counting the wallets of the chain failed.
            else -> (value as Throwable).printStackTrace()
        }
    }

    /** Passes only while the transfer history screen is alive. */
    override fun test(value: Any): Boolean {
        val p = target as SettingPagePresenter
        val state = (p.view as ITransferHistoryView?)?.getLifecycleOwner()?.lifecycle?.currentState
        return state != null && state != Lifecycle.State.DESTROYED
    }
}
