/*
 * Invoking opens the screen registered under the pay-history route through ARouter.
 */
package io.solvotec.application.esoProxyPay

import com.alibaba.android.arouter.launcher.ARouter

object PayHistoryRoute : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/proxy/pay/history").navigation()
    }
}
