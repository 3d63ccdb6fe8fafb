/*
 * Exposes a wallet management screen's rows as getter functions. These cover name editing and its
 * text, account detail, pro settings, backup, wallet info and watch-wallet, along with the
 * implementer's FragmentManager.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

interface IWalletManageView : IBaseView {
    /**
     * 修改钱包名称
     */
    fun getLayoutModifyWalletName(): View

    /**
     * 钱包名称textview
     */
    fun getTvWalletName(): TextView

    /**
     * 钱包账户详情箭头
     */
    fun getLayoutAccountDetail(): RelativeLayout
    /**
     * Undocumented getters for an account name TextView and an avatar ImageView.
     */
    fun getTvAccountName(): TextView
    fun getIvAvatar(): ImageView

    /**
     * 专业设置
     */
    fun getRlProSetting(): View


    /**
     * 备份
     */
    fun getRlBackup(): View

    /**
     * 清除
     */
    fun getViewWalletInfo(): View

    /**
     * 添加观察者钱包
     */
    fun getWatchWalletView(): View
    fun getFragmentManagerMethod(): FragmentManager
}
