/*
 * Handles a failed account request by closing the dialog tagged "test" and showing an HTTP error
 * toast.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.R
import app.dialog2.DialogManager
import app.dialog3.ToastHelper

object AccountHttpErrorAction: () -> Unit {
    override fun invoke() {
        DialogManager.getInstance().dismissByTag("test")
        ToastHelper.getInstance().showToastRes(R.string.cpunet_err_http)
    }
}
