/*
 * Handles the unfreeze outcome for UnfreezeBalanceViewModel, chosen by kind. Kind 0 takes a
 * Boolean: true shows success and reloads the delegation list, and false shows a failure message.
 * Any other kind takes a Throwable and shows a generic data error without hiding the state first.
 */
package app.dispatch3

import com.soldedex.iso.dbcore.R
import io.reactivex.functions.Consumer

internal class UnfreezeConsumer(private val viewModel: UnfreezeBalanceViewModel, private val kind: Int) :
    Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val success = value as Boolean
                viewModel.hideState()
                if (success) {
                    viewModel.showSuccess(R.string.tron_unfreeze_balance_success)
                    viewModel.loadDelegations()
                } else {
                    viewModel.showError(R.string.tron_unfreeze_balance_fail)
                }
            }
            else -> {
                val error = value as Throwable
                viewModel.showError(R.string.data_error_tip)
                error.printStackTrace()
            }
        }
    }
}
