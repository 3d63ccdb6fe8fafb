/*
 * Declares a vote screen's contract: widgets and a fragment manager for the driving code, plus
 * methods that fill, search and sort node lists and derive voted data from an AccountResponse.
 * Node data lives in several lists. allList and selectedProducers can be replaced, while
 * alreadyALLList and slectAlready are read-only through this interface. Token, wallet and account
 * properties are shared mutable state, and moder holds an integer.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.NodeVoteBean
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList

interface INodeVoteView : IBaseView{
    val recycler:RecyclerView?
    val tvNodeTotal:TextView?
    val refreshLayout: SmartRefreshLayout?
    val tVVoteCast: FontTextView
    val tVVoteNum: TextView
    val tVVoteDefault:FontTextView
    val tVVoteRanking:FontTextView
    val eDitVoteSearch:EditText
    val iVVodeDelete : ImageView
    val btnTeansferConfirm: FontTextView
    val incomeLayout: LinearLayout
    fun getbtnRefresh():TextView
    fun getfragmentManager():FragmentManager
    /**
     * Returns java.util.ArrayList rather than a read-only Kotlin List, so a caller can add or
     * remove entries on the returned object.
     */
    fun getadapterLists() : ArrayList<NodeVoteBean>
    fun getrlAddresNot():LinearLayout
    fun getrlVoteBelow():RelativeLayout
    fun closeKeyboard() // 关闭软键盘
    fun getErrAlready() // 显示已经投票
    fun clickVote()
    fun setRowsList(data:List<NodeVoteBean>)
    fun searchAlready(data:List<NodeVoteBean>,char: String)
    fun sortRowsList()
    fun setAlreadyALLList(data: AccountResponse)
    fun setAlreadySelectList(data: AccountResponse) // 计算已投节点数据
    fun setVoteInformation(data: AccountResponse) // 显示投票数
    var tokenTable: TokenTable?
    var wallet: WalletTable?
    var accountResponse: AccountResponse?
    var allList :List<NodeVoteBean> // 所有节点
    val alreadyALLList : List<NodeVoteBean>  // 现在已选过的所有投票
    var selectedProducers : List<NodeVoteBean> // 选中的真实节点
    val slectAlready : List<NodeVoteBean> // 现在已选过的已投投票

    var moder:Int
}
