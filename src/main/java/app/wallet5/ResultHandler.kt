package app.wallet5

import app.callback.ResultCallback
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import io.reactivex.functions.Consumer

/**
 * Kind 0 passes a string result to HandleResultUtils with the SOLLAZA symbol and a failure text; any
 * other kind treats the value as a Throwable.
 */
class ResultHandler(private val viewModel: LockUpViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val result = value as String
                viewModel.hideState()
                val utils = HandleResultUtils()
                utils.handle(
                    result,
                    Token.SOLLAZA.symbol,
                    AppUtils.getApplication().getString(R.string.agent_cancelled_fail),
                    ResultCallback()
                )
            }
            else -> {
                val e = value as Throwable
                e.printStackTrace()
                // Failure only marks the lock-up load as not loaded; no error tip is shown.
                viewModel.lockUpLoaded.postValue(false)
            }
        }
    }
}
