/*
 * Handles a result or an error for FreezeBalanceViewModel, chosen by kind. Kind 0 posts the
 * Boolean to freezeResult and reloads resources without the loading indicator. Any other kind
 * turns the Throwable into a message: node errors about an unfreeze not yet due map to their
 * energy or bandwidth text and are posted as ErrorResult(2, msg). Every other error shows the
 * generic unfreeze failure.
 */
package app.dispatch3

import state.ErrorResult
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import io.reactivex.functions.Consumer

internal class UnfreezeResultConsumer(private val viewModel: FreezeBalanceViewModel, private val kind: Int) :
    Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Boolean
                viewModel.hideState()
                viewModel.freezeResult.postValue(result)
                viewModel.loadResources(false)
            }
            else -> {
                val error = value as Throwable
                viewModel.hideState()
                val message = error.message
                var msg = ""
                // map known node errors to localized messages
                if (!message.isNullOrBlank()) {
                    // This is plain substring matching, so the node text must appear verbatim, and
                    // the energy check runs first. For example, a message containing "It's not
                    // time to unfreeze(BANDWIDTH)." gets the bandwidth text.
                    if (message.contains("It's not time to unfreeze(Energy).")) {
                        msg = AppUtils.getApp().getString(R.string.tron_freeze_energy_not_time)
                    } else if (message.contains("It's not time to unfreeze(BANDWIDTH).")) {
                        msg = AppUtils.getApp().getString(R.string.tron_freeze_bandwidth_not_time)
                    }
                }
                // msg stays blank for a null, blank or unmatched message, which falls back to the
                // generic failure.
                if (msg.isBlank()) {
                    viewModel.showError(R.string.tron_unfreeze_balance_fail)
                } else {
                    viewModel.postState(ErrorResult(2, msg))
                }
                error.printStackTrace()
            }
        }
    }
}
