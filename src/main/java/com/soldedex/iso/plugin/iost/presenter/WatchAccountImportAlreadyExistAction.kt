package com.soldedex.iso.plugin.iost.presenter

import androidx.camera.core.impl.g_2
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R

class WatchAccountImportAlreadyExistAction(
    private val presenter: ImportAccountPresenter
) : () -> Unit {

    override fun invoke() {
        // Loading is dismissed before account_already_exist is reported; a null loadingToast is
        // skipped here.
        presenter.loadingToast?.dismiss()
        g_2.j(R.string.account_already_exist, ToastHelper.getInstance(), null, 0, 14)
    }
}
