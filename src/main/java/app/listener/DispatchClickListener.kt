/*
 * Serves as one View.OnClickListener for many screens, dialogs, adapters and beans. The action
 * fixed at construction picks a branch, and that branch casts target to the one type it expects,
 * so pairing an action with the wrong target throws ClassCastException at click time. Most
 * branches close a screen or dialog, push a value through a dialog's emitter, or start navigation.
 * Actions 21 and 22 do nothing, and every action not matched by 0 to 28, negative numbers
 * included, falls to the chain quotation sort toggle.
 */
package app.listener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.biometric.BiometricPasswordHelper
import app.click.ActionClickListener
import app.dialog.AccountSelectDialog
import app.dialog2.ConfirmDialog
import app.dialog.CallbackDialog
import app.dialog3.ChoiceDialog
import app.dialog.ConfirmDialogFragment
import app.dialog.GasChangeListener
import app.dialog.GasFeeDialog
import app.dialog.GasSettingDialog
import app.dialog.InfoDialogFragment
import app.dialog.InputFragment
import app.dialog.MessageDialogFragment
import app.dialog.ScanOptionsFragment
import app.dialog.TipsDialog
import app.dialog3.TokenSelectDialog
import app.dialog.UpgradeDialogFragment
import app.dialog.WalletNameDialog
import app.dialog3.ToastHelper
import app.market.AccountAdapter
import model.AccountWrapper
import app.popup.AlertDialogHolder
import app.router.Router
import app.util.AppUtils
import app.wallet4.ModifyCloudBackupPasswordPresenter
import app.wallet5.LockUpViewModel
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.ArticleBean
import com.soldedex.iso.plugin.base.view.IUpdateCloudBackupPwView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.TokenDetailActivity
import io.solvotec.application.view.activity.TransferRecordActivity
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity
import io.solvotec.application.view.activity.VertifyPrivateActivity
import io.solvotec.application.view.activity.WalletCreateActivity
import io.solvotec.application.view.activity.WalletSelectActivity
import io.solvotec.application.view.activity.WalletSortManageActivity
import io.solvotec.application.view.activity.WebViewActivity
import io.solvotec.application.view.sollaza.activity.BatchLockUpPasswordListener
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity
import kotlin.jvm.internal.Ref
import wallet.AssetsFragment
import wallet.ChainQuotationFragment
import wallet.WalletListFragment

/**
 * target is held untyped; the clicked view v is read only by actions 9 and 11.
 */
class DispatchClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // target is a Ref.ObjectRef whose element may be null, in which case the click does
            // nothing.
            0 -> {
                ((target as Ref.ObjectRef<*>).element as AlertDialogHolder?)?.dismiss()
            }
            1 -> {
                (target as TokenDetailActivity).apply {
                    copyToClipboard(binding.priceText.text.toString(), R.string.copy_txt)
                }
            }
            2 -> {
                (target as TransferRecordActivity).finish()
            }
            3 -> {
                (target as UpdateCloudBackupPwWalletActivity).apply {
                    // The presenter's view supplies both the password check flag and the context
                    // for the confirm dialog.
                    val presenter = getPresenter() as ModifyCloudBackupPasswordPresenter
                    val oldPw = binding.etOldPw.text.toString()
                    val newPw = binding.etNewPw.text.toString()
                    val againPw = binding.etAgainPw.text.toString()
                    val pwAlert = binding.etPwAlert.text.toString()
                    // False when the new password is empty, when the presenter has no view, or
                    // when the view's pwMatch flag is not true.
                    val pwMatch = !TextUtils.isEmpty(newPw) &&
                        (presenter.view as IUpdateCloudBackupPwView?)?.pwMatch == true
                    // The checks run in this order and only the first failing one shows a toast;
                    // with old "a", new "b" and again "c", it stops at the mismatch message and
                    // never reaches the later checks.
                    if (TextUtils.isEmpty(oldPw)) {
                        ToastHelper.instance.show(R.string.wallet_backup_pealse_input_old_password)
                    } else if (TextUtils.isEmpty(newPw)) {
                        ToastHelper.instance.show(R.string.wallet_backup_hint_input_new_pw)
                    } else if (TextUtils.isEmpty(againPw)) {
                        ToastHelper.instance.show(R.string.wallet_backup_hint_input_again_new_pw)
                    } else if (!TextUtils.equals(newPw, againPw)) {
                        ToastHelper.instance.show(R.string.setting_password_differ)
                    } else if (!pwMatch) {
                        ToastHelper.instance.show(R.string.please_input_password)
                    } else if (newPw == oldPw) {
                        ToastHelper.instance.show(R.string.password_password_cannot_same_old)
                    } else if (TextUtils.equals(againPw, pwAlert)) {
                        ToastHelper.instance.show(R.string.password_hint_not_password)
                    } else {
                        // The context and all four texts come from the presenter's view, so they
                        // are all null if that view is null.
                        val context = (presenter.view as IUpdateCloudBackupPwView?)?.getContext()
                        val title = (presenter.view as IUpdateCloudBackupPwView?)?.getContext()?.resources
                            ?.getString(R.string.dialog_txt_title_hint)
                        val content = (presenter.view as IUpdateCloudBackupPwView?)?.getContext()?.resources
                            ?.getString(R.string.wallet_backup_modify_password_alert_content)
                        val cancelText = (presenter.view as IUpdateCloudBackupPwView?)?.getContext()?.resources
                            ?.getString(R.string.dialog_txt_cancel)
                        val confirmText = (presenter.view as IUpdateCloudBackupPwView?)?.getContext()?.resources
                            ?.getString(R.string.wallet_backup_modify_confirm)
                        // Nothing is changed here yet; only the confirm button's
                        // ActionClickListener receives the old password, new password and hint,
                        // with action 2.
                        ConfirmDialog(
                            context,
                            "select",
                            title,
                            content,
                            cancelText,
                            confirmText,
                            null,
                            ActionClickListener(presenter, oldPw, newPw, pwAlert, 2),
                            false
                        ).show()
                    }
                }
            }
            4 -> {
                (target as VertifyPrivateActivity).apply {
                    // setResult is called before finish so that the result is delivered to the
                    // calling screen.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            5 -> {
                (target as WalletCreateActivity).apply {
                    finish()
                }
            }
            6 -> {
                (target as WalletSelectActivity).apply {
                    // Opens the sort screen first, then closes this selector.
                    Router.getInstance().build("/main/activity/main/walletsortmanage").navigation(this)
                    finish()
                }
            }
            7 -> {
                (target as WalletSortManageActivity).apply {
                    // Leaving edit mode clears the shared editMode flag, hides the title, shows
                    // the menu button again, and posts false on the walletEditModeFinish channel
                    // for other observers.
                    WalletListFragment.editMode = false
                    binding.titleText.visibility = View.GONE
                    binding.menuButton.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                    LiveEventBus.get("walletEditModeFinish", Boolean::class.java).post(false)
                }
            }
            8 -> {
                (target as WebViewActivity).apply {
                    // Shares the page URL and title as plain text through the system chooser.
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, url)
                        putExtra(Intent.EXTRA_TITLE, pageTitle)
                        type = "text/plain"
                    }
                    startActivity(Intent.createChooser(intent, getString(R.string.news_list_share)))
                }
            }
            9 -> {
                (target as AccountAdapter).apply {
                    (v!!.tag as AccountWrapper<*, *>).let { it.isChecked = !it.isChecked }
                    notifyDataSetChanged()
                }
            }
            10 -> {
                (target as ScanOptionsFragment).apply {
                    // Emits 0 as the chosen option and completes the stream, so subscribers get
                    // one value, before the dialog closes.
                    emitter.onNext(0)
                    emitter.onComplete()
                    dismiss()
                }
            }
            11 -> {
                (target as InputFragment).apply {
                    // The confirm listener is optional, and the dialog closes whether or not one
                    // is set.
                    confirmListener?.onClick(v)
                    dismiss()
                }
            }
            12 -> {
                (target as ConfirmDialogFragment).dismiss()
            }
            13 -> {
                (target as MessageDialogFragment).dismiss()
            }
            14 -> {
                (target as CallbackDialog).callback.onConfirm()
            }
            15 -> {
                (target as MessageDialogFragment).apply {
                    // The cancel callback is posted to the main looper, so it runs on a later pass
                    // of the main loop, after dismiss() has been called.
                    Handler(Looper.getMainLooper()).post { onCancel?.invoke() }
                    dismiss()
                }
            }
            16 -> {
                (target as GasFeeDialog).apply {
                    // Runs only while the dialog is attached to an activity, whose fragment
                    // manager hosts the setting dialog.
                    val hostActivity = activity
                    if (hostActivity != null) {
                        val networkId = mWalletTable.networkId
                        val gasLimit = mTransaction.gasLimit.toString()
                        val settingDialog = GasSettingDialog()
                        val bundle = Bundle()
                        // The setting dialog gets the wallet's network id and the current gas
                        // limit as a string.
                        bundle.putInt("networkId", networkId)
                        bundle.putString("gasLimit", gasLimit)
                        settingDialog.arguments = bundle
                        // GasChangeListener wraps this fee dialog so the setting dialog's changes
                        // can reach it.
                        settingDialog.listener = GasChangeListener(this)
                        settingDialog.show(hostActivity.supportFragmentManager, "ConfirmEthGasSettingDialog")
                    }
                }
            }
            17 -> {
                (target as UpgradeDialogFragment).dismiss()
            }
            18 -> {
                (target as ChoiceDialog).apply {
                    // Choice 2 (pick pictures) goes out on the dialog's event bus.
                    app.dialog3.RxBus.default.send(app.dialog3.Event(app.dialog3.EventAction.ACTION_SELECT_PICTURES_2))
                    dismiss()
                }
            }
            19 -> {
                (target as WalletNameDialog).apply {
                    // The name is trimmed, so input made only of spaces counts as empty and keeps
                    // the dialog open with a toast.
                    if (binding.name.text.toString().trim().isEmpty()) {
                        ToastHelper.instance.show(R.string.please_input_wallet_name)
                    } else {
                        // The emitted name is the trimmed text, and the dialog closes only after a
                        // value has been sent.
                        emitter.onNext(binding.name.text.toString().trim())
                        emitter.onComplete()
                        dismiss()
                    }
                }
            }
            20 -> {
                (target as ConfirmDialogFragment).dismiss()
            }
            // 21, 22: select-all toggles that no code creates; moved to DispatchClickListenerLibraryKinds.kt (left out).
            21, 22 -> Unit
            23 -> {
                (target as InfoDialogFragment).dismiss()
            }
            24 -> {
                (target as TipsDialog).dismiss()
            }
            25 -> {
                (target as LockUpActivity).apply {
                    // Watcher wallets are refused; a null wallet does not count as a watcher and
                    // goes on to unlocking.
                    val wallet = (viewModel as LockUpViewModel).wallet
                    if (wallet != null && wallet.isWatcherWallet()) {
                        ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
                    } else {
                        val currentTime = System.currentTimeMillis()
                        // Keeps only entries whose lock time has passed: with a lock time of 1000
                        // ms and a current time of 1500 ms the entry is kept, and with 2000 ms it
                        // is not.
                        val inputList = detailList.filterTo(ArrayList()) {
                            currentTime >= AppUtils.parseIsoDateTimeMillis(it.lockTimestamp)
                        }

                        // If nothing is unlockable yet, an info toast is shown and no
                        // authentication starts.
                        if (inputList.isEmpty()) {
                            ToastHelper.instance.show(R.string.sollaza_lockup_unlock_none, ToastHelper.Type.INFO)
                        } else {
                            // Authentication is asked for only when there is something to unlock;
                            // the listener carries the filtered list.
                            BiometricPasswordHelper.authenticateSafely(
                                supportFragmentManager,
                                BatchLockUpPasswordListener(this, inputList),
                                true
                            )
                        }
                    }
                }
            }
            26 -> {
                (target as VoteIncomeActivity).apply {
                    finish()
                }
            }
            27 -> {
                (target as ArticleBean).apply {
                    // Opens the article's path in the web view route under the "url" key.
                    Router.getInstance().build("/main/activity/webview").withString("url", path).navigation()
                }
            }
            28 -> {
                (target as AssetsFragment).apply {
                    // Clicking the header programmatically reuses whatever handler is set on it.
                    binding.assetTop.headerLayout.performClick()
                }
            }
            else -> {
                (target as ChainQuotationFragment).apply {
                    // The sort mode cycles 0 to 1 to 2 and back to 0: leaving mode 2 reloads the
                    // chain data, while entering 1 or 2 sorts the current tickers. Any mode other
                    // than 1 or 2 moves to 1. Each step sets the left icon from a fixed resource
                    // id.
                    if (sortMode == 2) {
                        sortMode = 0
                        loadChainData()
                        binding.leftIcon.setImageResource(2131231688)
                    } else {
                        if (sortMode == 1) {
                            sortMode = 2
                            sortTickers()
                            binding.leftIcon.setImageResource(2131231687)
                        } else {
                            sortMode = 1
                            sortTickers()
                            binding.leftIcon.setImageResource(2131231689)
                        }
                        // The adapter is refreshed only after a local sort; the reload branch
                        // leaves refreshing to loadChainData.
                        adapter?.notifyDataSetChanged()
                    }
                    // The right icon is reset on every click, whichever mode was chosen.
                    binding.rightIcon.setImageResource(2131231688)
                }
            }
        }
    }
}
