/*
 * Holds a presenter, a tag, a value and an extra, and on each click casts them to the types that
 * the type field selects. Type 1 caches a password in a DAppApiPresenter's passwords map and hands
 * the password to a listener. Any type other than 0 and 1 shows a loading dialog and asks a
 * ModifyCloudBackupPasswordPresenter to change the backup password, with a
 * BackupPasswordSubscriber built from the same passwords. All fields are read-only, so every click
 * repeats the same action with the same inputs.
 */
package app.click

import android.text.TextUtils
import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.util.ActivityStack
import app.wallet4.BackupPasswordSubscriber
import app.wallet4.DAppApiPresenter
import app.wallet4.ModifyCloudBackupPasswordPresenter
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IUpdateCloudBackupPwView
import java.io.File

// One listener class shared by several screens; type selects the handler that runs.
class ActionClickListener : View.OnClickListener {

    @JvmField
    val presenter: Any?
    @JvmField
    val tag: String
    @JvmField
    val value: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val type: Int


    /**
     * This constructor takes value as a String, which suits type 1 and the backup-password branch,
     * since both cast value to String.
     */
    constructor(presenter: BasePresenter<*>, tag: String, value: String, extra: Any, type: Int) {
        this.presenter = presenter
        this.tag = tag
        this.value = value
        this.extra = extra
        this.type = type
    }

    constructor(presenter: Any, any: Any, any2: Any, tag: String) {
        this.presenter = presenter
        this.tag = tag
        this.value = any
        this.extra = any2
        this.type = 0
    }

    override fun onClick(v: View) {
        when (type) {
            // PictureSelector's grid media check (library internals; nothing builds this type): see
            // ActionClickListenerLibraryKinds.kt, left out of the build.
            0 -> Unit

            1 -> {
                val presenter = presenter as DAppApiPresenter
                val password = value as String
                val passwordListener = extra as BiometricPasswordHelper.PasswordListener
                // The key joins the coin id and the tag: id 7 with tag "eos" gives "7eos". A null
                // coinApp makes the safe call yield null, which toString turns into "null", giving
                // "nulleos".
                presenter.passwords.put(
                    presenter.coinApp?.getId().toString() + tag,
                    password
                )
                // The password is stored before the listener runs, so the listener already finds
                // the cached entry.
                passwordListener.password(password)
            }

            else -> {
                val presenter = presenter as ModifyCloudBackupPasswordPresenter
                // In this branch the tag field carries the old password.
                val oldPw = tag
                val pw = value as String
                val pwAlert = extra as String
                val view = presenter.getView() as IUpdateCloudBackupPwView?
                val context = view?.getContext()
                // A view and context must be present, because a null view or context makes !!
                // throw before any request is sent.
                val loadingDialog =
                    LoadingDialog(context!!, "modifyPwDialog")
                loadingDialog.show()
                // The subscriber receives the presenter and both passwords, so it can act on the
                // result without reading this listener.
                presenter.changeBackupPassword(
                    oldPw,
                    pw,
                    pwAlert,
                    BackupPasswordSubscriber(presenter, oldPw, pw)
                )
            }
        }
    }
}
