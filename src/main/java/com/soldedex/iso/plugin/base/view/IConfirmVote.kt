/*
 * Declares a vote-confirmation screen. It exposes the selected NodeVoteBean list, the wallet, the
 * token, the confirm button and the account response.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.NodeVoteBean
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList

interface IConfirmVote : IBaseView {
    /**
     * The selected list and the wallet are nullable; getWalletTable and the wallet property are
     * two separate accessors.
     */
    fun getSelectList(): ArrayList<NodeVoteBean>?
    fun getWalletTable(): WalletTable?
    fun getClose()
    var wallet: WalletTable?
    val tokenTable: TokenTable?
    val bTnConfirmConfirm: View?
    val accountResponse: AccountResponse?
}
