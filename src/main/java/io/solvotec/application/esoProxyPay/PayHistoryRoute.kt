package io.solvotec.application.esoProxyPay

import androidx.appcompat.view.b_2

object PayHistoryRoute : () -> Unit {
    override fun invoke() {
        // Must match the @Route path on ProxyPayHistoryActivity.
        b_2.l("/proxy/pay/history")
    }
}
