package app.click

// Kind 0 of ActionClickListener (what its second constructor was for), moved here unchanged: PictureSelector's
// grid-adapter media tap (the select limits by mime type, the missing-file check, then the adapter's own toggle),
// which the shrinker merged into the app's click listener under app-like names. The classes it names
// (PasswordPresenter with its ItemHolder, app.media.MediaItem, app.config.AddressValidator,
// app.keyexchange.KeyExchangeFormatter) stand nowhere, and no app code builds ActionClickListener with type 0, so
// this file is left out of the build (README); the hub does nothing for it.

import android.text.TextUtils
import app.util.ActivityStack
import java.io.File
import app.config.AddressValidator
import app.keyexchange.KeyExchangeFormatter
import app.media.MediaItem

internal fun runActionLibraryKind(presenter: Any?, tag: String, value: Any?, extra: Any?, type: Int) {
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
        }
}
