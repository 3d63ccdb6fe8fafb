/*
 * Feeds a token screen its base list, search results and further entries through separate setters,
 * and sets a non-null current wallet.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable

interface ITokenSearchView : IBaseView{
    fun setData(list: List<WalletTokenTable>)
    fun setSearchData(list: List<WalletTokenTable>)
    fun setNowWallet(nowWallet: WalletTable)
    fun setMoreData(list: List<WalletTokenTable>)
}
