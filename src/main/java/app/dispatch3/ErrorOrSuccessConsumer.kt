/*
 * Handles a Boolean result or a Throwable for FreezeBalanceViewModel, chosen by kind: 0 posts the
 * result to unfreezeResult and reloads resources without the loading indicator, and any other kind
 * shows a generic data error.
 */
package app.dispatch3

import com.soldedex.iso.dbcore.R
import io.reactivex.functions.Consumer

internal class ErrorOrSuccessConsumer(private val viewModel: FreezeBalanceViewModel, private val kind: Int) :
    Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Boolean
                viewModel.hideState()
                viewModel.unfreezeResult.postValue(result)
                viewModel.loadResources(false)
            }
            else -> {
                val error = value as Throwable
                viewModel.hideState()
                viewModel.showError(R.string.data_error_tip)
                error.printStackTrace()
            }
        }
    }
}
