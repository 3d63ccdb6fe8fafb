/*
 * Click listener that passes a shared Ref.IntRef and the clicked view to the EOS handler when kind
 * is 0, and to the IOST handler otherwise.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.view.View
import com.soldedex.iso.plugin.iost.presenter.IOSTPresenter
import kotlin.jvm.internal.Ref

class ClickDispatcher(
    val indexRef: Ref.IntRef,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> EosPresenter.onResNotEnoughAlertConfirm(indexRef, v)
            else -> IOSTPresenter.onResPageClick(indexRef, v)
        }
    }
}
