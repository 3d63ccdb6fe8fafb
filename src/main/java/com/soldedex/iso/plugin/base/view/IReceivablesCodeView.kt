/*
 * Exposes a receive screen's widgets, including a QR ImageView. It also lets driving code show a
 * warning dialog or set token and address for an integer network id.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

interface IReceivablesCodeView : IBaseView {

    val downIcon: View
    val switchAddressButton: TextView
    val ivQr: ImageView
    val tvSymbol: TextView
    val tvContract: TextView
    val tvAccountName: TextView
    val ivType: ImageView
    val tvWalletName: TextView
    val tvWatchFlag: TextView

    fun showReceivablesWarningDialog()

    fun setTokenAndAddress(networkId: Int)
}
