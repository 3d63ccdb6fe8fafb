/*
 * Gives EOS presenters shared handling for transaction error codes. Both methods first pass the
 * code to ProxyErrorDealUtils.handleError and act only when it returns false. Codes that ErrorCode
 * reports as a resource shortage get a dedicated message. handlerResNotEnoughAlert shows that
 * message in a confirm dialog whose confirm button opens the resource page, while
 * handlerResNotEnoughToastAlert only toasts it. Any other code falls back to toasting the caller's
 * message, if one was given.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.view.View
import app.util.AppUtils.app
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.eos.presenter.error.ErrorCode
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import app.dialog2.ConfirmDialog
import kotlin.jvm.internal.Ref
import app.dialog3.ToastHelper

abstract class EosPresenter<Iv : IBaseView> : WalletPresenter<Iv>() {

    /**
     * cpu资源不足时处理提示框
     *  <li>显示资源不足提示框,并处理交易资源申请跳转操作
     *  <li>如果是已处理过的错误码,将不处理
     */
    fun handlerResNotEnoughAlert(code: Int, message: String? = null) {
        // The !! throws if the view is detached when an error arrives.
        if (!ProxyErrorDealUtils.handleError(code, message, view?.getContext()!!)) {
            val errCode = ErrorCode.instance
            if (errCode.isResNotEnough(code)) {
                var msg = app.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                // The index starts at 0 and only code 3080001 sets it to 1. For example, code
                // 3080004 shows the CPU message but opens the resource page with index 0.
                val selectIndex = Ref.IntRef()
                // A shortage code not listed here keeps the RAM message assigned above.
                when (code) {
                    3080001 -> {
                        msg = app.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                        selectIndex.element = 1
                    }
                    3080002 -> msg = app.getString(R.string.wallet_net_not_enough_go_res_page_alert)
                    3080004 -> msg = app.getString(R.string.wallet_cpu_not_enough_go_res_page_alert)
                    else -> {
                    }
                }
                // The cancel action is empty. The confirm action hands the chosen index to
                // onResNotEnoughAlertConfirm.
                ConfirmDialog(view?.getContext(), "select", view?.getContext()?.resources?.getString(R.string.wallet_execute_failure),
                        msg, view?.getContext()?.resources?.getString(R.string.dialog_txt_cancel), view?.getContext()?.resources?.getString(R.string.dialog_txt_sure),
                        { },
                        { onResNotEnoughAlertConfirm(selectIndex, it) },
                        false).show2()
            } else {
                message?.let {
                    //显示错误吐丝
                    ToastHelper.instance.showToast(it)
                }
            }
        }
    }

    /**
     * cpu资源不足时处理吐丝提示框
     *  <li>显示资源不足吐丝提示框
     *  <li>如果是已处理过的错误吗,将不处理
     */
    fun handlerResNotEnoughToastAlert(code: Int, message: String? = null) {
        // For listed shortage codes the caller's message is replaced; for any other code,
        // including unlisted shortage codes, the caller's message is toasted unchanged.
        var msg = message
        if (!ProxyErrorDealUtils.handleError(code, msg, view?.getContext()!!)) {
            val errCode = ErrorCode.instance
            if (errCode.isResNotEnough(code)) {
                when (code) {
                    3080001 -> msg = app.getString(R.string.wallet_ram_not_enough)
                    3080002 -> msg = app.getString(R.string.wallet_net_not_enough)
                    3080004 -> msg = app.getString(R.string.wallet_cpu_not_enough)
                    else -> {
                    }
                }
            }
            msg?.let {
                //显示错误吐丝
                ToastHelper.instance.showToast(it)
            }
        }
    }

    companion object {
        //跳转资源分配指定页面
        internal fun onResNotEnoughAlertConfirm(selectIndex: Ref.IntRef, it: View?) {
            // The index reaches the resource page under the key "selectIndexKey".
            ARouter.getInstance().build("/main/activity/resources/cpu/net").withInt("selectIndexKey", selectIndex.element).navigation()
        }
    }
}
