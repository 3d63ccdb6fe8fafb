/*
 * Exposes the non-null editors and done button of a change-password screen: hint, current, new and
 * repeated password.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.Button
import android.widget.EditText

interface IChangePwdView : IBaseView {

    /**
     * Every accessor here is non-null, so no null checks are needed on these views.
     */
    fun getEtPwdHint(): EditText
    fun getEtNowPwd(): EditText
    fun getEtNewPwd(): EditText
    fun getEtReplayPwd(): EditText
    fun getBtnDone(): Button

}
