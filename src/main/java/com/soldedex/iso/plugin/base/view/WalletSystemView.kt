/*
 * Holds a mutable TokenTable and receives a list of SystemBean entries.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.netcore.bean.SystemBean

interface WalletSystemView : IBaseView {
    var tokenTables: TokenTable
    fun getdataList(data: List<SystemBean>)
}
