package wallet

import androidx.appcompat.view.b_2

/**
 * Fits any no-argument callback. Every call passes the same fixed path.
 */
object WalletSystemRoute : Function0<Unit> {
    override fun invoke() {
        b_2.l("/main/activity/wallet/system")
    }
}
