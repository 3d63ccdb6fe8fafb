/*
 * Loads the RPC URL rows of one network for the edit screen and brings them in line with a node
 * list returned by the server. subscribe reads the network id from the view's bundle, stores that
 * network row and two LiveData queries on the presenter, then emits the network's RPC URLs once
 * and completes. accept either pushes the stored network to the view or turns a successful
 * response into rows, deletes local rows the server no longer lists, and inserts the new ones.
 * Both branches of accept read presenter.networkTable, so subscribe must have run first.
 */
package app.wallet4

import android.text.TextUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.RpcNodeList
import app.api.ApiSuccess
import java.net.URL

/**
 * The mode fixed at construction picks the branch of accept; subscribe does the same work whatever
 * the mode.
 */
class RpcEditObservable(private val presenter: RpcEditPresenter, private val mode: Int) : io.reactivex.ObservableOnSubscribe<List<RpcUrlTable?>?>,
    io.reactivex.functions.Consumer<Any> {
    // Mode 1 refreshes the network shown in the view; any other mode syncs the server's node list into the local table.
    @Throws(Throwable::class)
    override fun accept(o: Any) {
        when (mode) {
            1 -> presenter.view?.setNetwork(presenter.networkTable!!)
            else -> {
                val response = o as ApiResponse<BaseRes<*>>
                // Only an ApiSuccess whose body reports success changes the table; any other
                // response leaves every row as it is.
                if (response is ApiSuccess<*>) {
                    val data = response.body as BaseRes<*>?
                    if (data != null && data.isSuccess) {
                        val rpcUrlTables: MutableList<RpcUrlTable> = ArrayList()
                        if (data.data != null) {
                            for (item in data.data as List<*>) {
                                // URL.port is -1 when the node URL has no explicit port, so the
                                // port is stored as an empty string; a URL with port 8545 stores
                                // "8545".
                                val url = URL((item as RpcNodeList).nodeUrl)
                                // Looks up an existing row with the same network, protocol, host
                                // and port so its id is reused; when none matches, the id passed
                                // below is 0.
                                val tb = DBHelper.getInstance().db.rpcUrlDao().getByIndex(
                                    presenter.networkTable!!.id,
                                    url.protocol,
                                    url.host,
                                    if (url.port > 0) "" + url.port else ""
                                )
                                // Server nodes are always stored as non-custom rows, taking
                                // nodeType and sortIndex from the server item.
                                rpcUrlTables.add(
                                    RpcUrlTable(
                                        tb?.id ?: 0,
                                        presenter.networkTable!!.id,
                                        url.protocol,
                                        url.host,
                                        if (url.port > 0) "" + url.port else "",
                                        false,
                                        item.nodeType,
                                        sortIndex = item.sortIndex
                                    )
                                )
                            }
                        }
                        //同步
                        val all =
                            DBHelper.getInstance().db.rpcUrlDao().getByNetworkId(presenter.networkTable!!.id).orEmpty()
                        // A local row is a delete candidate only when no server row has the same
                        // network id, protocol, host and port; TextUtils.equals counts two nulls
                        // as equal.
                        val delete: MutableList<RpcUrlTable> = ArrayList()
                        for (target in all) {
                            if (!rpcUrlTables.any {
                                    it.networkId == target.networkId
                                            && TextUtils.equals(
                                        it.protocol,
                                        target.protocol
                                    ) && TextUtils.equals(
                                        it.host,
                                        target.host
                                    ) && TextUtils.equals(it.port, target.port)
                                }) {
                                // The row selected as the network's current RPC URL is kept even
                                // when the server no longer lists it.
                                if (target.id != presenter.networkTable!!.rpcUrlId) {
                                    // Rows marked custom or customChain are never deleted here.
                                    if (!target.custom && !target.custom && !target.customChain) {
                                        val rpcUrl =
                                            RpcUrl.getByNetworkId(target.networkId)
                                        // A row whose host equals the network's built-in RpcUrl
                                        // host is also kept.
                                        if (target.host != rpcUrl.host) {
                                            delete.add(target)
                                        }
                                    }
                                }
                            }
                        }
                        // Stale rows are deleted before the server rows are inserted.
                        DBHelper.getInstance().db.rpcUrlDao().deleteAll(*delete.toTypedArray())
                        DBHelper.getInstance().db.rpcUrlDao().insertAll(*rpcUrlTables.toTypedArray())
                    }
                }
            }
        }
    }

    @Throws(Throwable::class)
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<List<RpcUrlTable?>?>) {
        // getInt yields 0 when the key is missing; the !! throws when the view or bundle is null
        // or no network has that id.
        presenter.networkTable = DBHelper.getInstance().db.networkDao()
            .getById(presenter.view?.getBundle()?.getInt("networkId")!!)!!
        presenter.networkTable!!.queryRpcUrls()
        // Non-custom and custom rows get separate LiveData queries, so the screen can show the two
        // groups apart.
        presenter.rpcUrlLiveData = DBHelper.getInstance().db.rpcUrlDao()
            .getLiveDataByNetworkIdAndCustom(presenter.networkTable!!.id, false)
        presenter.customRpcUrlLiveData = DBHelper.getInstance().db.rpcUrlDao()
            .getLiveDataByNetworkIdAndCustom(presenter.networkTable!!.id, true)
        // A single list is emitted, then the stream completes.
        emitter.onNext(presenter.networkTable!!.rpcUrls)
        emitter.onComplete()
    }

}
