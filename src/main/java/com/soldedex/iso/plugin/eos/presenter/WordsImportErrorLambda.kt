/*
 * When invoked, dismisses the "import" dialog and shows the captured exception's message as a
 * toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.dialog2.DialogManager
import app.dialog3.ToastHelper

/**
 *  当App遇到问题指定动作
 */
internal class WordsImportErrorLambda(private val e: Exception) : Function0<Unit> {

    override fun invoke() {
        DialogManager.getInstance().dismissByTag("import")
        ToastHelper.getInstance().show(e.message)
    }

}
