/*
 * Declares the screen for binding a phone number or mailbox. It exposes the phone and mail tabs,
 * the input fields, the area-code picker and the confirm button. It also holds a region code, a
 * countdown flag and an Int selection value that the presenter reads and sets.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

interface IBindPhoneView : IBaseView {
    fun gettvUserTxtPhone(): FontTextView?
    fun gettvUserTxtMailbox(): FontTextView?
    fun getedUserChecking(): FontEditText?
    fun gettvUserTxtVerification(): FontTextView?
    fun getviewUserLine(): View?
    fun getviewUserMailboxLine(): View?
    fun getemail_et(): FontEditText?
    fun getphone_et(): FontEditText?


    fun getbtnCnSure(): FontTextView?
    fun getDialog()
    /**
     * The area-code layout and area-code text are nullable like the other views.
     */
    fun getarea_layout(): RelativeLayout?
    fun getarea_code(): FontTextView?

    fun getllClickPhone(): LinearLayout?
    fun getllClickMailbox(): LinearLayout?
    fun getphone_layout(): LinearLayout?

    fun setregionCodes(areacodestr: String)
    /**
     * The region code getter is non-null, and setregionCodes stores a new one.
     */
    fun getregionCode(): String
    /**
     * The countdown flag and the selection value are nullable on read but set with non-null
     * values.
     */
    fun getisCountdowns(): Boolean?
    fun setisCountdowns(data: Boolean)
    fun getisSelactc(): Int?
    fun setisSelactc(data: Int)
}
