package app.listener

import app.router.Router
import io.solvotec.application.view.activity.EthTransactionCancelActivity

/**
 * Closes the cancel screen and opens the transfer record route with the token id; a null id throws
 * after the screen has finished.
 */
class TransferRecordNavigator(private val cancelActivity: EthTransactionCancelActivity, private val tokenId: Int?) : () -> Unit {
    override fun invoke() {
        cancelActivity.finish()
        Router.getInstance().build("/main/activity/transfer/record")
                .withInt("walletTokenId", tokenId!!)
                .navigation()
    }
}
