/*
 * Declares the agent-voting list screen. The presenter reads a wallet, a token, a search box and a
 * refresh layout. It pushes the list of AgentVoteBean items, an Int state and the account's vote
 * information. All of the view and table properties are nullable.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AgentVoteBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList

interface IAgentVoteView : IBaseView {
    /**
     * Nullable here, whereas setVoteInformation only ever receives a non-null AccountResponse.
     */
    var accountResponse: AccountResponse?

    var wallet: WalletTable?
    val tokenTable: TokenTable?
    val incomeLayout: LinearLayout?
    val editVoteSearch: EditText?
    val smartRefreshLayout: SmartRefreshLayout?

    fun getVoteList(data: ArrayList<AgentVoteBean>)

    /**
     * clickState takes no arguments, while setSTate receives an Int state value.
     */
    fun clickState()

    fun setSTate(data: Int)

    fun setVoteInformation(data: AccountResponse)

    /**
     * Returns a non-null FragmentManager, separate from getPSupportFragmentManager in IBaseView.
     */
    fun getfragmentManager(): FragmentManager

    fun getbtnRefresh(): TextView?
    fun getbBtnAgentConfirm(): Button?
}
