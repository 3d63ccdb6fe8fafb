/*
 * Declares the screen for a single agent's details. It holds the account response and a nullable
 * wallet, and it exposes an optional vote bean and the refresh, cancel and vote buttons. isOption
 * toggles an option state, and getClose closes the screen.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.Button
import android.widget.TextView
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AgentVoteBean
import io.solvotec.jeos.net.response.AccountResponse

interface IAgentDetailsView : IBaseView {
    /**
     * accountResponse is non-null here, unlike wallet, so an implementation must return an
     * AccountResponse whenever it is read.
     */
    var accountResponse: AccountResponse

    fun isOption(option: Boolean)

    val vote: AgentVoteBean?

    fun getClose()

    var wallet: WalletTable?

    val btnDetailsRefresh: TextView?
    val btnDetailsCancel: TextView?
    val btnDetailsVote: Button?
}
