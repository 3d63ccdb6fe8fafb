/*
 * Stores a dispatched command's outcome in the presenter's backup state: true on success, false on
 * failure. The failure code and message are ignored.
 */
package app.wallet4

import app.command.CommandDispatcher
import com.soldedex.iso.plugin.base.view.IBaseView

class LoadingStateCallback(private val presenter: BackupPresenter<*>) :
    CommandDispatcher.Callback() {
    override fun onSuccess(data: Any?) {
        presenter.backupHelper.state.succeeded = true
    }

    override fun onFailure(code: Int, message: String) {
        presenter.backupHelper.state.succeeded = false
    }

}
