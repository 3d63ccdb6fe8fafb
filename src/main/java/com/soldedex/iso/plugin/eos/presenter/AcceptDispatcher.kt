package com.soldedex.iso.plugin.eos.presenter

import android.os.Handler
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.AboutUsActivity
import app.prefs.PreferenceStore
import app.dialog3.ToastHelper

/**
 * Forwards vote lists to [ConfirmVotePresenter] or checks the administrator password
 * on [AboutUsActivity]. (The sign-text kind merged here stands in the DApp sign code.)
 */
class AcceptDispatcher(
    val flag: Boolean, val target: Any, val kind: Int
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            // The key list handler stands in ConfirmVotePresenter.getWalletPublic, which loads the list again.
            0 -> (target as ConfirmVotePresenter).getWalletPublic(flag)
            else -> {
                val activity = target as AboutUsActivity
                val s = t as String
                if (s == "<admin-password>") {
                    PreferenceStore.put("key_user_token", "")
                    LiveEventBus.get("login_state", String::class.java).post("")
                    PreferenceStore.put("key_token", "")
                    PreferenceStore.put(
                        "app_runtime_state", !flag
                    )
                    Handler().postDelayed(androidx.camera.core.impl.l_2(activity, 9), 500)
                } else ToastHelper.getInstance().show("管理员密码错误")
            }
        }
    }
}
