/*
 * Invoking opens the screen registered under the order-list route through ARouter.
 */
package io.solvotec.application.esoProxyPay

import com.alibaba.android.arouter.launcher.ARouter

object OrderListRoute : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/proxy/order/list").navigation()
    }
}
