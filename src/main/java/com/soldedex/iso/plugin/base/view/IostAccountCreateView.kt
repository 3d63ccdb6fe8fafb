/*
 * Smaller account-name contract on IMainView with a plain EditText, the name string, a next view,
 * hint text, a nullable-string random list and a status callback.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.EditText
import android.widget.TextView

interface IostAccountCreateView : IMainView {

    /**
     * 输入框
     */
    fun accountET(): EditText

    /**
     * 输入框
     */
    fun getAccountNameTxt(): String

    /**
     * 下一步
     */
    fun getBtnNext(): View

    /**
     * 提示
     */
    fun gettvBuyRandom(): TextView


    /**
     * 随机列表
     */
    fun getrandomAccount(): ArrayList<String?>

    /**
     * 账户名状态
     */
    fun onAccountNameStatus(status: CreateAccountView.AccountNameStatus)
}
