/*
 * Serves click actions for many screens from one class keyed by an integer route. onClick
 * dispatches on the route: it shows a toast, opens an ARouter path, calls h_2.j with the webview
 * path, dismisses a tagged dialog, or flips the hide-balances preference and broadcasts it. The
 * companion holds one shared instance per route, and screens attach those instances instead of
 * creating their own. A listener reads nothing but its route, so one instance can sit on any
 * number of views.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import androidx.camera.core.impl.h_2
import com.soldedex.iso.dbcore.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.prefs.PreferenceStore
import app.dialog2.DialogManager
import app.dialog3.ToastHelper

/**
 * One listener class serves many buttons, and route picks the action. Routes 4, 6, 8, 12, 13 and
 * 22 do nothing.
 */
class ClickRouter(val route: Int) : View.OnClickListener {
    /**
     * The when has no else branch, so any route without a branch, including negative numbers or
     * numbers above 22, does nothing.
     */
    override fun onClick(v: View) {
        when (route) {
            0 -> ToastHelper.getInstance().show(R.string.paypal_alert_buy_success_notice_receive)
            1 -> ARouter.getInstance().build("/main/activity/node/vote/list").navigation()
            2 -> ARouter.getInstance().build("/main/activity/agent/vote").navigation()
            3 -> ARouter.getInstance().build("/main/activity/iost/redeem/others").navigation()
            4 -> {}
            5 -> h_2.j(
                    "/main/activity/webview",
                    "url",
                    "https://protocol.wallet-app.example/privacy-page.html"
            )
            7 -> ToastHelper.getInstance().show(R.string.paypal_alert_register_code_send_if_paid)
            9 -> ARouter.getInstance().build("/main/activity/tron/unfreeze/others").navigation()
            10 -> h_2.j("/main/activity/webview", "url", "https://wallet-app.example")
            11 -> DialogManager.getInstance().dismissByTag("confirmBackUp")
            14 -> ARouter.getInstance().build("/main/activity/quotation/search").navigation()
            15 -> ARouter.getInstance().build("/main/activity/language/setting").navigation()
            16 -> ARouter.getInstance().build("/main/activity/sollaza/vote/income/rule").navigation()
            17 -> {
                // Toggles whether balances are hidden and broadcasts the new state
                val hideMoney = !(PreferenceStore.get("com.baidu.music.cache", false) as Boolean)
                // A flag that was never stored reads as false, so the first click stores true and
                // hides balances. The value posted is the value just stored, so observers always
                // match the preference.
                PreferenceStore.put("com.baidu.music.cache", hideMoney)
                LiveEventBus.get("observeHideMoney", Boolean::class.java).post(hideMoney)
            }
            // Routes 14, 18 and 21 open the same quotation search path. Only the companion
            // instance a screen attaches differs.
            18 -> ARouter.getInstance().build("/main/activity/quotation/search").navigation()
            19 -> ARouter.getInstance().build("/main/activity/setting/security").navigation()
            20 -> ARouter.getInstance().build("/main/activity/share").navigation()
            21 -> ARouter.getInstance().build("/main/activity/quotation/search").navigation()
        }
    }

    /**
     * All instances are created once with the companion. unfreezeTron is the same object as
     * openTronUnfreezeOthers, not a copy.
     */
    companion object {
        val cpuNetManage = ClickRouter(0)
        val selectVote = ClickRouter(1)
        val selectVoteAlt = ClickRouter(2)
        val iostCpuNetManage = ClickRouter(3)
        val iostCpuNetManageAlt = ClickRouter(4)
        val openPrivacyPage = ClickRouter(5)
        val noop = ClickRouter(6)
        val registerCodeToast = ClickRouter(7)
        val ignoreClick = ClickRouter(8)
        val openTronUnfreezeOthers = ClickRouter(9)
        /** The same route under the name the TRON resources screen uses. */
        val unfreezeTron = openTronUnfreezeOthers
        val openOfficialSite = ClickRouter(10)
        val confirmBackUp = ClickRouter(11)
        val ignoreModifyPermission = ClickRouter(12)
        val ignoreModifyPermissionAlt = ClickRouter(13)
        val openQuotationSearch = ClickRouter(14)
        val openLanguageSetting = ClickRouter(15)
        val openVoteIncomeRule = ClickRouter(16)
        val toggleHideMoney = ClickRouter(17)
        val openQuotationSearchAlt = ClickRouter(18)
        val openSecuritySetting = ClickRouter(19)
        val openShare = ClickRouter(20)
        val openQuotationSearchOther = ClickRouter(21)
        val ignoreChooseCountry = ClickRouter(22)
    }
}
