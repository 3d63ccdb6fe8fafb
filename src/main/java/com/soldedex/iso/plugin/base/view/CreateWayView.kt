/*
 * Declares what a presenter reads from a screen for choosing how to create an account: an optional
 * Activity, the next button, an Int tag for the chosen way and a FragmentManager. The presenter
 * can also push a price paired with a dollar price.
 */
package com.soldedex.iso.plugin.base.view

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager

interface CreateWayView : IBaseView {

    /**
     * The Activity is nullable, so a caller must check it before use.
     */
    fun getActivity(): Activity?
    fun getBtnNext(): View
    fun getCreateWayTag(): Int
    fun setPrice(price: Double, dollarPrice: Double)
    fun getFragmentManagerMethod(): FragmentManager


}
