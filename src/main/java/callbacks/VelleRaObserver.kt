/*
 * Reacts to two async results of an exchange: an account check and the transfer itself. One class
 * serves both, chosen by kind. The public constructors fix kind and store untyped payloads in
 * first and second, and onChanged casts them back. A true account check calls submitExchange. A
 * Success or Error transfer result shows a dialog or toast, saves an order id list to
 * PreferenceStore, and submits the updated report through submitExchangeOrder.
 * VelleRaPasswordListener creates the transfer variant.
 */
package callbacks

import config.AgreementConfig
import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.plugin.eos.presenter.error.ErrorCode
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import app.dialog2.ConfirmDialog
import app.listener.MultiClickListener
import app.exchange.VelleRaInfo
import app.exchange.VelleRaResultReport
import vellera.dialog.VelleRaSuccessDialog
import io.solvotec.application.velleRa.VelleRaHomeActivity
import kotlin.jvm.internal.Ref
import app.wallet.flash.failedOrderIds
import app.wallet.flash.successOrderIds
import app.prefs.PreferenceStore
import app.dialog3.ToastHelper
import app.util.AppUtils

class VelleRaObserver : Observer<Any?> {

    private val activity: VelleRaHomeActivity

    /**
     * For kind 0 this holds the text for submitExchange, and for kind 1 the VelleRaInfo. second
     * holds toText or the VelleRaResultReport.
     */
    private val first: Any?

    private val second: Any?

    // 0: result of the account check, 1: result of the exchange transfer
    private val kind: Int

    /**
     * Private, so kind always matches the payload types that onChanged casts first and second to.
     */
    private constructor(kind: Int, activity: VelleRaHomeActivity, first: Any?, second: Any?) {
        this.kind = kind
        this.activity = activity
        this.first = first
        this.second = second
    }

    /**
     * Kind 0 observes a Boolean? and passes both strings to submitExchange when the value is true.
     */
    constructor(activity: VelleRaHomeActivity, text: String, toText: String) : this(0, activity, text, toText)

    /**
     * Kind 1 observes the transfer's DataResult<String>? and updates and submits stausReport.
     */
    constructor(
        result: VelleRaInfo,
        activity: VelleRaHomeActivity,
        stausReport: VelleRaResultReport
    ) : this(1, activity, result, stausReport)

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val text = first as String
                val toText = second as String
                // A null value matches neither branch below, so the loading dialog stays shown.
                it as Boolean?
                if (it == true) {
                    activity.loadingDialog.dismiss()
                    activity.submitExchange(text, toText)
                }
                if (it == false) {
                    activity.loadingDialog.dismiss()
                    ToastHelper.instance.showRes(R.string.account_err_existent)
                }
            }
            1 -> {
                val result = first as VelleRaInfo
                // This is a nullable cast: a null value makes state null and falls through to the
                // empty else branch.
                val it1 = it as DataResult<String>?
                val stausReport = second as VelleRaResultReport
                when (it1?.state) {
                    DataResultState.Success -> {
                        // Re-saves the success order id list as JSON under the success key, with
                        // one empty-string entry appended.
                        val successOrderIdList = successOrderIds()
                        PreferenceStore.putString("flash_exchange_success_order_id", AppUtils.toJsonString(mutableListOf(*successOrderIdList.toTypedArray(), "")))
                        activity.loadingDialog.dismiss()
                        // fromCoin!! requires a source coin to still be selected. Confirming the
                        // dialog runs HideLoadingAndRefresh.
                        VelleRaSuccessDialog(
                            context = activity,
                            fromChainType = activity.fromCoin!!.chainType, onConfirm = HideLoadingAndRefresh(activity)).show()
                        // data!! requires the Success result to carry a string. That string
                        // becomes transactionId, and status is set to 4 before submission.
                        stausReport.transactionId = it1!!.data!!
                        stausReport.status = 4
                        activity.viewModel.submitExchangeOrder(stausReport)
                    }
                    DataResultState.Error -> {
                        // A null or blank msg falls back to the generic failure string, so tips
                        // holds text from here on.
                        var tips = it1!!.msg?.takeIf { msg ->
                            msg.isNotBlank()
                        } ?: activity.getString(R.string.account_txt_fail)
                        val code = it1.code
                        // If handleError returns true, no dialog or toast is shown below, but the
                        // order is still saved as failed and submitted.
                        if (!ProxyErrorDealUtils.handleError(code, tips, activity)) {
                            val isRamNetCpuNotenough = ErrorCode.instance.isResNotEnough(code)
                            if (isRamNetCpuNotenough) {
                                // resType starts at 0 and is set to 1 only for 3080001. It is
                                // handed to the dialog's MultiClickListener by reference.
                                val resType = Ref.IntRef()
                                var content = activity.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                                // For example, code 3080002 gives the net alert with resType 0,
                                // and any other resource code keeps the ram alert with resType 0.
                                when (code) {
                                    3080001 -> {
                                        //内存
                                        content = activity.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                                        resType.element = 1
                                    }
                                    //带宽
                                    3080002 -> {
                                        content = activity.getString(R.string.wallet_net_not_enough_go_res_page_alert)
                                    }
                                    3080004 -> {
                                        //计算时间
                                        content = activity.getString(R.string.wallet_cpu_not_enough_go_res_page_alert)
                                    }
                                }
                                val title = activity.getString(R.string.wallet_execute_failure)
                                val cancel = activity.getString(R.string.dialog_txt_cancel)
                                val confirm = activity.getString(R.string.dialog_txt_sure)
                                val dialog =
                                    ConfirmDialog(activity, "select", title, content, cancel, confirm, AgreementConfig.instance, MultiClickListener(resType, 23), false)
                                dialog.show2()
                            } else {
                                if (null != tips) ToastHelper.instance.showText(tips)
                            }

                        }
                        // Runs for every error, handled or not: it saves the failed id list with
                        // an empty entry, dismisses the loader and submits the report with an
                        // empty transactionId and status 5.
                        val orderIdList = failedOrderIds()
                        PreferenceStore.putString("flash_exchange_fail_order_id", AppUtils.toJsonString(mutableListOf(*orderIdList.toTypedArray(), "")))
                        activity.loadingDialog.dismiss()
                        activity.viewModel.submitExchangeOrder(stausReport.apply {
                            transactionId = ""
                            status = 5
                        })
                    }
                    else -> {}
                }
            }
        }
    }

}
