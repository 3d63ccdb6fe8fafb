package io.solvotec.application.view.activity

import android.content.Context
import app.dialog2.MessageDialog
import io.solvotec.application.R

/** The memory box sync screen's help (its left icon): what the sync does, closed with one button. */
class HintSyncDetailDialog(private val context: Context) {
    fun show() = MessageDialog(
        context, "hintSyncDetail", context.getString(R.string.tips),
        context.getString(R.string.hint_sync_detail), context.getString(R.string.i_know), null, true
    ).show()
}
