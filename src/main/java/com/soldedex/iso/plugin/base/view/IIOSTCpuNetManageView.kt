/*
 * Declares what a resource management screen hands to the code that drives it. It exposes many
 * concrete widgets as read-only properties: text views, edit fields, layouts, a recycler, a radio
 * group, a switch button, a refresh layout and a round progress bar, along with the host Activity
 * and a fragment manager. Mutable token, wallet and Account properties are shared state that
 * either side may read or replace. Resource group lists are pushed in through onResGroupChanged.
 */
package com.soldedex.iso.plugin.base.view

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.uicore.RoundProgressBar
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface IIOSTCpuNetManageView : IBaseView {

    fun getfragmentManager(): FragmentManager

    fun getivTimeDate(): RoundProgressBar?
    var tokenTable: TokenTable?
    var wallet: WalletTable?
    var accountResponse: Account?
    fun getTypePledges():Boolean?
    fun onResGroupChanged(resGroups:List<ResourceGroupBean>)
    val refreshLayout:SmartRefreshLayout
    val seeAll: TextView
    val tvCnCpuAbout:TextView
    val tvCnNetAbout:TextView
    val btnCnSure:TextView
    val editCnCpuNum:EditText
    val editCnNetNum:EditText
    val tvCnCount:TextView
    val tvCnTime:TextView
    val tvCnCPu: TextView
    val tvCnNet: TextView
    val tvCNTotal: TextView
    val frozenRecycler: RecyclerView
    val sBdialogIs:SwitchButton
    val tvCnCompany:TextView
    val tvCnIsOthers:TextView
    val lLCnisAccount:LinearLayout
    val llCnIsRedeem:LinearLayout
    val lLCnIsOthers:LinearLayout
    val activit:Activity
    val radioGroupRes:RadioGroup
    val editCnNumber:EditText
    val tvCnCpuType:TextView
    val tvCnNetType:TextView

    /**
     * Takes a non-null Boolean, while getTypePledges returns Boolean?, so null can be read back
     * but never written through this setter.
     */
    fun setTypePledges(data:Boolean)

    fun gettvNetCompany():TextView

    fun getllIsdisplay():LinearLayout


}
