/*
 * Password screen contract with read-only password, repeat and hint strings plus a next view. Its
 * outcome is reported through success() or error(msg) with a message.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View

interface SettingPasswordView : IBaseView {

    /**
     * 密码
     */
    val password: String

    /**
     * 再次输入密码
     */
    val passwordAgain: String

    /**
     * 密码提示
     */
    val passwordHint: String


    /**
     * 下一步按钮
     */
    val next: View

    /**
     * 成功
     */
    fun success()

    /**
     * 失败
     */
    fun error(msg: String)
}
