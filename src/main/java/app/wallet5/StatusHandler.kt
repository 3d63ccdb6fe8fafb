/*
 * A consumer whose behaviour depends on kind. Kind 0 handles a Throwable by hiding the state and
 * showing the data-error message. Any other kind passes a string result to HandleResultUtils with
 * the SOLLAZA symbol, a failure text and BleDeviceHelper. As a source it loads the next page of
 * records.
 */
package app.wallet5

import app.util.AppUtils
import app.util.BleDeviceHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class StatusHandler(private val viewModel: LockUpViewModel, private val kind: Int) :
    Consumer<Any>, ObservableOnSubscribe<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val e = value as Throwable
                e.printStackTrace()
                viewModel.hideState()
                viewModel.showError(R.string.data_error_tip)
            }
            else -> {
                val result = value as String
                viewModel.hideState()
                val utils = HandleResultUtils()
                utils.handle(
                    result,
                    Token.SOLLAZA.symbol,
                    AppUtils.getApplication().getString(R.string.agent_cancelled_fail),
                    BleDeviceHelper
                )
            }
        }
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Increments page before loading. After LockUpLoader has set page 1, the first call
        // fetches page 2 from offset 20 and posts it to nextPageRecords.
        LockUpViewModel.loadRecords(viewModel, ++viewModel.page)
        viewModel.pageLoaded.postValue(true)
    }
}
