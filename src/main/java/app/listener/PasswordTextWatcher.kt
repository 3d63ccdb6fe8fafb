/*
 * Re-evaluates the cloud-backup password activity's button state each time the watched text
 * changes.
 */
package app.listener

import app.util.EmptyTextWatcher
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity

/**
 * 密码框输入回调
 *
 * @param activity 输入密码的Activity
 */
class PasswordTextWatcher(private val activity: UpdateCloudBackupPwWalletActivity) : EmptyTextWatcher() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.refreshButtonState()
    }
}
