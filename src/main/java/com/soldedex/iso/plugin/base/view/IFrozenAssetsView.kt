/*
 * Holds the wallet, the token, an optional IOST Account and the count and list views for frozen
 * assets.
 */
package com.soldedex.iso.plugin.base.view

import androidx.recyclerview.widget.RecyclerView
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.iost.Account
import android.widget.TextView

interface IFrozenAssetsView : IBaseView {
    /**
     * The wallet and token are nullable vars.
     */
    var wallet: WalletTable?
    var tokenTable: TokenTable?

    val tvCnCount: TextView?
    var accountResponse: Account?
    val frozenRecycler: RecyclerView?
}
