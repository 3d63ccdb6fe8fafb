/*
 * Result consumer for TokenRecordViewModel. Kind 0 takes a list of lock transactions and posts it
 * with loaded true. Any other kind treats the value as a Throwable, shows the data-error message
 * and posts succeeded false.
 */
package app.wallet5

import app.exchange.LockTransactionInfo
import com.soldedex.iso.dbcore.R
import io.reactivex.functions.Consumer

class RecordsHandler(private val viewModel: TokenRecordViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val records = value as ArrayList<LockTransactionInfo>
                viewModel.records.postValue(records)
                viewModel.loaded.postValue(true)
            }
            else -> {
                val e = value as Throwable
                e.printStackTrace()
                viewModel.showError(R.string.data_error_tip)
                viewModel.succeeded.postValue(false)
            }
        }
    }
}
