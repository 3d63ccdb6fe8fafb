package com.soldedex.iso.plugin.iost.presenter

import androidx.camera.core.impl.g_2
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R

class PrivateKeyImportInvalidKeyAction(
    private val presenter: ImportAccountPresenter
) : () -> Unit {

    override fun invoke() {
        // Loading is dismissed before invalid_private_key is reported; a null loadingToast is
        // skipped.
        presenter.loadingToast?.dismiss()
        g_2.j(R.string.invalid_private_key, ToastHelper.getInstance(), null, 0, 14)
    }
}
