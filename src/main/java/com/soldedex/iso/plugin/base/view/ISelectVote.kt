/*
 * Exposes the text views and layouts of a vote selection screen, a loading dialog getter, and
 * mutable wallet and account state. Every widget and the dialog is nullable, so callers must
 * handle a missing view. One RelativeLayout is a property, while another is reached only through
 * getrLSelectClickAgent.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog3.LoadingDialog
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.jeos.net.response.AccountResponse

interface ISelectVote : IBaseView{
    val tVSelectAgent:TextView?

    val tVSelectAgentName:TextView?
    val tVSelectAgentVote:TextView?
    val tVSelectAgentWeight:TextView?
    val tVSelectWeight:TextView?
    val rLSelectClickNode: RelativeLayout?
    fun getrLSelectClickAgent(): RelativeLayout?
    val tVSelectAlready:TextView?
    val lLSelectAgene:LinearLayout?
    val lLSelectVote:LinearLayout?
    val tVSelectVote:TextView?
    fun getloaging(): LoadingDialog?
    val tVSelectIntroduce:TextView?
    var wallet: WalletTable?
    var accountResponse: AccountResponse?
}
