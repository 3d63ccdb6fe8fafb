package app.wallet4

import app.command.CommandDispatcher
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IBaseView
import com.jeremyliao.liveeventbus.LiveEventBus

class LoginErrorHandler(private val presenterRef: BackupPresenter<*>) : CommandDispatcher.Callback() {

    override fun onFailure(code: Int, message: String) {
        // Clears the account, blanks both tokens and posts an empty login_state before clearing
        // the logged-in flag.
        presenterRef.getBackupHelper().reset()
        PreferenceStore.put("key_user_token", "")
        LiveEventBus.get("login_state", String::class.java).post("")
        PreferenceStore.put("key_token", "")
        presenterRef.getBackupHelper().state.isLoggedIn = false
        // The expiry hint appears only while a view context exists.
        presenterRef.getView()?.getContext()?.let {
            presenterRef.showForceOfflineDialog(
                it.getString(R.string.dialog_txt_title_hint),
                it.getString(R.string.wallet_backup_token_expired)
            )
        }
    }

    override fun onSuccess(response: Any?) {
        // The logged-in flag is set before onLoggedIn runs.
        presenterRef.getBackupHelper().state.isLoggedIn = true
        presenterRef.onLoggedIn()
    }
}
