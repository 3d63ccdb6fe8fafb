/*
 * Declares the form for applying as an agent. It exposes the editors for account, name,
 * introduction, address, social handles and slogan, the logo image views, and the submit button.
 * It also holds a nullable wallet and a pair of URL strings.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.soldedex.iso.dbcore.table.WalletTable

interface IApplyAgentView : IBaseView {
    var wallet: WalletTable?
    fun geEditApplyAccount(): EditText?

    fun blurViewSetting()
    fun finishPage()
    /**
     * The URL pair is nullable in both directions, so seturlPairs(null) is accepted and
     * geturlPairs may return null.
     */
    fun geturlPairs(): Pair<String, String>?
    fun seturlPairs(data: Pair<String, String>?)
    /**
     * Every editor getter returns a nullable EditText, so each field must be null-checked before
     * its text is read.
     */
    fun geTeditApplyName(): EditText?
    fun getLogoUrls(): String
    fun getImageLogo(): ImageView?
    fun getEditApplyIntroduce(): EditText?
    fun getEditApplyAddress(): EditText?
    fun geteditApplyWeChat(): EditText?
    fun getEditApplyTwitter(): EditText?
    fun getEditApplyTelegraph(): EditText?
    fun getEditApplySlogan(): EditText?
    fun getBbtnApplySubmisson(): TextView?
    fun getTVApplyLogo():ImageView?
}
