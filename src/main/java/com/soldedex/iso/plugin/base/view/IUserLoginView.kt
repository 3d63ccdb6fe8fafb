/*
 * Declares a login screen that toggles between phone and mailbox entry. It has clickable layouts,
 * labels and underline views for each mode, phone and email inputs, an area-code picker and text,
 * a verification-code field with its send label, a login button, a mail tip and a loading dialog
 * hook.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

/**
 * The getters getisSelactc and getisCountdowns return nullable types while their setters take
 * non-null values, so callers must handle a null result. Likewise setregionCodes accepts String?
 * but getregionCode returns a non-null String.
 */
interface IUserLoginView : IBaseView {


    /**
     * 设置区域码
     */
    fun setregionCodes(data: String?)

    /**
     * 点击手机
     */
    fun getllClickPhone(): LinearLayout


    /**
     * 点击邮箱
     */
    fun getllClickMailbox(): LinearLayout

    /**
     * 切换手机文字
     */
    fun gettvUserTxtPhone(): FontTextView

    /**
     * 输入手机
     */
    fun getphone_et(): FontEditText

    /**
     * 切换邮件文字
     */
    fun gettvUserTxtMailbox(): FontTextView

    /**
     * 手机布局
     */
    fun getphone_layout(): LinearLayout

    /**
     * 选择区号布局
     */
    fun getarea_layout(): RelativeLayout

    /**
     * 区号
     */

    fun getarea_code(): FontTextView

    /**
     * 标记选择
     */
    fun getisSelactc(): Int?

    fun setisSelactc(data: Int)

    /**
     * 验证码
     */
    fun getedUserChecking(): FontEditText


    /**
     * 验证码发送
     */
    fun gettvUserTxtVerification(): FontTextView


    /**
     * 输入邮箱
     */
    fun getemail_et(): FontEditText

    /**
     * 手机号横线
     */
    fun getviewUserLine(): View

    /**
     * 邮箱横线
     */
    fun getviewUserMailboxLine(): View


    /**
     * 登陆
     */
    fun getbtnCnSure(): FontTextView

    /**
     * 是否计时
     */
    fun getisCountdowns(): Boolean?

    fun setisCountdowns(data: Boolean)

    /**
     * 缓存区码
     */
    fun getregionCode(): String


    /**
     * 加载动画
     */

    fun getDialog()

    /**
     * 邮箱提示
     */
    fun getmail_Logintip(): FontTextView

}
