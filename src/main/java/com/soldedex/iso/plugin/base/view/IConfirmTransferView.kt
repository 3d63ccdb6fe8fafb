/*
 * Declares the transfer-confirmation screen. It exposes the memo view, a proxy switch, the
 * expected-money row, the confirm button and the text views for name, payee, amount, unit, remarks
 * and fee fields. It also holds a nullable wallet.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.soldedex.iso.dbcore.table.WalletTable
import com.kyleduo.switchbutton.SwitchButton

interface IConfirmTransferView : IBaseView {
    fun getMemoView(): View

    fun getFragmentManagerMethod(): FragmentManager

    /**
     * The proxy switch is offered both as a plain View and as the SwitchButton itself.
     */
    fun getProxySwitchView(): View
    fun getProxySwitchButton(): SwitchButton

    fun getTvMemo(): TextView

    fun getExpectedMoneyLayout(): LinearLayout

    fun getExpectedMoneyTextView(): TextView

    /**
     * getClise returns nothing; it is a call, not a getter.
     */
    fun getClise()

    /**
     * Unlike the memo, proxy and expected-money views above, the confirm button and detail text
     * views are nullable.
     */
    fun getbtnConfurmConfirm(): View?
    fun getivConfurmIcon(): ImageView?
    fun gettvConfurmName(): TextView?
    fun gettvConfurmPayee(): TextView?
    fun gettvConfurmMoney(): TextView?
    fun gettvConfurmUnit(): TextView?
    fun gettvConfurmMake(): TextView?
    fun gettvConfurmRemarks(): TextView?
    fun gettvConfurmZ(): TextView?

    var wallet: WalletTable?
}
