/*
 * Advanced wallet management contract exposing views for address management and export (private
 * key, exportWords, keystore). It also covers single-address mode, BTC settings, power, address
 * switching, deleting the wallet or watcher, configuring a watch wallet and one-click upgrade. It
 * adds three Boolean isShow toggles, two ways to close the screen and a FragmentManager.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager

interface SeniorManageView : IBaseView {
    /**
     * 地址管理
     */
    fun addressManagementLayout(): View

    /**
     * 导出
     */
    fun exportLayout(): View

    /**
     * 导出私钥
     */
    fun exportPrivateKey(): View

    /**
     * 导出助记词
     */
    fun exportWords(): View

    /**
     * 导出keystore
     */
    fun exportKeystore(): View

    /**
     * 单地址模式
     */
    fun singleAddressModeSwitch(): SwitchCompat

    /**
     * Layout and image views for single-address mode, alongside the SwitchCompat returned above.
     */
    fun singleAddressModeLayout(): View

    fun singleAddressModeImage(): View

    /**
     * btc 设置
     */
    fun btcSettingLayout(): View

    /**
     * Undocumented power and switch-address layout views, both typed only as View.
     */
    fun  powerLayout(): View
    fun switchAddressLayout(): View

    /**
     * 删除钱包
     */
    fun deleteWallet(): View

    /**
     * 配置观察者钱包
     */

    fun configureWatchWalletLayout():View
    /**
     * 删除
     */

    fun deleteWalletWatcherLayout():View

    /**
     * 删除
     */

    fun deleteWalletWatcher():View

    /**
     * 是否显示助记词
     */
    fun isShowWordLayout(isShow: Boolean)

    /**
     * 是否显示keystore
     */
    fun isShowKeyStoreLayout(isShow: Boolean)

    /**
     * 权限显示
     */
    fun isShowPowerLayout(isShow: Boolean)

    /**
     * 升级
     */
    fun oneClickUpgradeLayout():View
    /** 关闭界面*/
    fun finishActivity()

    /** 关闭界面再次开启创建*/
    fun finishCurrentActivity()

    /**
     * Supplies the implementer's FragmentManager, as ImportAccountView and IWalletManageView also
     * do.
     */
    fun getFragmentManagerMethod(): FragmentManager
}
