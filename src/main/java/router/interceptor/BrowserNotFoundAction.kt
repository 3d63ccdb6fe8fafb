/*
 * Shows the browser-not-found toast; NativeInterceptor passes it to AppUtils.runOnUiThread as a
 * plain function.
 */
package router.interceptor

import app.dialog3.ToastHelper

object BrowserNotFoundAction : () -> Unit {

    override fun invoke() {
        ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.wallet_dapp_menu_not_found_browser)
    }

}
