/*
 * Decides whether an error came from an active proxy and shows the matching UI for it. The string
 * overload reads a code and message from a JSON object and passes them to the numeric overload.
 * The numeric overload posts dialog or toast work to the main thread and returns at once whether
 * the proxy is open.
 */
package com.soldedex.iso.plugin.eos.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import android.os.Handler
import android.os.Looper
import android.view.View
import app.dialog2.ConfirmDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.isProxyOpen
import com.jeremyliao.liveeventbus.LiveEventBus
import app.prefs.PreferenceStore
import org.json.JSONObject

object ProxyErrorDealUtils {

    /**
     * 处理proxy的错误消息数据解析与弹窗
     * 返回：true:肯定是proxy的错误，false：不一定
     */
    fun handleError(messageErrorMessage: String?, context: Context): Boolean {
        // Null becomes an empty string, which JSONObject rejects, so null or non-JSON input
        // returns false and shows nothing.
        val message = messageErrorMessage ?: ""
        return try {
            val obj = JSONObject(message)
            // Missing fields fall back to -1 and "net error" before delegation.
            handleError(obj.optInt("code", -1), obj.optString("message", "net error"), context)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 处理proxy的错误明细信息弹窗
     * 返回：true:肯定是proxy的错误，false：不一定
     */
    fun handleError(code: Int, message: String?, context: Context): Boolean {
        // Code 1000 is never treated as a proxy error and shows nothing.
        if (code == 1000) return false
        // isProxyOpen may return null, and only true counts as open.
        val proxyOpen = isProxyOpen() == true
        if (proxyOpen) {
            // The return value does not wait for this runnable, and the runnable uses the context
            // later, so the context must still be usable when the main thread runs it.
            Handler(Looper.getMainLooper()).post {
                if (code == -6001 || code == -6102 || code == -6103 || code == -6104) {
                    // 清除登录信息并提示重新登录
                    PreferenceStore.put("key_user_token", "")
                    LiveEventBus.get("login_state", String::class.java).post("")
                    PreferenceStore.put("key_token", "")

                    val title = context.getString(R.string.wallet_execute_failure)
                    val content = context.getString(R.string.wallet_login_info_outtime_go_login_alert)
                    val cancel = context.getString(R.string.dialog_txt_cancel)
                    val sure = context.getString(R.string.dialog_txt_sure)
                    ConfirmDialog(context, "select", title, content, cancel, sure, null,
                        View.OnClickListener { ARouter.getInstance().build("/main/activity/user/login").navigation() }, false).show2()
                } else if (code == -4000) {
                    val title = context.getString(R.string.wallet_execute_failure)
                    val content = context.getString(R.string.wallet_proxy_pay_not_enough_alert)
                    val cancel = context.getString(R.string.dialog_txt_cancel)
                    val sure = context.getString(R.string.dialog_txt_sure)
                    ConfirmDialog(context, "select", title, content, cancel, sure, null,
                        View.OnClickListener { ARouter.getInstance().build("/proxy/pay/home").navigation() }, false).show2()
                } else message?.let { ToastHelper.instance.showToast(it) }
            }
        }
        // Returns true for any code other than 1000 while the proxy is open, even when only a
        // toast is shown.
        return proxyOpen
    }
}
