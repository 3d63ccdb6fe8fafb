/*
 * Declares how a transfer record screen gets data and widgets. setData takes records with loadMore
 * and isFirstLoad flags, setError takes a network-error flag, and nullable getters expose header
 * widgets for the driving code to fill. Three setters register nested single-method listeners for
 * the more action, item click and item long click. Other methods push a lock status and amount, a
 * nonce, a block number and related app and exchange lists, and report the item count.
 */
package com.soldedex.iso.plugin.base.view

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.CoinExchange
import com.soldedex.iso.uicore.widget.CircleAvatarsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.math.BigInteger

interface ITransferRecordView : IBaseView {
    /**
     * isFirstLoad defaults to false, so setData(list, true) passes loadMore true and isFirstLoad
     * false. The default also applies when calling through this interface type.
     */
    fun setData(list: List<TransferRecordTable>, loadMore: Boolean, isFirstLoad: Boolean = false)
    fun setError(isNetworkError: Boolean)
    fun onRefreshStart()
    fun setNowWallet(nowWallet: WalletTable)
    fun setOnClickMoreListener(onItemClickMoreListener:OnItemClickMoreListener)
    fun setOnItemClickListener(onItemClickListener:OnItemClickListener)
    fun setOnItemLongClickListener(onItemLongClickListener:OnLongClickListener)
    fun updateLockTransactionStatus(flag:Boolean)
    fun updateLockTransactionAmount(amount:String)
    fun getCurrentItemCount(): Int
    fun setLatestNonce(latestNonce: BigInteger)
    fun setLastBlockNum(lastBlockNum: Long)
    fun getIvToken(): ImageView? 
    fun getTvContractName(): TextView? 
    fun getTvTokenName(): TextView? 
    fun getTvPrice(): TextView? 
    fun getTvValue(): TextView? 
    fun getTvAssets(): TextView? 
    fun getRlDApp(): RelativeLayout? 
    fun getCav(): CircleAvatarsView?
    fun getRelevantList(list: MutableList<out CoinApp>)
    /**
     * The out projection accepts a list of any CoinExchange subtype, but the receiver can only
     * read elements as CoinExchange and cannot add to the list.
     */
    fun getCoinExchangeList(list: MutableList<out CoinExchange>)
    fun getRefreshLayout(): SmartRefreshLayout
    fun getIvHead(): ImageView?
    fun getTvTitle(): TextView?
    fun getNavTokenDetailTitleBtn(): View?
    fun getBtnTransfer() : View?
    fun getBtnReceivables():View?

    interface OnItemClickMoreListener {
       fun onClick()
    }

    interface OnItemClickListener {
       fun onClick(position: Int, transferRecordTable: TransferRecordTable)
    }

    interface OnLongClickListener {
        /**
         * bitmap and vagueHeight default to null, so a caller may pass only position and the
         * record.
         */
        fun onLongClickListener(position: Int, mTransferRecordTable: TransferRecordTable, bitmap: Bitmap?=null,vagueHeight:Int?=null)
    }

}
