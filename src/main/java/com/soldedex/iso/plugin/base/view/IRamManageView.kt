/*
 * Declares what a RAM management screen exposes: widgets including a TabLayout, a switch button,
 * edit fields and an image view, plus the host Activity and a fragment manager. Mutable token,
 * wallet, AccountResponse and RamBean properties are shared state, and resource groups arrive
 * through onResGroupChanged. Member names match IOSTRamManageView one for one. Only the account
 * type and the ram type differ.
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
import com.soldedex.iso.netcore.bean.RamBean
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse

interface IRamManageView :IBaseView{

    val refreshLayout: SmartRefreshLayout

    val btnCnSure: TextView

    val editCnCpuNum: EditText

    val tvCNCan: TextView

    val tvCNTotal: TextView

    val tabLayout: TabLayout

    val sbdialogIs: SwitchButton

    val tvCnCompany: TextView

    val activit: Activity

    val tvRamCompany: TextView

    val tvCnCpuType:TextView

    val tvCnCPu:TextView
    val tvClickPledge:TextView
    val lLCnIsOthers:LinearLayout
    val lLCnisAccount:LinearLayout
    val tvCnNet:TextView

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

    var accountResponse: AccountResponse?

    var ram: RamBean?
}
