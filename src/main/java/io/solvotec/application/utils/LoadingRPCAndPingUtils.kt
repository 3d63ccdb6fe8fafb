/*
 * Keeps each stored network's RPC URL rows in line with the node list served by the API. On
 * ON_CREATE a single-thread executor walks all networks and refreshes each one, catching errors
 * per network so one failure does not skip the others. For each network, refreshRpcNodes fetches
 * the nodes (falling back to a second endpoint), builds rows that reuse matching ids, deletes
 * unprotected rows the server no longer lists, and inserts the new rows. For auto networks it then
 * selects the first inserted row.
 */
package io.solvotec.application.utils

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api2.ApiServiceHolder
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.netcore.bean.RpcNodeList
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LoadingRPCAndPingUtils : LifecycleObserver {

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Replaces the stored RPC urls of [table] with the node list from the server,
     * keeping custom urls, the selected url and the default url.
     */
    @Throws(MalformedURLException::class)
    fun refreshRpcNodes(table: NetworkTable) {
        val response1 = ApiServiceHolder.getApiService().getNodeList(table.chainName)
            .execute()
        val rpcNodeListResponse1 = response1.quickBody()
        // If the first response is missing or unsuccessful, the second endpoint is tried with the
        // lowercased chain name. If both fail, the list is empty, so no rows are inserted and
        // every unprotected existing row is deleted.
        val rpcNodeList = if (rpcNodeListResponse1 != null && rpcNodeListResponse1.isSuccess) {
            (rpcNodeListResponse1.data as List<RpcNodeList>?).orEmpty()
        } else {
            val response2 = ApiServiceHolder.getApiService()
                .getRpcNodeList(table.chainName.lowercase()).execute()
            val rpcNodeListResponse2 = response2.quickBody()
            if (rpcNodeListResponse2 != null && rpcNodeListResponse2.isSuccess) {
                (rpcNodeListResponse2.data as List<RpcNodeList>?).orEmpty()
            } else {
                listOf()
            }
        }
        val urlList = rpcNodeList.map {
            // A malformed nodeUrl throws here, before any database change, and aborts the refresh
            // for this network only.
            val url = URL(it.nodeUrl)
            // The id of an existing row with the same network, protocol, host and port is reused,
            // or 0 when none exists. A URL without an explicit port reports -1, which is stored as
            // an empty port string.
            RpcUrlTable(
                DBHelper.getInstance().db.rpcUrlDao().getByIndex(
                    table.id, url.protocol, url.host, if (url.port < 0) "" else url.port.toString()
                )?.id
                    ?: 0,
                table.id,
                url.protocol,
                url.host,
                if (url.port < 0) "" else url.port.toString(),
                false,
                it.nodeType,
                sortIndex = it.sortIndex
            )
        }
        val rpcUrlList = DBHelper.getInstance().db.rpcUrlDao().getByNetworkId(table.id).orEmpty()
        // The first filter keeps only existing rows that have no matching server URL. The second
        // spares the selected row, custom rows, customChain rows and the network's default host,
        // so only the remaining rows are deleted.
        val rpcList = rpcUrlList.filter {
            urlList.firstOrNull { url ->
                url.networkId == it.networkId && TextUtils.equals(
                    url.protocol,
                    it.protocol
                ) && TextUtils.equals(url.host, it.host) && TextUtils.equals(
                    url.port,
                    it.port
                )
            } == null
        }.filter {
            it.id != table.rpcUrlId && !it.custom && !it.customChain && it.host != RpcUrl.getByNetworkId(
                it.networkId
            ).host
        }
        DBHelper.getInstance().db.rpcUrlDao().deleteAll(*rpcList.toTypedArray())
        val rpcUrlId =
            DBHelper.getInstance().db.rpcUrlDao().insertAll(*urlList.toTypedArray())
                .firstOrNull()
        // An empty insert gives null here, so the selection is left alone. Non-auto networks keep
        // their chosen URL.
        if (rpcUrlId != null && table.auto) {
            table.rpcUrlId = rpcUrlId.toInt()
            DBHelper.getInstance().db.networkDao().update(table)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        executor.execute {
            DBHelper.getInstance().db.networkDao().getAll().forEach {
                try {
                    refreshRpcNodes(it)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

}
