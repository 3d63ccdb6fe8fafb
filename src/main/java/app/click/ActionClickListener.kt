package app.click

import android.text.TextUtils
import android.view.View
import app.biometric.BiometricPasswordHelper
import app.config.AddressValidator
import app.dialog3.LoadingDialog
import app.keyexchange.KeyExchangeFormatter
import app.media.MediaItem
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


    constructor(presenter: BasePresenter<*>, tag: String, value: String, extra: Any, type: Int) {
        this.presenter = presenter
        this.tag = tag
        this.value = value
        this.extra = extra
        this.type = type
    }

    /**
     * This constructor always uses type 0, the media selection handler.
     */
    constructor(presenter: PasswordPresenter, any: MediaItem, any2: PasswordPresenter.ItemHolder, tag: String) {
        this.presenter = presenter
        this.tag = tag
        this.value = any
        this.extra = any2
        this.type = 0
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val presenter = presenter as PasswordPresenter
                val media = value as MediaItem
                val holder = extra as PasswordPresenter.ItemHolder
                val setting = presenter.config

                // Limits apply only when limitCheckEnabled is set. They only block adding: if the
                // check view is already selected, the tap is a deselect and passes.
                if (setting.limitCheckEnabled) {
                    val isSelectedEmpty = holder.checkView.isSelected
                    // Items whose mimeType passes isValidAddress count against maxVideoSelectNum.
                    // Other items are checked against the total selected count and maxSelectNum.
                    // For example, with maxVideoSelectNum 1 and one such item already chosen, a
                    // second one is refused.
                    if (setting.separateVideoLimit) {
                        val selectSize = presenter.getSelectedCount()
                        var count = 0
                        for (i in 0..<selectSize) {
                            val selectItem = presenter.images[i] as MediaItem
                            if (AddressValidator.isValidAddress(selectItem.mimeType)) {
                                count++
                            }
                        }
                        val invalidAddress = AddressValidator.isValidAddress(media.mimeType)
                        val shouldToast =
                            (invalidAddress && !isSelectedEmpty && count >= presenter.config.maxVideoSelectNum) ||
                                    (!invalidAddress && !isSelectedEmpty && selectSize >= presenter.config.maxSelectNum)
                        if (shouldToast) {
                            var inTips : String? = null
                            if (invalidAddress) {
                                inTips = KeyExchangeFormatter.formatLimitTip(
                                    presenter.context,
                                    media.mimeType,
                                    presenter.config.maxVideoSelectNum
                                )
                            } else {
                                inTips = KeyExchangeFormatter.formatLimitTip(
                                    presenter.context,
                                    media.mimeType,
                                    presenter.config.maxSelectNum
                                )
                            }
                            presenter.showPromptDialog(inTips)
                            return
                        }
                    } else {
                        if (!isSelectedEmpty && presenter.getSelectedCount() >= setting.maxSelectNum) {
                            val inTips = KeyExchangeFormatter.formatLimitTip(
                                presenter.context,
                                media.mimeType,
                                setting.maxSelectNum
                            )
                            presenter.showPromptDialog(inTips)
                            return
                        }
                    }
                }
                // A non-empty realPath whose file no longer exists shows an error and leaves the
                // selection as it was. An empty path skips this check.
                val realPath = media.realPath
                if (!TextUtils.isEmpty(realPath)) {
                    val file = File(realPath)
                    if (!file.exists()) {
                        val notValidMsg =
                            AddressValidator.getAddressErrorMessage(presenter.context, tag)
                        ActivityStack.showMessage(presenter.context, notValidMsg)
                        return
                    }
                }
                presenter.toggleSelection(holder, media)
            }

            1 -> {
                val presenter = presenter as DAppApiPresenter
                val password = value as String
                val passwordListener = extra as BiometricPasswordHelper.PasswordListener
                // The key is the coin app id text followed by tag. If coinApp is null, the key
                // begins with "null".
                presenter.passwords.put(
                    presenter.coinApp?.getId().toString() + tag,
                    password
                )
                // The password is cached before the listener is called, so the listener can
                // already read it from passwords.
                passwordListener.password(password)
            }

            else -> {
                val presenter = presenter as ModifyCloudBackupPasswordPresenter
                // In this branch tag holds the old password, value the new one, and extra the
                // password alert.
                val oldPw = tag
                val pw = value as String
                val pwAlert = extra as String
                val view = presenter.getView() as IUpdateCloudBackupPwView?
                val context = view?.context
                val loadingDialog =
                    LoadingDialog(context!!, "modifyPwDialog")
                // The loading dialog is shown before the update request is started.
                loadingDialog.showDialog()
                presenter.updatePassword(
                    oldPw,
                    pw,
                    pwAlert,
                    BackupPasswordSubscriber(presenter, oldPw, pw)
                )
            }
        }
    }
}
