/*
 * Reacts to the outcome of a dispatched command for a BackupPresenter. On failure it closes both
 * dialogs, clears the backup ready flag, fails every callback still waiting in the dispatcher and
 * reports the network as unavailable. On success it sets the flag and asks for login.
 */
package app.wallet4

import app.command.CommandDispatcher
import com.soldedex.iso.plugin.base.view.IBaseView

class PresenterCallback(val view: BackupPresenter<*>) :
    CommandDispatcher.Callback() {

    override fun onFailure(code: Int, message: String) {
        val view = view
        view.loadingDialog.dismiss()
        view.accountDialog.dismiss()
        view.backupHelper.ready.set(false)
        // The cast assumes the invoker's holder is a CommandDispatcher; any other holder type
        // throws ClassCastException.
        val dispatcher = view.invoker.holder as CommandDispatcher
        // Fail every pending callback with the same reason, then drop them all
        for (callbackMap in dispatcher.bindCallbacks.values) {
            for (callbacks in callbackMap.values) {
                for (callback in callbacks) {
                    callback.onFailure(code, message)
                }
            }
        }
        // The map is cleared only after the loops finish, so it is not modified while being
        // iterated, and a later failure finds no callbacks to notify again.
        dispatcher.bindCallbacks.clear()
        view.onNetworkUnavailable()
    }

    override fun onSuccess(result: Any?) {
        val view = view
        view.backupHelper.ready.set(true)
        view.requestLogin()
    }
}
