/*
 * Routes a view click to one of many screen-specific handlers, picked by an integer action code
 * fixed when the listener is built. The dispatcher keeps only the untyped target and that code.
 * onClick casts the target to the type that code expects and calls into it: camera and capture
 * views, a bottom sheet, presenters for login, phone binding, account and wallet creation, and
 * activities for backup, app lock, assets and navigation. Most branches read state from the target
 * or its view, change it and call back into the target. A few copy text to the clipboard, flip a
 * stored preference, request storage permissions or start coroutine work.
 */
package app.click2

import app.wallet.saveBitmapCoroutine

import kotlinx.coroutines.launch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper
import app.dialog.TwoButtonDialog
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.listener.EosCpuNetManageFragment
import app.permission.AuthFaceOrDetailsPermissionRequest
import app.permission.FeedbackOrDetailsPermissionRequest
import app.permission.StoragePermissions
import app.prefs.PreferenceStore
import app.router.Router
import com.google.android.material.bottomsheet.BottomSheetDialog
import permissions.dispatcher.PermissionUtils
import app.util.AppUtils
import app.util.DialogUtils
import app.wallet.BitmapViewModel
import app.wallet4.InputAccountPresenter as AccountNamePresenter
import app.wallet4.ApiLoadAction
import app.wallet4.BindPhonePresenter
import app.wallet4.CreateAccountPresenter2
import app.wallet4.LoginPresenter
import app.wallet4.WalletCreatePasswordCallback
import app.wallet4.UserCentrePresenter
import app.wallet4.WalletCloudBackupPresenter
import app.wallet4.WalletCreatePresenter
import app.wallet4.WalletManagePresenter
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.CreateWayView
import com.soldedex.iso.plugin.base.view.IUserCentreView
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import com.soldedex.iso.plugin.base.view.IWalletCreateView
import com.soldedex.iso.plugin.base.view.IWalletManageView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.camera.view.CaptureLayout
import io.solvotec.application.velleRa.VelleRaHomeActivity
import io.solvotec.application.news.NewsDetailsActivity
import io.solvotec.application.tron.activity.TransferDetailsActivity
import io.solvotec.application.tron.activity.VoteTronActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.ApplicationLockActivity
import io.solvotec.application.view.activity.ApplyAgentActivity
import io.solvotec.application.view.activity.AssetsTotalActivity
import io.solvotec.application.view.activity.BackupKeystoreActivity
import io.solvotec.application.view.activity.BackupPrivateActivity
import io.solvotec.application.view.activity.BackupWordsActivity
import io.solvotec.application.view.activity.BoxChargeNotEnoughActivity
import io.solvotec.application.view.activity.BtcAddressManagementActivity
import io.solvotec.application.view.activity.ConfigureWatchWalletActivity
import io.solvotec.application.view.activity.ConfirmFrenchBuyActivity
import io.solvotec.application.view.activity.ConfirmVoteActivity
import io.solvotec.application.view.activity.CreateAccountActivity

/**
 * Click listener that runs the handler selected by [action] against [target].
 */
