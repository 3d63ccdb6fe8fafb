/*
 * Holds mutable walletTable and tokenTables state, plus a ToolApplicationTable list read as
 * ArrayList via getdataLists and written from a List via setdataLists.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable

interface QuickApplicationView : IBaseView {
    var walletTable: WalletTable
    var tokenTables: TokenTable
    fun getdataLists(): ArrayList<ToolApplicationTable>
    fun setdataLists(data: List<ToolApplicationTable>)
}
