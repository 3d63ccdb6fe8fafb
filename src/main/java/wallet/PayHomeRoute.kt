package wallet

import androidx.appcompat.view.b_2

/**
 * Fits any no-argument callback. Every call passes the same fixed path.
 */
object PayHomeRoute : Function0<Unit> {
    override fun invoke() {
        b_2.l("/proxy/pay/home")
    }
}
