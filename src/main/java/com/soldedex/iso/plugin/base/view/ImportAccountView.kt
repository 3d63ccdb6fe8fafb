/*
 * Callers read the import type, entered content, keystore password, a checked flag and an RPC URL
 * from the implementer. They can get the next button and FragmentManager, and can ask the screen
 * to close in either of two ways.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View

import androidx.fragment.app.FragmentManager

interface ImportAccountView : IBaseView {
    /**
     * 导入类型
     */
    val importType: Int

    /**
     * 点击下一步按钮
     */
    fun getBtnNext(): View

    /**
     * 导入内容
     */
    fun getContentStr(): String

    /**
     * 密码
     */
    fun getKeystorePassword(): String

    /**
     * 已经勾选
     */
    fun checked(): Boolean

    /**
     * rpcurl
     */
    fun getRpcUrl(): String

    /** 关闭界面*/
    fun finishActivity()


    /** 获取FragmentManager*/
    fun getFragmentManagerMethod(): FragmentManager

    /** 关闭界面再次开启创建*/
    fun finishCurrentActivity()
}
