/*
 * Extends IBaseView with two inputs: a MutableList of NetworkTable rows and an Int tab index.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.NetworkTable

interface IWalletListView : IBaseView {
    /**
     * 设置主网列表
     */
    fun setNetworkList(list: MutableList<NetworkTable>)

    /**
     * 设置当前下标并刷新
     */
    fun switchCurrentTab(index: Int)
}
