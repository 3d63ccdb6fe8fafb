/*
 * Checks a new box name from the input dialog, then submits an UpdateBoxNameTask to the shared
 * ReadManager while a loading dialog is shown. The nested callback always hides the loading
 * dialog. On success it shows the returned name; on error it reopens the input dialog if the
 * connection is still up, and otherwise switches the activity to its disconnected state.
 */
package io.solvotec.application.view.activity

import android.text.TextUtils
import ble.box.ReadManager
import box.UpdateBoxNameTask
import app.callback2.StringCallback
import com.soldedex.iso.dbcore.R
import app.dialog3.InputHintDialog
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

class BoxNameChangeListener(
        private val dialog: InputHintDialog,
        private val activity: TorraVelManageActivity
) : InputHintDialog.OnHintInputListener {
    override fun cancel() = Unit

    override fun onInput(data: String) {
        // An empty name only shows a hint toast, and the input dialog stays open so the user can
        // type again.
        if (TextUtils.isEmpty(data)) {
            ToastHelper.getInstance().show(R.string.box_manange_txt_imput_name)
            return
        }
        dialog.dismiss()
        val loadingDialog = LoadingDialog(activity, "changeName", activity.getString(R.string.please_wait_chang_box_name))
        loadingDialog.showLoading()
        val readManager: ReadManager = TorraVelManageActivity.getReadManager()
        readManager.submit(UpdateBoxNameTask(readManager, data, BoxNameUpdateCallback(loadingDialog, activity, dialog)))
    }

    class BoxNameUpdateCallback(
            private val loadingDialog: LoadingDialog,
            private val activity: TorraVelManageActivity,
            private val dialog: InputHintDialog
    ) : StringCallback {
        override fun onResult(value: String) {
            loadingDialog.hideLoading()
            // The label shows the value passed back by the task, not the text typed into the
            // dialog.
            activity.binding.boxNameText.text = value
            ToastHelper.getInstance().show(R.string.success, ToastHelper.ToastType.SUCCESS)
        }

        override fun error(message: String) {
            loadingDialog.hideLoading()
            ToastHelper.getInstance().show(R.string.box_name_change_error)
            if (TorraVelManageActivity.getReadManager().isConnected()) {
                dialog.show2()
            } else {
                activity.showDisconnectedState(false)
            }
        }
    }
}
