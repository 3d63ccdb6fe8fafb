package app.listener

import app.util.EmptyTextWatcher
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity

class UpdateCloudBackupPwWatcher(private val activity: UpdateCloudBackupPwWalletActivity) : EmptyTextWatcher() {
    /**
     * The submit button state is recomputed on every text change. The other callbacks keep
     * EmptyTextWatcher's behaviour.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = activity.refreshButtonState()
}
