/*
 * Pushes a network and two RPC URL lists, custom and regular, into an editing screen through
 * separate setters.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable

interface IRpcEditView : IBaseView {

    fun setCustomRpcUrls(rpcUrls: List<RpcUrlTable>)

    fun setRpcUrls(rpcUrls: List<RpcUrlTable>)

    fun setNetwork(networkTable: NetworkTable)

}
