/*
 * Reacts to the outcome of a permission change in IncreasedPermissionActivity. Success shows a
 * success toast with a PresenterDismissDispatcher attached. Failure goes first to
 * ProxyErrorDealUtils.handleError. Only if that returns false does it either open a confirm dialog
 * for a resource shortage or toast the raw message.
 */
package app.listener

import config.AgreementConfig
import app.dialog2.ConfirmDialog
import app.dialog3.ToastHelper
import callbacks.ResourceClickListener as RefCallback
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.eos.presenter.error.ErrorCode
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import kotlin.jvm.internal.Ref

/**
 * 设置权限结果回调类。
 * 实现[OnResultCall]接口，用于处理权限设置的成功或失败回调。
 *
 * @param activity IncreasedPermissionActivity的实例。
 */
class PermissionResultCallback(private val activity: IncreasedPermissionActivity) :
    OnResultCall {

    override fun onCall(result: String) {
        activity.let {
            ToastHelper.getInstance().showToast(
                it.getString(R.string.stby_str_successful_operation),
                ToastHelper.ToastType.SUCCESS,
                0,
                PresenterDismissDispatcher(it, 11)
            )
        }
    }

    override fun onErrorCall(errorCode: Int, errorMsg: String?) {
        activity.let {
            if (!ProxyErrorDealUtils.handleError(errorCode, errorMsg, it)) {
                // For shortage codes the text is chosen per code. 3080001 uses the RAM text and
                // sets isRes to 1, 3080002 uses the NET text and 3080004 the CPU text. Any other
                // shortage code keeps the RAM text and leaves isRes at 0.
                if (ErrorCode.instance.isResNotEnough(errorCode)) {
                    // isRes is a shared IntRef handed to RefCallback, so the value set below is
                    // the one the callback reads.
                    val isRes = Ref.IntRef()
                    var goResString = it.resources.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                    when (errorCode) {
                        3080001 -> {
                            isRes.element = 1
                            goResString = it.resources.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                        }
                        3080002 -> {
                            goResString = it.resources.getString(R.string.wallet_net_not_enough_go_res_page_alert)
                        }
                        3080004 -> {
                            goResString = it.resources.getString(R.string.wallet_cpu_not_enough_go_res_page_alert)
                        }
                    }
                    val title = it.resources.getString(R.string.wallet_execute_failure)
                    val cancel = it.resources.getString(R.string.dialog_txt_cancel)
                    val sure = it.resources.getString(R.string.dialog_txt_sure)
                    ConfirmDialog(
                        it, "select", title, goResString, cancel, sure,
                        AgreementConfig.DISMISS_ACTION,
                        RefCallback(isRes, 1),
                        false
                    ).show()
                } else {
                    // An unhandled, non-shortage error with a null message shows nothing at all.
                    if (errorMsg != null) {
                        ToastHelper.getInstance().show(errorMsg)
                    }
                }
            }
        }
    }
}
