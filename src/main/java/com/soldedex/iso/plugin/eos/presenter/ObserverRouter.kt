/*
 * Shared LiveData observers, one companion instance per kind, that screens reuse.
 */
package com.soldedex.iso.plugin.eos.presenter

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.R
import app.dialog3.ToastHelper

/**
 * kind 0 ignores the value (the CPU/NET screen's observer). Any other kind reports a share result.
 */
class ObserverRouter(val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> Unit
            else -> {
                // A null value counts as not true, so null and false both show the cancel toast,
                // and only true shows success.
                if ((t as Boolean?) == true) {
                    ToastHelper.getInstance().show(R.string.dialog_share_success)
                } else {
                    ToastHelper.getInstance().show(R.string.dialog_share_cancel)
                }
            }
        }
    }

    companion object {
        val cpuNetManageObserver = ObserverRouter(0)
        val shareResultObserver = ObserverRouter(1)
    }
}
