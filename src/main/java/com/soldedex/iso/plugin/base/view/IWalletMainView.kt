/*
 * getCoinList takes a mutable NetworkTable list, and refresh takes a read-only list with an Int
 * networkId.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.NetworkTable

interface IWalletMainView : IBaseView {
    fun getCoinList(list: MutableList<NetworkTable>)
    fun refresh(list: List<NetworkTable>, networkId: Int)
}
