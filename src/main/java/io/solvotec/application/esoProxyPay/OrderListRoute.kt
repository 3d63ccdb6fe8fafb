package io.solvotec.application.esoProxyPay

import androidx.appcompat.view.b_2

object OrderListRoute : () -> Unit {
    override fun invoke() {
        // Must match the @Route path on ProxyOrderListActivity.
        b_2.l("/proxy/order/list")
    }
}
