/*
 * Handles a successful forced-offline result by showing a dialog when the screen is in the
 * foreground, or by closing the screen when it is not.
 */
package app.wallet4

import androidx.lifecycle.Lifecycle
import app.command.CommandDispatcher
import app.prefs.PreferenceStore
import app.util.AppUtils.formatDateTimeSeconds
import app.util.AppUtils
import backup.ForceOfflineData
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IBaseView
import com.jeremyliao.liveeventbus.LiveEventBus

class ForceOfflineCallback(
    private val presenter: BackupPresenter<*>
) : CommandDispatcher.Callback() {
    override fun onFailure(code: Int, message: String) {

    }

    override fun onSuccess(data: Any?) {
        val forceOffline = data as ForceOfflineData
        val lifecycle = presenter.getView()?.getLifecycleOwner()?.lifecycle
        // Only RESUMED counts as on top; a missing view or lifecycle gives false, so the else
        // branch runs.
        val isTop = lifecycle?.currentState == Lifecycle.State.RESUMED

        if (isTop) {
            var title = ""
            var content = ""
            // Type 1 means a login on another device. It clears both stored tokens, posts an empty
            // string on "login_state", and builds a message from the login time and device model.
            // Any other type shows a lock message with the lock hours.
            if (forceOffline.offlineType == 1) {
                PreferenceStore.putString("key_user_token", "")
                LiveEventBus.get("login_state", String::class.java).post("")
                PreferenceStore.putString("key_token", "")
                title = AppUtils.getApplication().getString(R.string.dialog_txt_title_hint)
                content = AppUtils.getApplication().getString(
                    R.string.wallet_backup_other_device_login_alert_content,
                    formatDateTimeSeconds(forceOffline.loginTimestamp),
                    forceOffline.deviceModel)
            } else {
                title = AppUtils.getApplication().getString(R.string.wallet_backup_force_offline_title)
                content = AppUtils.getApplication().getString(
                    R.string.wallet_backup_force_offline_content,
                    forceOffline.lockHours)
            }

            presenter.showForceOfflineDialog(title, content)
        } else {
            // The screen is closed rather than showing a dialog it cannot present while not
            // resumed.
            presenter.getView()?.finish()
        }
    }
}
