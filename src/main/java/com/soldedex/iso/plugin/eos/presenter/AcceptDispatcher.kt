package com.soldedex.iso.plugin.eos.presenter

import android.os.Handler
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.AboutUsActivity
import app.prefs.PreferenceStore
import signing.EthSignPublisher
import app.dialog3.ToastHelper

/**
 * Forwards vote lists to [ConfirmVotePresenter] or checks the administrator password
 * on [AboutUsActivity]; also maps strings through [EthSignPublisher].
 */
class AcceptDispatcher(
    val flag: Boolean, val target: Any, val kind: Int
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?> {

    constructor(target: EthSignPublisher, flag: Boolean) : this(flag, target, 2)

    override fun accept(t: Any?) {
        when (kind) {
            0 -> ConfirmVotePresenter.onWalletDataListReady(flag, target as ConfirmVotePresenter, t as List<*>)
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
                } else ToastHelper.show(ToastHelper.Companion.getInstance(), "管理员密码错误", null, 0, 14)
            }
        }
    }

    override fun apply(t: Any?): Any? =
        EthSignPublisher.applyText(target as EthSignPublisher, flag, t as String)
}