class ViewClickDispatcher(val target: Any, val action: Int) :
    View.OnClickListener {
    /**
     * Each branch casts target with an unchecked `as`, so the action code and the target's type
     * must match; a mismatch throws ClassCastException at click time, not at construction.
     */
    override fun onClick(view: View) {
        // Codes without their own branch fall to the final else, which treats the target as a
        // CreateAccountActivity.
        when (action) {
            // Steps the camera view's counter and redraws. Starting at 33, clicks give 34, 35,
            // then 36 is reset to 33, so the value cycles through 33, 34 and 35.
            0 -> {
                (target as com.luck.picture.lib.camera.CustomCameraView).run {
                    // wraps back to 33 once the counter passes 35
                    if (++count > 35){
                        count = 33
                    }

                    // Runs after the counter is adjusted so the view refreshes from the wrapped
                    // value.
                    update()
                }
            }
            // The safe call makes the click a no-op when the capture layout has no c set.
            1 -> (target as CaptureLayout).run {
                c?.onClick()
            }
            // Closes the sheet that owns the clicked view.
            3 -> (target as BottomSheetDialog).dismiss()
            4 -> {
                // The stored flag defaults to false when absent. True opens the first address in
                // the Dapp view, false the second.
                val runtimeState = PreferenceStore.get("app_runtime_state", false)
                if (runtimeState) {
                    (target as VelleRaHomeActivity).openDapp("https://integrate-test.exchange.example/")
                } else {
                    (target as VelleRaHomeActivity).openDapp("https://integrate.exchange.example/")
                }
            }

            // Shares a screenshot once storage access is granted, choosing the permission set by
            // platform level.
            5 -> {
                // Below API 29 the legacy storage permissions and shareScreenshot are used; from
                // 29 on, the scoped set and shareScreenshotQ.
                if (Build.VERSION.SDK_INT < 29) {
                    // With the permissions already held the share starts at once; otherwise the
                    // user is asked first.
                    if (PermissionUtils.hasSelfPermissions(
                            target as NewsDetailsActivity,
                            *StoragePermissions.legacyStorage
                        )
                    ) {
                        (target as NewsDetailsActivity).shareScreenshot()
                    } else {
                        // When Android advises a rationale, an agreement dialog with the
                        // permission tip is shown, carrying a request object that can ask again
                        // after the user agrees.
                        if (PermissionUtils.shouldShowRequestPermissionRationale(
                                target as NewsDetailsActivity,
                                *StoragePermissions.legacyStorage
                            )
                        ) {
                            DialogUtils.showAgreementDialog(
                                FeedbackOrDetailsPermissionRequest(target as NewsDetailsActivity)
                                , target as NewsDetailsActivity,
                                (target as NewsDetailsActivity).getString(R.string.permission_store_tips)
                            )
                        } else {
                            // Request code 7 marks this legacy-storage request when the result
                            // comes back to the activity.
                            ActivityCompat.requestPermissions(
                                target as NewsDetailsActivity,
                                StoragePermissions.legacyStorage,
                                7
                            )
                        }
                    }
                } else {
                    // The same three-way flow as the legacy branch, but with the scoped permission
                    // set.
                    if (PermissionUtils.hasSelfPermissions(
                            target as NewsDetailsActivity,
                            *StoragePermissions.scopedStorage
                        )
                    ) {
                        (target as NewsDetailsActivity).shareScreenshotQ()
                    } else {
                        // The rationale dialog here carries a different request object than the
                        // legacy branch.
                        if (PermissionUtils.shouldShowRequestPermissionRationale(
                                target as NewsDetailsActivity,
                                *StoragePermissions.scopedStorage
                            )
                        ) {
                            // The text comes from the same permission tip string as the legacy
                            // branch.
                            DialogUtils.showAgreementDialog(
                                AuthFaceOrDetailsPermissionRequest(target as NewsDetailsActivity)
                                , target as NewsDetailsActivity,
                                (target as NewsDetailsActivity).getString(R.string.permission_store_tips)
                            )
                        } else {
                            // Request code 8 separates this scoped-storage result from the legacy
                            // one.
                            ActivityCompat.requestPermissions(
                                target as NewsDetailsActivity,
                                StoragePermissions.scopedStorage,
                                8
                            )
                        }
                    }
                }
            }

            // Switches the binding screen to mailbox mode: selection 3, both tab labels recolored,
            // the underline moved, and the phone input swapped for the email field. Any piece the
            // view lacks is skipped by the safe calls.
            6 -> {
                (target as BindPhonePresenter).getView()?.setisSelactc(3)
                (target as BindPhonePresenter).getView()?.gettvUserTxtPhone()?.let {
                    // The two colors are given as raw resource ids, applied through the label's
                    // own context.
                    it.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, 2131099744))
                }
                (target as BindPhonePresenter).getView()?.getviewUserLine()?.setVisibility(View.GONE)
                (target as BindPhonePresenter).getView()?.gettvUserTxtMailbox()
                    ?.let {
                        // The mailbox label takes the second id, the reverse of what the phone
                        // label gets.
                        it.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, 2131099741))
                    }
                (target as BindPhonePresenter).getView()?.getviewUserMailboxLine()?.setVisibility(
                    View.VISIBLE
                )
                (target as BindPhonePresenter).getView()?.getphone_layout()?.setVisibility(View.GONE)
                (target as BindPhonePresenter).getView()?.getemail_et()?.setVisibility(View.VISIBLE)
            }

            // Shows a loading dialog, then starts registration with the account name passed in the
            // view's bundle.
            7 -> {
                (target as CreateAccountPresenter2).run {
                    // With no view the dialog is built with a null context.
                    LoadingDialog(
                        (getView() as CreateWayView?)?.getContext(),
                        "create",
                        AppUtils.getApp().getString(R.string.in_query)
                    ).show()
                    // A missing view, bundle or key gives an empty name, which still reaches
                    // registerAccount.
                    val accountName = (getView() as CreateWayView?)?.getBundle()?.getString("account_name") ?: ""
                    // The second argument is passed as 0L.
                    registerAccount(accountName,0L)
                }
            }

            // Flips the suffix mode on the account-name presenter, then refreshes the input from
            // the new value.
            8 -> (target as AccountNamePresenter).run {
                useESuffix = !useESuffix
                refreshInputMode()
            }

            // The confirm dialog opens only when the view and its context exist; its action object
            // gets the presenter so the confirmed choice can call back into it.
            9 -> (target as UserCentrePresenter).run {
                (getView() as IUserCentreView?)?.getContext()?.let {
                    TwoButtonDialog(
                        it,
                       ApiLoadAction(target as UserCentrePresenter)
                    ).show()
                }
            }

            // Same mailbox switch as the binding screen, guarded and with the check field cleared.
            10 -> {
                //切换到邮箱登录
                var mSelectLoginType = (target as LoginPresenter).getView()?.getisSelactc()
                // Skips the switch when the selection is already 3, so repeat clicks leave the
                // state and the typed code alone; a null selection counts as not 3.
                if (!(mSelectLoginType != null && mSelectLoginType == 3)) {
                    (target as LoginPresenter).getView()?.setisSelactc(3)
                    (target as LoginPresenter).getView()?.gettvUserTxtPhone()?.let {
                        it.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, 2131099744))
                    }
                    (target as LoginPresenter).getView()?.getviewUserLine()?.setVisibility(View.GONE)
                    (target as LoginPresenter).getView()?.gettvUserTxtMailbox()
                        ?.let {
                            // Colors mirror the phone-binding branch: phone label first id,
                            // mailbox label second.
                            it.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, 2131099741))
                        }
                    (target as LoginPresenter).getView()?.getviewUserMailboxLine()?.setVisibility(
                        View.VISIBLE
                    )
                    (target as LoginPresenter).getView()?.getphone_layout()?.setVisibility(View.GONE)
                    (target as LoginPresenter).getView()?.getemail_et()?.setVisibility(View.VISIBLE)
                    (target as LoginPresenter).getView()?.getedUserChecking()!!.setText("")
                }
            }

            // Asks the view to open face authentication with the presenter's request code, so the
            // result can be matched later; nothing happens without a view.
            11 -> {
                (target as WalletCloudBackupPresenter).run {
                    (getView() as IWalletCloudBackupView?)?.jumpFaceAuth(faceAuthRequestCode)
                }
            }

            // Validates the wallet name, then creates the wallet with or without a password
            // prompt.
            12 -> (target as WalletCreatePresenter).run {
                // The name is read once and reused for the empty check and the presenter field.
                val walletName =
                    (getView() as IWalletCreateView?)?.walletName()?.text.toString()
                if (TextUtils.isEmpty(walletName)) {
                    // An empty name stops here with a toast, leaving presenter state unchanged.
                    ToastHelper.instance.show(R.string.please_input_wallet_name)
                } else {
                    // Stored before either path, so both the prompt callback and createWallet see
                    // it.
                    this.walletName = walletName
                    val password = (getView() as IWalletCreateView?)?.getBundle()?.getString("u_pass")
                    // With no password in the bundle, the user is prompted through
                    // WalletCreatePasswordCallback. Otherwise no prompt is shown and creation starts at
                    // once under a loading message.
                    if (password.isNullOrEmpty()) {
                        // The helper gets the view's fragment manager, a callback wrapping this
                        // presenter, and true.
                        BiometricPasswordHelper.authenticateSafely(
                            (getView() as IWalletCreateView?)?.getFragmentManagerMethod(),
                            WalletCreatePasswordCallback(target as WalletCreatePresenter), true
                        )
                    } else {
                        // pwd must be set before createWallet runs, since this path skips the
                        // prompt that would supply it.
                        pwd = password
                        // If walletHelper is null the loading message is skipped but creation
                        // still runs.
                        walletHelper?.show()
                        walletHelper?.setMessage(AppUtils.getApp().getString(R.string.btc_account_creating))
                        createWallet()
                    }
                }
            }

            // Copies the displayed wallet name, trimmed, through the presenter's copy method.
            13 -> {
                (target as WalletManagePresenter).run {
                    copyToClipboard(
                        (getView() as IWalletManageView?)?.getTvWalletName()?.text.toString().trim()
                    )
                }
            }

            // Copies the trimmed text of the textFour field with no clip label, then confirms with
            // a success toast.
            14 -> (target as TransferDetailsActivity).run {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        binding.textFour.text.toString().trim() + ""
                    )
                )
                ToastHelper.instance.show(R.string.copy_txt, ToastHelper.Type.SUCCESS)
            }

            // Switches tab state only while showIndex is false; later clicks do nothing until
            // something else clears it.
            15 -> (target as VoteTronActivity).run {
                if (!showIndex) {
                    showIndex = true
                    updateTabStyle()
                }
            }

            // Opens the add-contact route with type 0, carrying the activity's current name,
            // network and operation flag.
            16 -> (target as AddressListActivity).run {
                Router.getInstance().build("/main/activity/account/address/list/add/contacts").withInt(
                    "type",
                    0
                )
                    .withString("addName", addName)
                    .withInt("addNetwork", addNetwork)
                    .withBoolean("operation", isOperation)
                    .navigation()
            }

            // Unlocks the app when the typed password matches, otherwise counts the failure and
            // shakes the field.
            17 -> (target as ApplicationLockActivity).run {
                // An empty field shows a prompt toast with type NONE and 1, and does not count as
                // a failed try.
                if (binding.inputField.text.toString().isEmpty()) ToastHelper.instance.show(
                    R.string.please_input_password,
                    ToastHelper.Type.NONE,
                    1
                )
                else if (CryptHelper.matchPassword(binding.inputField.text.toString())) {
                    ToastHelper.instance.showText(getString(R.string.unlock_success))
                    finish()
                } else {
                    // If retryCount starts at 0, the first wrong entry makes it 1 and shows the
                    // plain error; from the second on, 2 and up, the stored hint is shown when one
                    // exists.
                    retryCount++
                    if (retryCount > 1 && !TextUtils.isEmpty(CryptHelper.getPasswordHint()))
                        ToastHelper.instance.showText(getString(R.string.password_error_with_hint, CryptHelper.getPasswordHint()))
                    else
                        ToastHelper.instance.show(R.string.password_error)

                    // The shake plays on every wrong entry, whichever toast was shown.
                    binding.inputField.startAnimation(
                        AnimationUtils.loadAnimation(
                            this,
                            R.anim.shake
                        )
                    )
                }
            }

            // Like codes 22, 23, 24, 26 and 27, this only closes the target activity.
            18 -> (target as ApplyAgentActivity).finish()

            // Flips the hide-amounts setting, saves it, and tells observers.
            19 -> (target as AssetsTotalActivity).run {
                // hide money switch
                hideMoney =
                    !PreferenceStore.get("com.baidu.music.cache", false)
                PreferenceStore.put("com.baidu.music.cache", hideMoney)
                // Posts the new value on the observeHideMoney bus key so other screens can react,
                // then redraws this screen's total.
                LiveEventBus.get(
                    "observeHideMoney",
                    Boolean::class.java
                ).post(hideMoney)
                updateTotalAmount()
            }

            20 -> (target as BackupKeystoreActivity).run {
                // The text to copy comes from the mdata intent extra, or empty when absent.
                var mKeystore = intent.getStringExtra("mdata") ?: ""
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("", mKeystore)
                )
                // The copy is confirmed with a success toast, as on the transfer details screen.
                ToastHelper.instance.show(R.string.copy_txt, ToastHelper.Type.SUCCESS)
            }

            21 -> (target as BackupPrivateActivity).run {
                // Reads the same mdata extra but copies it through the activity's own copy method.
                var mPrivateKey = intent.getStringExtra("mdata") ?: ""
                copyToClipboard(mPrivateKey)
            }

            22 -> (target as BackupWordsActivity).run { finish() }

            23 -> (target as BoxChargeNotEnoughActivity).run { finish() }

            24 -> (target as BtcAddressManagementActivity).finish()

            // Saves the watch-wallet QR bitmap, or shows an error toast if none has been produced.
            25 -> (target as ConfigureWatchWalletActivity).run {
                // The activity's viewModel is cast to BitmapViewModel, so this screen must hold
                // that type.
                val viewModel = viewModel as BitmapViewModel
                val bitmap = viewModel.bitmapLiveData.value
                if (bitmap == null) {
                    ToastHelper.instance.show(R.string.senior_txt_watch_wallet_qrcode_error)
                    // Leaves only the run block, so the save is not started.
                    return@run
                }

                // The bitmap is read before launching, so the save uses the image shown at click
                // time. It runs on the IO dispatcher in the view model's scope, which is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    viewModel.saveBitmapCoroutine(bitmap)
                }
            }

            26 -> (target as ConfirmFrenchBuyActivity).run { finish() }

            27 -> (target as ConfirmVoteActivity).run { finish() }

            // Opens the fragment's address picker, passing 50.
            28 -> (target as EosCpuNetManageFragment).run { openAddressPicker(50) }

            else -> (target as CreateAccountActivity).run { finish() }
        }
    }
}
