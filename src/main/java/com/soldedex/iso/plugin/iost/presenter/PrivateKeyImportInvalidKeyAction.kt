/*
 * A callable action that dismisses the presenter's loading toast, if one is shown, then shows the
 * invalid-private-key message.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R

class PrivateKeyImportInvalidKeyAction(
    private val presenter: ImportAccountPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.loadingToast?.dismiss()
        ToastHelper.getInstance().show(R.string.invalid_private_key)
    }
}
