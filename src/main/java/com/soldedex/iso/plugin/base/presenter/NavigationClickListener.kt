/*
 * Turns a fixed action index into one click behaviour, so one View.OnClickListener class can serve
 * many buttons. Each instance keeps the index it was built with, and onClick branches on it. Most
 * branches pass a route path to b_2.l. Three pass a route plus a "url" extra to h_2.j, two show a
 * toast and two hand the clicked view to presenter handlers. One starts a wallet asset sync and
 * two do nothing. The companion holds one shared instance per index, so callers reuse these
 * objects instead of building new listeners.
 */
package com.soldedex.iso.plugin.base.presenter

import android.view.View

import androidx.camera.core.impl.h_2 as b_2
import androidx.camera.core.impl.h_2
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.btc.presenter.TransferPresenter
import com.soldedex.iso.plugin.iost.presenter.CpuNetManagePresenter
import com.soldedex.iso.plugin.iost.presenter.IOSTPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.wallet.LoadingState
import app.wallet.syncWalletAssets

import app.dialog3.ToastHelper

/**
 * The index never changes after construction, so every click on a view using this instance takes
 * the same branch. Values outside 0..21 all reach the else branch.
 */
class NavigationClickListener(val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            // b_2 is only an import alias of h_2, so the b_2 and h_2 calls in this listener reach
            // the same class.
            0 -> b_2.l("/main/activity/system/notice")
            // The clicked view is forwarded as is, so the handler can read it or its context.
            1 -> TransferPresenter.onTransferTipClick(v)
            2 -> b_2.l("/main/activity/iost/frozen/assets")
            3 -> IOSTPresenter.ignoreClick(v)
            4 -> ToastHelper.getInstance().show(R.string.proxy_order_success)
            5 -> b_2.l("/auth/activity/authentication/know")
            6 -> ToastHelper.getInstance().show(R.string.paypal_alert_if_paid_history_import)
            7 -> {}
            // j receives a route, an extra key and its value. The three branches that use it
            // differ only in the "url" value they pass.
            8 -> h_2.j("/main/activity/webview", "url", "https://protocol.wallet.example/service-agreement-page.html")
            9 -> b_2.l("/main/activity/apply/agent")
            10 -> {}
            11 -> b_2.l("/main/activity/quotation/search")
            12 -> b_2.l("/main/activity/quotation/search")
            13 -> b_2.l("/main/activity/memory/box/manage")
            14 -> b_2.l("/main/activity/sollaza/vote/income/list")
            15 -> h_2.j("/main/activity/webview", "url", "https://protocol.wallet.example/privacy-page.html")
            16 -> b_2.l("/main/activity/news/list/activity")
            17 -> b_2.l("/main/activity/user/login")
            18 -> b_2.l("/main/activity/my/assetstotal")
            // The sync is skipped only while the loading value is exactly true; null (not yet set)
            // and false both let a tap start it.
            19 -> if (LoadingState.loadingLiveData.value != true) {
                // The job runs on the process-wide lifecycle scope with Dispatchers.IO, so it is
                // not tied to the screen holding the clicked view and keeps running if that screen
                // closes.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) { syncWalletAssets() }
            }
            20 -> b_2.l("/main/activity/system/setting")
            21 -> h_2.j(
                "/main/activity/dapp/api", "url",
                "https://www.yuque.com/books/share/c9d238e5-b27d-4386-a36e-01fd18f181f9"
            )
            else -> b_2.l("/main/activity/quotation/search")
        }
    }

    companion object {
        // Shared listener instances, one per action index
        @JvmField val OPEN_SYSTEM_NOTICE = NavigationClickListener(0)
        @JvmField val BTC_TRANSFER_TIP = NavigationClickListener(1)
        @JvmField val OPEN_FROZEN_ASSETS = NavigationClickListener(2)
        @JvmField val IOST_IGNORE = NavigationClickListener(3)
        @JvmField val PROXY_ORDER_SUCCESS = NavigationClickListener(4)
        @JvmField val OPEN_AUTHENTICATION_KNOW = NavigationClickListener(5)
        @JvmField val PAYPAL_HISTORY_IMPORT_TIP = NavigationClickListener(6)
        @JvmField val NO_ACTION = NavigationClickListener(7)
        @JvmField val OPEN_SERVICE_AGREEMENT = NavigationClickListener(8)
        @JvmField val OPEN_AGENT_APPLY = NavigationClickListener(9)
        @JvmField val KEY_PAIR_HISTORY_NO_ACTION = NavigationClickListener(10)
        /**
         * Indexes 11 and 12 run identical code and differ only in the name callers use.
         */
        @JvmField val OPEN_QUOTATION_SEARCH_FROM_EDIT = NavigationClickListener(11)
        @JvmField val OPEN_QUOTATION_SEARCH_FROM_EDIT_EMPTY = NavigationClickListener(12)
        @JvmField val OPEN_MEMORY_BOX_MANAGE = NavigationClickListener(13)
        @JvmField val OPEN_VOTE_INCOME_LIST = NavigationClickListener(14)
        @JvmField val OPEN_PRIVACY_POLICY = NavigationClickListener(15)
        @JvmField val OPEN_NEWS_LIST = NavigationClickListener(16)
        @JvmField val OPEN_USER_LOGIN = NavigationClickListener(17)
        @JvmField val OPEN_ASSETS_TOTAL = NavigationClickListener(18)
        @JvmField val SYNC_WALLET_ASSETS = NavigationClickListener(19)
        @JvmField val OPEN_SYSTEM_SETTING = NavigationClickListener(20)
        @JvmField val OPEN_DAPP_API_DOCS = NavigationClickListener(21)
        /**
         * No branch matches 22, so this instance reaches the else branch, which opens the same
         * route as 11 and 12.
         */
        @JvmField val OPEN_QUOTATION_SEARCH = NavigationClickListener(22)
    }

}
