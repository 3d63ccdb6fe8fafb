/*
 * Declares the main assets screen. A presenter reads its header, balance, refresh and button views
 * and pushes token lists, notices, the wallet and the token table. It can also ask the screen to
 * show sort or merge dialogs, end a refresh, scroll to the top and hide the keyboard. Row swipes
 * report back through OnSwipeClickListener, with separate listeners registered for the left and
 * the right side.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.scwang.smartrefresh.layout.api.RefreshLayout

interface IAssetsView : IBaseView {
    /**
     * Every getter from here down to getBtnProxyPay returns a nullable value, unlike
     * getrlClickeTitleSwitch, which is non-null.
     */
    fun getTvTitle(): TextView?
    fun getTvWalletName(): TextView?
    fun getIvEyes(): ImageView?
    fun getTvBalanceLegal(): TextView?
    fun getAllTokenView(): View?
    fun getRefreshLayout(): RefreshLayout?
    fun getEmptyCreateButton(): TextView?
    fun getBtnManage(): View?
    fun getBtnSystemNotice(): View?
    fun getSortAssetBarView(): ImageView?
    fun getTokenList(): List<WalletTokenTable>?
    fun getIvNewCpu(): ImageView?

    fun getivTitleWweep(): ImageView?
    fun getivTitleSitchIcon(): ImageView?

    fun getBtnProxyPay(): ImageView?

    /**
     * 设置token数量
     */
    fun setTokenData(data: List<WalletTokenTable>)

    /**
     * setNotices and setTokenData take non-null lists.
     */
    fun setNotices(notices: List<SystemNoticeBean>)

    /**
     * Both setters take non-null values: the current WalletTable and a single TokenTable.
     */
    fun setWalletTable(data: WalletTable)

    fun setTokenTables(tokenTables: TokenTable)

    fun showSortSelectDialog()

    /**
     * The merge dialog receives an Int size from the presenter.
     */
    fun showMergeDialog(size: Int)

    fun finishRefresh()

    /**
     * The left and right swipe listeners are registered separately, so one side can be handled
     * differently from the other.
     */
    fun setOnLeftSwipeClickListener(onSwipeClickListener: OnSwipeClickListener)

    fun setOnRightSwipeClickListener(onSwipeClickListener: OnSwipeClickListener)

    fun setMenuData()

    fun scrollToTop()
    fun hideKeyBoard(et: EditText)

    /**
     * Accepts null, so the mortgage text can be cleared.
     */
    fun setEosMortgageInfo(mortgageInfo: String?)

    fun getbingdingtvAssetsTips(): TextView?

    fun getrlClickeTitleSwitch(): LinearLayout

    /**
     * The token of the swiped row is passed to onClick.
     */
    interface OnSwipeClickListener {
        /**
         * Called with the WalletTokenTable of the row that was swiped.
         */
        fun onClick(walletTokenTable: WalletTokenTable)
    }
}
