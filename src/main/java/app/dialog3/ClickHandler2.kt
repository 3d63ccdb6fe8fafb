/*
 * Routes a click to one of many screen actions, chosen by an integer code fixed when the listener
 * is built. The single class serves dialogs, presenters, activities, a fragment and a news item:
 * each branch casts the stored target to the type it expects and then reads or changes that
 * object's views and fields. Several branches check user input in order, show a toast at the first
 * failure and stop, and move on to a dialog, a route, a stored password or a network call only
 * when every check passes. The target and the code must match, because a mismatch fails the cast
 * at click time.
 */
package app.dialog3

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.Fragment

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.NewsBean
import com.luck.picture.lib.camera.view.CaptureLayout

import io.solvotec.application.news.NewsDetailsActivity
import io.solvotec.application.tron.activity.BackupPrivateKeyActivity
import io.solvotec.application.tron.activity.CreateAccountActivity
import io.solvotec.application.tron.activity.ResourcesTronActivity
import io.solvotec.application.tron.activity.VoteTronActivity
import io.solvotec.application.view.activity.AboutUsActivity
import io.solvotec.application.view.activity.AddContactsActivity
import io.solvotec.application.view.activity.ApplicationLockActivity
import io.solvotec.application.view.activity.ApplyAgentActivity
import io.solvotec.application.view.activity.BackupPrivateActivity
import io.solvotec.application.view.activity.BackupWordsActivity
import io.solvotec.application.view.dialog.PictureSelectorActivity

import java.lang.ref.WeakReference
import java.util.Random
import java.util.regex.Pattern

import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.dialog.UpgradeDialogFragment
import app.dialog2.ConfirmDialog
import app.dialog2.DialogManager
import callbacks.MultiCallback as ResultConsumer
import app.listener.AgentVoteFragment
import app.listener.BackupNavigationCallback
import app.router.Router
import app.util.AppUtils
import app.util2.CoreUtils
import app.vote.WalletNameListener
import app.wallet4.InputAccountPresenter as AccountNamePresenter
import app.dialog3.ViewClickRouter as DialogActionHandler
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.IChangePwdView
import com.soldedex.iso.plugin.base.view.FeedbackView
import com.soldedex.iso.plugin.base.view.SettingPasswordView
import app.wallet4.AccountNameRegisterCallback
import app.wallet4.BackupPresenter
import app.wallet4.BindPhonePresenter
import app.wallet4.ChangePwdPresenter
import app.wallet4.ClearRecordsErrorConsumer
import app.wallet4.ClearRecordsResultConsumer
import app.wallet4.ClearRecordsSource
import app.wallet4.CodeRegisterPresenter
import app.wallet4.FeedbackErrorConsumer
import app.wallet4.FeedbackPresenter
import app.wallet4.IostAccountCreatePresenter
import app.wallet4.LoginPresenter
import app.wallet4.SearchPresenter
import app.wallet4.SettingPagePresenter
import app.wallet4.WalletSearchPresenter

/**
 * Holds the object to act on and the code that picks the branch; both are fixed at construction,
 * so one instance always runs the same branch. Codes 0 to 28 have their own branches, and any
 * other value, including a negative one, falls through to the clipboard branch at the end.
 */
