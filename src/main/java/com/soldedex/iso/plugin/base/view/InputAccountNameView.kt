/*
 * Account-name entry contract with a keyboard input and the typed name, a next view, hint text,
 * two random-name lists of nullable strings and a switch label. It also has a meetone block with
 * its own input and footer field, a status callback taking CreateAccountView.AccountNameStatus,
 * and setAccountType.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.soldedex.iso.uicore.widget.keyboard.KeyBoardCodeEditText

/**
 * Extends IMainView, and shares accountET, getAccountNameTxt, getBtnNext, gettvBuyRandom,
 * getrandomAccount and onAccountNameStatus with IostAccountCreateView. Here accountET is a
 * KeyBoardCodeEditText rather than a plain EditText.
 */
interface InputAccountNameView : IMainView {

    /**
     * 输入框
     */
    fun accountET(): KeyBoardCodeEditText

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
     * 随机列表
     */
    fun getrandomEoss(): ArrayList<String?>


    /**
     * 在不同账户布局切换
     */
    fun acccountSwitch(): TextView

    /**
     * 账户名状态
     */
    fun onAccountNameStatus(status: CreateAccountView.AccountNameStatus)

    /**
     * meetone布局
     */
    fun accountMeetoneLayout(): LinearLayout

    /**
     * 输入框
     */
    fun accountMeetoneET(): KeyBoardCodeEditText

    /**
     * 输入框
     */
    fun accountMeetoneFooterET(): EditText

    /**
     * 设置创建fo账户
     */
    fun  setAccountType(eacount:Boolean)
}
