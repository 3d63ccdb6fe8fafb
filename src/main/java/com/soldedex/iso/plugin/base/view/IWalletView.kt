/*
 * Supplies an Int chain id and receives a list of WalletTable rows.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.WalletTable

/**
 * 钱包列表
 */
interface IWalletView:IBaseView {
    fun getChainId(): Int
    fun getWallets(list: List<WalletTable>)

}