class ClickHandler2(val target: Any, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                target as ChoiceDialog
                target.dismiss()
            }
            1 -> {
                target as ScrollTextDialog
                target.dismiss()
            }
            2 -> {
                target as PledgeDialog
                // Swaps the two icons and records the change in icon3Shown, so the dialog's flag
                // matches what is on screen.
                target.binding.icon3.visibility = View.GONE
                target.binding.icon2.visibility = View.VISIBLE
                target.icon3Shown = false
            }
            3 -> {
                target as AddressOptionsDialog
                // The dialog is dismissed even when no listener is set, because the safe call just
                // skips the callback.
                val listener = target.listener
                listener?.onAccountQuery()
                target.dismiss()
            }
            // Passes the same view on to another click listener, so this class can wrap a listener
            // that already exists.
            4 -> (target as View.OnClickListener).onClick(view)
            5 -> {
                // PictureSelector's own capture-button click (its CameraView internals): the library sets it itself.
            }
            6 -> {
                target as NewsDetailsActivity
                // The screenshot is saved through the screen's view model (its saveScreenshot).
                target.saveScreenshot()
            }
            7 -> {
                target as NewsBean
                // The news item itself is passed to the details screen as a Parcelable under the
                // key "data".
                Router.getInstance().build("/main/activity/news/details/activity")
                    .withParcelable("data", target)
                    .navigation()
            }
            8 -> {
                target as BackupPresenter<*>
                val v = target.view
                // Closes the presenter's screen; nothing happens if the presenter has no view
                // attached.
                v?.finish()
            }
            9 -> {
                target as BindPhonePresenter
                // A value of 2 selects the phone field, and any other value, null included,
                // selects the email field. The next step runs only when the chosen field holds
                // more than whitespace.
                val selected = target.view?.getisSelactc()
                if (selected == 2) {
                    val phone = target.view?.getphone_et()?.text
                    if (TextUtils.isEmpty(phone.toString().trim())) {
                        ToastHelper.getInstance().show(R.string.input_phone_can_not_null)
                    } else {
                        target.view?.getDialog()
                    }
                } else {
                    val email = target.view?.getemail_et()?.text
                    if (TextUtils.isEmpty(email.toString().trim())) {
                        ToastHelper.getInstance().show(R.string.input_email_can_not_null)
                    } else {
                        target.view?.getDialog()
                    }
                }
            }
            10 -> {
                target as ChangePwdPresenter
                // Checks run in a fixed order and the first failure shows its toast and ends the
                // click: current password empty, new password empty, new password shorter than 8
                // characters, current password rejected by CryptHelper, then the mismatch and
                // same-value checks below. For example, a 7-character new password stops at the
                // length check before the old password is verified.
                if (target.view!!.etNowPwd.text.toString().length == 0) {
                    ToastHelper.getInstance().show(R.string.please_input_now_pwd)
                    return
                } else if (target.view!!.etNewPwd.text.toString().length == 0) {
                    ToastHelper.getInstance().show(R.string.please_input_new_pwd)
                    return
                } else if (target.view!!.etNewPwd.text.toString().length < 8) {
                    ToastHelper.getInstance().show(R.string.please_input_password)
                    return
                } else if (CryptHelper.matchPassword(target.view!!.etNowPwd.text.toString())) {
                    val newPassword = target.view!!.etNewPwd.text.toString()
                    if (TextUtils.equals(newPassword, target.view!!.etReplayPwd.text.toString())) {
                        val t1 = target.view!!.etNewPwd.text
                        val t2 = target.view!!.etNowPwd.text
                        // TextUtils.equals compares the characters of the two Editables, not the
                        // objects, so retyping the old password as the new one is caught here.
                        if (TextUtils.equals(t1, t2)) {
                            ToastHelper.getInstance().show(R.string.password_password_cannot_same_old)
                            return
                        }
                        val t3 = target.view!!.etNewPwd.text
                        val t4 = target.view!!.etPwdHint.text
                        // The new password may not equal the hint text, because the hint is meant
                        // to be shown to the user.
                        if (TextUtils.equals(t3, t4)) {
                            ToastHelper.getInstance().show(R.string.password_hint_not_password)
                            return
                        }
                        // The confirm button is handled by a ViewClickRouter with code 12. That
                        // code belongs to that router, not to branch 12 of this class.
                        ConfirmDialog(
                            target.view?.context,
                            "changePwd",
                            AppUtils.getApplication().getString(R.string.watch_out),
                            AppUtils.getApplication().getString(R.string.change_pwd_hint),
                            null,
                            null,
                            null,
                            DialogActionHandler(target, 12),
                            false
                        ).show2()
                        return
                    } else {
                        ToastHelper.getInstance().show(R.string.not_equals_password)
                        return
                    }
                } else {
                    ToastHelper.getInstance().show(R.string.old_pwd_error)
                    return
                }
            }
            11 -> {
                target as CodeRegisterPresenter
                // isNetworkUrl is true only for http or https addresses. Such a chainType opens in
                // the web page route; any other value is treated as a chain name.
                if (URLUtil.isNetworkUrl(target.chainType)) {
                    Router.getInstance().build("/main/activity/dapp/api").withString("url", target.chainType).navigation()
                } else {
                    // Chain type and account name come from the view's bundle. Either may be null,
                    // and it is passed on as null.
                    val bundle = target.view?.bundle?.getString("chain_type")
                    val account = target.view?.bundle?.getString("account_name")
                    Router.getInstance().build("/main/activity/gain/invitation/code")
                        .withString("chain_type", bundle)
                        .withString("account_name", account)
                        .navigation()
                }
            }
            12 -> {
                target as FeedbackPresenter
                // The submitting flag blocks a second tap while a request is running. It is set
                // just before the call starts, so two quick taps send only one request.
                if (target.submitting) return
                val contract = androidx.camera.core.impl.trimmedText(target.view?.getContractWay()?.text)
                val content = androidx.camera.core.impl.trimmedText(
                    target.view?.getFeedbackContentAppCompatEditText()?.text
                )
                val feedbackType = target.view?.getFeedbackType()?.text
                // Feedback type is checked first, then contact, then content; the first empty
                // field shows its toast and ends the click.
                if (TextUtils.isEmpty(feedbackType.toString().trim())) {
                    ToastHelper.getInstance().show(R.string.please_select_feedback_type)
                    return
                } else if (TextUtils.isEmpty(contract)) {
                    ToastHelper.getInstance().show(R.string.please_input_contract_way)
                    return
                } else if (TextUtils.isEmpty(content)) {
                    ToastHelper.getInstance().show(R.string.please_input_feedback_content)
                    return
                }
                // Any images already attached are sent as a string from the view; the !! throws if
                // the view or that string is null.
                val fileUrl = target.view?.imageDataStr!!
                val imgNum = target.uploadCount
                val loadingDialog =
                    LoadingDialog(target.view?.context, "submit_feedback", androidx.camera.core.impl.getStringResource(
                        R.string.submiting, "app.getString(R.string.submiting)"
                    )
                    )
                // The loading dialog is tagged "submit_feedback", so the result handlers can find
                // and close it by that tag.
                loadingDialog.showDialog()
                target.submitting = true
                // The request runs on the IO scheduler and its results come back on the main
                // thread. Success goes to ResultConsumer with code 7 and errors go to
                // FeedbackErrorConsumer with code 1.
                val c = ApiServiceHolder.getApiService().submitFeedback(contract, content, fileUrl, target.feedbackTypeId.toString())
                    .toObservable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(target, 7), FeedbackErrorConsumer(target, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                // Registering the subscription with the presenter lets the presenter dispose of it
                // when it is torn down.
                target.addDisposable(c)
            }
            13 -> {
                target as SearchPresenter
                // Closes the confirmation dialog by its tag before the clearing starts, so it does
                // not stay on screen while the work runs.
                DialogManager.getInstance().dismissByTag("clearSearchRecords")
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                val observable = io.reactivex.Observable.create(ClearRecordsSource.INSTANCE)
                val scheduler = io.reactivex.schedulers.Schedulers.io()
                // Clearing the records is subscribed on the IO scheduler and its result is
                // delivered on the main thread; the subscription is kept by the presenter.
                target.addDisposable(androidx.camera.core.impl.h_2.g(observable.subscribeOn(scheduler), subject, scheduler)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ClearRecordsResultConsumer.INSTANCE, ClearRecordsErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
            }
            14 -> {
                target as AccountNamePresenter
                val network = target.network
                // Without a selected network the tap does nothing. Otherwise the chain decides the
                // character pool, the name length and the field that gets the generated name.
                if (network != null) {
                    var s = ""
                    if (TextUtils.equals(network.chainName, Network.IOST.chainName)) {
                        // 0..10 is inclusive, so an IOST name is 11 characters drawn from
                        // getrandomAccount. Each draw is independent, so characters may repeat. An
                        // empty list makes nextInt throw.
                        for (i in 0..10) {
                            val num = Random().nextInt(target.view?.getrandomAccount()?.size!!)
                            s += target.view?.getrandomAccount()!!.get(num)
                        }
                        target.view?.accountET()?.text?.clear()
                        // Clearing first and then inserting at index 0 replaces the whole field
                        // text with the generated name.
                        target.view?.accountET()?.text?.insert(0, s)
                    } else if (TextUtils.equals(
                            target.network?.chainName,
                            Network.MEETONE.chainName
                        ) || target.useESuffix
                    ) {
                        // 0..9 gives 10 characters from getrandomEoss. This branch runs for
                        // MEETONE, or for any chain when useESuffix is set, and writes to the
                        // MEETONE field.
                        for (i in 0..9) {
                            val num = Random().nextInt(target.view?.getrandomEoss()?.size!!)
                            s += target.view?.getrandomEoss()!!.get(num)
                        }
                        target.view?.accountMeetoneET()?.text?.clear()
                        target.view?.accountMeetoneET()?.text?.insert(0, s)
                    } else {
                        // Every other chain gets 12 characters (0..11) from the same pool, written
                        // to the normal account field.
                        for (i in 0..11) {
                            val num = Random().nextInt(target.view?.getrandomEoss()?.size!!)
                            s += target.view?.getrandomEoss()!!.get(num)
                        }
                        target.view?.accountET()?.text?.clear()
                        target.view?.accountET()?.text?.insert(0, s)
                    }
                }
            }
            15 -> {
                target as IostAccountCreatePresenter
                val input = target.view?.accountET()?.text.toString()
                // Names shorter than 5 characters are rejected before the network check. A null
                // view gives the text "null", which has 4 characters and so is also rejected.
                if (input.length < 5) {
                    ToastHelper.getInstance().show(R.string.please_input_right_iost_account)
                    return
                }
                if (!CoreUtils.isNetworkConnected(target.view?.context)) {
                    ToastHelper.getInstance()
                        .show(R.string.pelase_check_network, ToastHelper.ToastType.INFO)
                    return
                }
                // The progress dialog is shown before the existence check starts.
                // AccountNameRegisterCallback gets the same input, so it can go on with that name.
                target.progressDialog.value.showDialog()
                target.checkAccountExit(input, AccountNameRegisterCallback(target, input))
            }
            16 -> {
                target as WalletSearchPresenter
                // Clears the query and then shows the title bar in place of the search bar,
                // returning the screen to its normal state.
                target.view?.etSearch()?.setText("")
                target.view?.titleLayout()?.visibility = View.VISIBLE
                target.view?.searchLayout()?.visibility = View.GONE
            }
            17 -> {
                target as SettingPagePresenter
                (target.view as SettingPasswordView?)?.run {
                    if (TextUtils.isEmpty(password)) {
                        error(AppUtils.getApplication().getString(R.string.please_input_password))
                        return
                    }
                    // The elvis operator binds tighter than <, so a null password counts as length
                    // 0 and fails the 8-character minimum.
                    if (password?.length ?: 0 < 8) {
                        error(AppUtils.getApplication().getString(R.string.please_input_password))
                        return
                    }
                    if (TextUtils.isEmpty(passwordAgain)) {
                        error(AppUtils.getApplication().getString(R.string.setting_password_please_input_again))
                        return
                    }
                    if (!TextUtils.equals(password, passwordAgain)) {
                        error(AppUtils.getApplication().getString(R.string.setting_password_differ))
                        return
                    }
                    // Compares the confirmed password with the hint. Since the two passwords
                    // already matched, this also rejects a hint equal to the password.
                    if (TextUtils.equals(passwordAgain, passwordHint)) {
                        error(AppUtils.getApplication().getString(R.string.password_hint_not_password))
                        return
                    }
                    // The hint is stored before the password, and success() is called only after
                    // both are stored. The !! on passwordHint throws if the view returns null for
                    // it.
                    CryptHelper.setPasswordHint(passwordHint!!)
                    CryptHelper.setPassword(passwordAgain!!)
                    success()
                }
            }
            18 -> {
                target as LoginPresenter
                val value = target.view?.getisSelactc()
                // Same phone or email choice as the bind-phone branch, but the email path also
                // checks the address format.
                if (value == 2) {
                    val phone = target.view?.getphone_et()?.text
                    if (TextUtils.isEmpty(phone.toString().trim())) {
                        ToastHelper.getInstance().show(R.string.input_phone_can_not_null)
                    } else {
                        target.view?.getDialog()
                    }
                } else {
                    val email = target.view?.getemail_et()?.text
                    if (TextUtils.isEmpty(email.toString().trim())) {
                        ToastHelper.getInstance().show(R.string.input_email_can_not_null)
                        return
                    }
                    val s = target.view?.getemail_et()?.text.toString().trim()
                    if (!Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
                            .matcher(s).matches()
                    ) {
                        ToastHelper.getInstance().show(R.string.input_right_email)
                    } else {
                        target.view?.getDialog()
                    }
                }
            }
            19 -> {
                target as BackupPrivateKeyActivity
                target.finish()
            }
            20 -> {
                target as CreateAccountActivity
                val text = target.binding.editText.getText().toString()
                // An empty wallet name shows the prompt string through showLoading and does not
                // start authentication.
                if (text.length == 0) {
                    target.showLoading(target.getString(R.string.please_input_wallet_name))
                } else {
                    // Authentication runs in the activity's fragment manager. WalletNameListener
                    // receives the activity and the entered name, so it can go on after the check
                    // succeeds.
                    BiometricPasswordHelper.authenticateSafely(
                        target.supportFragmentManager,
                        WalletNameListener(target, text),
                        true
                    )
                }
            }
            21 -> {
                target as ResourcesTronActivity
                val isChecked = target.binding.switchDetail.isChecked()
                // The detail layout's visibility follows the switch's state at the time of the
                // click.
                if (isChecked) {
                    target.binding.layoutDetail.visibility = View.VISIBLE
                } else {
                    target.binding.layoutDetail.visibility = View.GONE
                }
            }
            22 -> {
                target as VoteTronActivity
                // Toggles the selected panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes
                // VISIBLE.
                val oldVisibility = target.binding.layoutSelected.visibility
                val newVisibility = if (oldVisibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                target.binding.layoutSelected.visibility = newVisibility
                if (newVisibility == View.VISIBLE) {
                    // Each time the panel opens, the list is rebuilt from a copy of voteCounts, so
                    // it shows the current votes and not an older snapshot.
                    target.selectedList.clear()
                    target.selectedList.addAll(target.voteCounts.toList())
                    target.selectedAdapter?.notifyDataSetChanged()
                    // The label shows the action the next tap will take, so it reads close while
                    // the panel is open.
                    target.binding.tvPanelToggle.setText(target.getString(R.string.tron_vote_selected_panel_close))
                } else {
                    target.binding.tvPanelToggle.setText(target.getString(R.string.tron_vote_selected_panel_open))
                }
            }
            23 -> {
                target as AboutUsActivity
                val upgradeBean = target.upgradeBean
                // A non-null upgradeBean means a newer version was found, so the upgrade dialog is
                // shown with an empty tag; otherwise a toast says the app is up to date.
                if (upgradeBean != null) {
                    UpgradeDialogFragment
                        .newInstance(upgradeBean)
                        .show(target.supportFragmentManager, "")
                } else {
                    ToastHelper.getInstance().show(R.string.already_best_new)
                }
            }
            24 -> {
                target as AddContactsActivity
                target.finish()
            }
            25 -> {
                target as AgentVoteFragment
                // Clears the fragment's input field.
                target.binding.inputField.setText("")
            }
            26 -> {
                target as ApplicationLockActivity
                target.dealPwd()
            }
            27 -> {
                target as ApplyAgentActivity
                // The activity is read back from a new WeakReference right away, so weakReference
                // holds a strong reference to the activity. The fragment one is built from null
                // and is always null.
                val weakReference = WeakReference<Activity>(target).get()
                val weakReference2 = WeakReference<Fragment>(null).get()
                val intent = Intent(weakReference, PictureSelectorActivity::class.java)
                // Opens the picture selector with cropping off and all crop and ratio sizes set to
                // 0.
                intent.putExtra("enable_crop", false)
                intent.putExtra("crop_width", 0)
                intent.putExtra("crop_Height", 0)
                intent.putExtra("ratio_Width", 0)
                intent.putExtra("ratio_Height", 0)
                // Request code 21 is the code the activity must match in its result handling to
                // get the chosen picture.
                if (weakReference2 != null) weakReference2.startActivityForResult(intent, 21)
                else weakReference?.startActivityForResult(intent, 21)
            }
            28 -> {
                target as BackupPrivateActivity
                // A backup that did not come from another source goes to private key verification
                // with request code 200 and passes on the "mdata" extra unchanged. Otherwise it
                // goes to the main activity, with BackupNavigationCallback handling the navigation
                // result.
                if (!target.sourceOther) {
                    Router.getInstance().build("/main/activity/verify/private").
                            withString("mdata", target.getIntent().getStringExtra("mdata")).
                            navigation(target, 200)
                } else {
                    Router.getInstance().build("/main/activity").navigation(target, BackupNavigationCallback(
                        target
                    ))
                }
            }
            else -> {
                target as BackupWordsActivity
                val intent = target.intent
                // A missing intent or a missing "mnemonic" extra both end up as an empty string,
                // so the clipboard call never gets null text.
                val mnemonic = if (intent != null) {
                    intent.getStringExtra("mnemonic")
                } else {
                    ""
                }
                val mnemonic2 = mnemonic ?: ""
                (AppUtils.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, mnemonic2))
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
        }
    }
}
