/*
 * Receives the outcome of a permission-change transaction. Success shows a success toast, handing
 * DismissDispatcher the activity and code 8. On error, ProxyErrorDealUtils gets the first chance.
 * If it declines and ErrorCode reports a resource shortage, a confirm dialog names the missing
 * resource; otherwise a non-null message is toasted.
 */
package app.listener

import app.dialog2.ConfirmDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.plugin.eos.presenter.DismissDispatcher
import com.soldedex.iso.plugin.eos.presenter.error.ErrorCode
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import io.solvotec.application.view.activity.ModifyPermissionActivity
import kotlin.jvm.internal.Ref

class ModifyPermissionCallback(val activity: ModifyPermissionActivity) : OnResultCall {

    override fun onCall(transactionId: String) {
        ToastHelper.instance.show(
            activity.getString(R.string.stby_str_successful_operation),
            ToastHelper.ToastType.SUCCESS,
            0,
            DismissDispatcher(activity, 8))
    }


    override fun onErrorCall(msgCode: Int, message: String?) {
        // A true result means the error was already dealt with, so no dialog or toast follows.
        if (ProxyErrorDealUtils.handleError(msgCode, message, activity)) {
            return
        }
        if (ErrorCode.instance.isResNotEnough(msgCode)) {
            // IntRef gives MultiClickListener a mutable holder for the chosen type; it stays 0
            // unless the code is 3080001.
            val type = Ref.IntRef()
            val str =
                when (msgCode) {
                    // Only 3080001 sets type 1 and shows the RAM text. Other shortage codes keep
                    // type 0: for example, 3080004 shows the CPU text, 3080002 shows the NET text,
                    // and any other shortage code reuses the RAM text.
                    3080001 -> {
                        type.element = 1
                        activity.resources.getString(
                            R.string.wallet_ram_not_enough_go_res_page_alert
                        )
                    }
                    3080004 -> {
                        activity.resources.getString(
                            R.string.wallet_cpu_not_enough_go_res_page_alert
                        )
                    }
                    3080002 -> {
                        activity.resources.getString(
                            R.string.wallet_net_not_enough_go_res_page_alert
                        )
                    }
                    else -> {
                        activity.resources.getString(
                            R.string.wallet_ram_not_enough_go_res_page_alert
                        )
                    }
                }
            // The dialog gets ClickRouter.ignoreModifyPermission and a MultiClickListener built
            // from the type holder and code 23, listed after the cancel and confirm labels.
            ConfirmDialog(
                activity,
                "select",
                activity.resources.getString(R.string.wallet_execute_failure),
                str,
                activity.resources.getString(R.string.dialog_txt_cancel),
                activity.resources.getString(R.string.dialog_txt_sure),
                ClickRouter.ignoreModifyPermission,
                MultiClickListener(type, 23),
                false
            )
                .show2()
        } else if (message != null) {
            // A non-shortage error with a null message shows nothing.
            ToastHelper.instance.show(message)
        }
    }
}
