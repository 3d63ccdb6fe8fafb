/*
 * Declares what a RAM management screen exposes: widgets including a TabLayout, a switch button,
 * edit fields and an image view, plus the host Activity and a fragment manager. Mutable token,
 * wallet, Account and RamInfo properties are shared state, and resource groups arrive through
 * onResGroupChanged. Its member names match IRamManageView one for one. Only the account type
 * (Account) and the ram type (RamInfo) differ.
 */
package com.soldedex.iso.plugin.base.view

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.RamInfo
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface IOSTRamManageView : IBaseView {

    val refreshLayout: SmartRefreshLayout

    val btnCnSure:TextView

    val editCnCpuNum:EditText

    val tvCNCan:TextView

    val tvCNTotal:TextView

    val tabLayout: TabLayout

    val sbdialogIs: SwitchButton

    val tvCnCompany:TextView

    val activit:Activity

    val tvRamCompany:TextView

    val tvCnCpuType:TextView

    val tvClickPledge:TextView

    val tvCnNet:TextView
    val tvCnCPu:TextView

    val lLCnIsOthers:LinearLayout

    val lLCnisAccount:LinearLayout

    fun getfragmentManager(): FragmentManager

    fun getivCnAddress(): ImageView

    fun geteditCnNumber(): EditText

    fun gettvClickRedeem():TextView

    fun geTvCnCpuAbout():TextView

    fun getTypePledges():Boolean?
    fun onResGroupChanged(resGroups:List<ResourceGroupBean>)


    /**
     * Takes a non-null Boolean, while getTypePledges returns Boolean?, so null can be read back
     * but never written through this setter.
     */
    fun setTypePledges(data:Boolean)

    var tokenTable: TokenTable?
    var wallet: WalletTable?

    var accountResponse: Account?

    var ram: RamInfo?


}
