/*
 * Handles the results of two login-related requests for a LoginPresenter, with the branch chosen
 * by mode. Mode 0 handles sending a verification code, and any other mode handles a login attempt.
 * Each branch first dismisses its own loading dialog by tag. It then updates presenter state (the
 * countdown timer, token, saved user or pendingCode) or shows a toast. In login mode, a body with
 * code -5555 sends the user to the bind-phone route and finishes the current activity.
 */
package app.wallet4

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.plugin.base.util.TimerUtil
import app.api.ApiError
import app.api.ApiSuccess
import app.dialog3.ToastHelper
import app.dialog2.DialogManager
import app.util.dataOrNull
import app.util.Logger2

class ApiResponseConsumer(
    val owner: LoginPresenter,
    val mode: Int
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        // The mode is fixed at construction, so one instance only ever runs one branch.
        when (mode) {
            0 -> {
                // The cast allows null. A null response matches neither ApiSuccess nor ApiError,
                // so only the dialog dismissal happens.
                val response = it as ApiResponse<*>?
                DialogManager.getInstance().dismissByTag("code_loading")
                when (response) {
                    is ApiSuccess -> {
                        val loginRes = response.body as BaseRes<*>?
                        if (loginRes != null && loginRes.isSuccess) {
                            ToastHelper.getInstance().showTextRes(
                                R.string.user_txt_send_out,
                                ToastHelper.ToastType.SUCCESS
                            )
                            // The `!!` throws if the view or its verification text view is
                            // missing. The timer's disposable is added to the presenter's
                            // disposables.
                            owner.addDisposable(TimerUtil.timer(owner.getView()?.gettvUserTxtVerification()!!))
                            // The token is stored only when data is a non-null String. Data of any
                            // other type makes this cast throw.
                            val token = loginRes.data as String?
                            if (token != null) {
                                owner.token = token
                            }
                        } else {
                            // When loginRes itself is null, showText receives null.
                            ToastHelper.getInstance().showText(loginRes?.message)
                        }
                    }
                    is ApiError -> {
                        DialogManager.getInstance().dismissByTag("code_loading")
                        if (Logger2.isDebug) {
                            Log.e("ST", response.message)
                        }
                        ToastHelper.getInstance().showTextRes(R.string.user_txt_send_fail)
                    }
                }
            }
            else -> {
                // This cast does not allow null, so a null item throws here rather than being
                // ignored.
                val response = it as ApiResponse<*>
                DialogManager.getInstance().dismissByTag("logon")
                // Any non-null data that is not a UserTokenBean makes this cast throw a
                // ClassCastException.
                val loginRes = (response as ApiResponse<BaseRes<Any?>>).dataOrNull() as UserTokenBean?
                if (loginRes != null) {
                    owner.saveLoginUser(loginRes)
                } else {
                    val bean = response.quickBody() as BaseRes<*>?
                    if (bean != null && bean.code == -5555) {
                        // pendingCode is set before navigating because it is passed on as the
                        // authCode extra.
                        owner.pendingCode = (response.quickBody() as BaseRes<*>?)?.errorMessage
                        // The targetBundle and targetUrl from the current view's bundle are
                        // forwarded so the bind-phone screen gets the same targets.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/main/activity/user/bind/phone")
                            .withBundle("targetBundle", owner.getView()?.getBundle()?.getBundle("targetBundle"))
                            .withString("targetUrl", owner.getView()?.getBundle()?.getString("targetUrl"))
                            .withString("authCode", owner.pendingCode)
                            .navigation()
                        (owner.getView() as AppCompatActivity).finish()
                    } else {
                        // Any other failure, including a null body, shows the response's error
                        // message.
                        ToastHelper.getInstance().showText(response.quickErrorMessage())
                    }
                }
            }
        }
    }
}
