/*
 * Holds shared mutable state for a redeem list screen: token, wallet, account, and a
 * java.util.ArrayList of redeem entries that callers can modify, plus the refresh layout.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.RedeemOthersBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList

interface IRedeemOthersView : IBaseView{
    var tokenTable: TokenTable?
    var wallet: WalletTable?
    var accountResponse: AccountResponse?
    var redeemLists: ArrayList<RedeemOthersBean>
    fun getrefreshLayout(): SmartRefreshLayout
}
