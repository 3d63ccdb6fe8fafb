/*
 * Declares the CPU and NET resource-management screen. It holds the wallet, token and account
 * response and a pledge-type flag, and it exposes the view groups for renting and for pledging.
 * The rent views include an "other account" switch and address field; the pledge views include
 * tabs, type and time labels, a progress ring and amount editors. onResGroupChanged pushes the
 * resource groups to display.
 */
package com.soldedex.iso.plugin.base.view

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.uicore.RoundProgressBar
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse

interface ICpuNetManageView : IBaseView {
    /**
     * The wallet, token and account response are mutable and nullable, so both the presenter and
     * the screen can replace them.
     */
    var wallet: WalletTable?
    var tokenTable: TokenTable?
    var accountResponse: AccountResponse?
    val typePledges: Boolean?
    fun setTypePledges(data: Boolean)
    /**
     * Every view getter below returns a nullable value, so callers must check before using any of
     * them.
     */
    fun getRentLayout(): LinearLayout?
    fun getSBRentOther(): SwitchButton?
    fun getLLRentOther(): LinearLayout?
    fun getRentEditNetNum(): EditText?
    fun getRentEditCpuNum(): EditText?
    fun getRentBtnSure(): TextView?
    fun getLLCnIsOthers(): LinearLayout?
    fun getTvCnIsOthers(): TextView?
    fun getEditRentAddress(): EditText?
    fun getRadioGroupRes(): RadioGroup?

    fun getfragmentManager(): FragmentManager?

    fun getllIsdisplay(): LinearLayout?

    fun getSBdialogIs(): SwitchButton?

    fun getTabLayout(): TabLayout?

    fun getTvCnCpuType(): TextView?

    fun getTvCnTime(): TextView?

    fun getivTimeDate(): RoundProgressBar?

    fun getRefreshLayout(): SmartRefreshLayout?

    fun getTvCnCPu(): TextView?
    fun gettvNetCompany(): TextView?

    fun getTvCNTotal(): TextView?
    fun getTvCnCompany(): TextView?

    fun getTvCnNetType(): TextView?
    fun getTvCnNet(): TextView?

    fun getEditCnNumber(): EditText?
    fun getEditCnCpuNum(): EditText?
    fun getEditCnNetNum(): EditText?
    fun getBtnCnSure(): TextView?

    fun getLLCnisAccount(): LinearLayout?
    fun getLLCnIsManual(): LinearLayout?
    fun getCpuPrivceText(): TextView?

    fun getLlCnIsRedeem(): LinearLayout?

    fun onResGroupChanged(resToDisply: MutableList<ResourceGroupBean>)
    /**
     * The Activity may be null.
     */
    fun getActivit(): Activity?
    fun getRentCpuAbout(): TextView?
    fun getRentNetAbout(): TextView?
    fun getRentUseEosAbout(): TextView?
    fun getTvCnCpuAbout(): TextView?
    fun getTvCnNetAbout(): TextView?
    fun getSelfLayout(): LinearLayout?
}
