/*
 * Wallet list screen with search. It takes wallet rows and a selected wallet id, and exposes
 * clear, search and cancel controls, separate search and title layouts, and the search field. It
 * can also finish itself.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView

import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

interface NewWalletListView : IBaseView {


    /**
     * 清空输入框
     */
    fun btnDelete(): AppCompatImageView
    /**
     * Takes a mutable WalletTable list, and setNowWalletId then picks one by id.
     */
    fun setWalletData(list: MutableList<WalletTable>)

    /**
     * 设置选中的位置
     */
    fun setNowWalletId(walletId: Int)

    /**
     * 搜索图标
     */
    fun btnSearch(): AppCompatImageButton

    fun searchLayout(): RelativeLayout
    fun titleLayout(): RelativeLayout
    fun btnCancel(): FontTextView
    fun etSearch(): FontEditText


    /**
     * 取消界面
     */
    fun finishActivity()

}
