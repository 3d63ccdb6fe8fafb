/*
 * Holds non-null wallet and token state and receives a list of transfer history rows.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable

interface ITransferHistoryView : IBaseView{
    var wallet: WalletTable
    var tokenTable: TokenTable
    fun getList(data: List<TransferHistoryTable>)
}
