/*
 * Declares an invitation-code screen the presenter reads from. It supplies a receive type, a pay
 * way, the entered text and a region code, and it accepts a price paired with a dollar price.
 */
package com.soldedex.iso.plugin.base.view

import android.app.Activity
import android.view.View

interface GainInvitationCodeView : IBaseView{

    fun setPrice(price: Double, dollarPrice: Double)
    fun getReceiveType(): Int
    fun getNext(): View?
    fun getETReceive(): String
    /**
     * Both the Activity and the next view may be null.
     */
    fun getActivity(): Activity?
    fun getPayWay(): Int
    fun getRegionCode(): String
}
