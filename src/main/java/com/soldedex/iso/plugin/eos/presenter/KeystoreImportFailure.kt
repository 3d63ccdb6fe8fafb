/*
 * Callback that dismisses the import dialog and shows the held exception's message as a toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.dialog2.DialogManager
import app.dialog3.ToastHelper

private class KeystoreImportFailure(
    private val e: Exception,
) : Function0<Unit> {

    override fun invoke() {
        DialogManager.getInstance().dismissByTag("import")
        ToastHelper.instance.showToast(e.message)
    }
}
