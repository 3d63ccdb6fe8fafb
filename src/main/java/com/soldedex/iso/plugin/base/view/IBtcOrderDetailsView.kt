/*
 * Declares a BTC order-details screen. It holds the order bean, the sending wallet and token, and
 * the order id, and it exposes the confirm, fail and success layouts along with the text views for
 * amount, order number, block, miner, id and time.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean

interface IBtcOrderDetailsView : IBaseView {

    /**
     * The bean accessors are non-null in both directions.
     */
    fun getbtcOrderdetailsBeans(): BtcOrderdetailsBean
    fun setbtcOrderdetailsBeans(btcOrderdetailsBean: BtcOrderdetailsBean)
    /**
     * The three status layouts are non-null.
     */
    fun getllBtcConfirm(): LinearLayout
    fun getllBtcFail(): LinearLayout
    fun getllBtcSuccess(): LinearLayout
    fun gettvBtcMoney(): TextView
    /**
     * Order number, miner, transfer code and time views are nullable, while the money, block and
     * order-id views are not.
     */
    fun gettvBtcOrderNum(): TextView?
    fun getvBtcOrderBlock(): TextView
    fun gettvBtcMiner(): TextView?
    fun gettvTransferOrderId(): TextView

    // 转出地址
    var  wallet: WalletTable?
    // 转出币
    var  tokenTable: TokenTable?
    // 交易Id
    var  orderId: String

    /**
     * The transfer click layout is non-null.
     */
    fun getllTransferClick(): LinearLayout
    fun getivTransferCodes(): ImageView?
    fun gettvTransferTime(): TextView?
}
