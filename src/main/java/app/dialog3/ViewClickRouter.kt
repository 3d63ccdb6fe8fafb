/*
 * Routes clicks by an integer tag fixed at construction: onClick picks one branch and casts the
 * untyped target to the dialog, activity, presenter or binding that branch expects. Many branches
 * only dismiss, finish or navigate through Router. Some validate input or reset stored preferences
 * first. Tags 10, 12 and 16 start background work: it is created as an Observable on the io
 * scheduler, observed on the main thread through a ReplaySubject, and its disposable is handed to
 * the owning view model or presenter. Tags 3 to 5 do nothing.
 */
package app.dialog3

import app.ui.binding.BaseSearchBinding as InputAccountLayout
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.biometric.InputDialogFragment
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.view.CreateWayView
import com.soldedex.iso.plugin.base.view.IChangePwdView
import app.wallet4.TraceLogger as EthRxCallbacks
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.camera.view.CaptureLayout
import app.dispatch.CallbackDispatcher
import app.dispatch.WordsImportFunction
import app.dialog.TipsDialog as HintDialog
import app.wallet4.walletTokensLoader
import io.solvotec.application.esoProxyPay.ProxyResBuyConfirmActivity
import io.solvotec.application.velleRa.VelleRaHomeActivity
import io.solvotec.application.news.NewsDetailsActivity
import io.solvotec.application.view.activity.AddressDetailsActivity
import io.solvotec.application.view.activity.AdvertisementActivity
import io.solvotec.application.view.activity.ApplyAgentActivity
import io.solvotec.application.view.activity.AssetsTotalActivity
import io.solvotec.application.view.activity.BackupKeystoreActivity
import io.solvotec.application.view.activity.BackupLocalWalletActivity
import io.solvotec.application.view.activity.BackupPrivateActivity
import io.solvotec.application.view.activity.BackupWordsActivity
import io.solvotec.application.view.activity.BindPhoneActivity
import router.Router
import app.dispatch2.EmptyCookieJar as SessionCookies
import app.dialog.BottomSheetFragment as BottomSheetDialog2
import app.prefs.PreferenceStore
import app.util2.CoreUtils
import app.viewmodel.ShareViewModel
import app.wallet4.InputAccountPresenter as AccountNamePresenter
import app.wallet4.ChangePwdPresenter
import app.wallet4.CloudBackupPresenter
import app.wallet4.CreateAccountPresenter2
import app.wallet4.ReceivablesCodePresenter
import app.wallet4.UserCentrePresenter
import app.wallet4.CallbackDispatcher as WalletCallbackDispatcher
import app.wallet4.WalletCloudBackupPresenter
import app.wallet4.WalletManagePresenter
import app.wallet4.WalletSearchPresenter

/**
 * Shared click listener: [tag] selects which action runs on [target].
 */
class ViewClickRouter(
    val target: Any,
    val tag: Int,
) : View.OnClickListener {
    /**
     * The target is cast inside each branch, so the object stored with a tag must be the type that
     * branch expects; a mismatch throws ClassCastException at click time.
     */
    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                val target = target as PledgeDialog
                // A checked state reports 0 to the determine listener and an unchecked one reports
                // 1; nothing is reported when no listener is set.
                if (target.checked) {
                    target.determineListener?.onDetermine(0)
                } else {
                    target.determineListener?.onDetermine(1)
                }
            }
            1 -> {
                val target = target as InputDialogFragment
                // Dismissal is requested before the optional onDismiss callback runs.
                target.dismiss()
                target.onDismiss?.invoke()
            }
            // Forwards the click, with the same view, to the target's own listener.
            2 -> {
                (target as View.OnClickListener).onClick(view)
            }
            // 3-5 were PictureSelector's own preview, picker and camera clicks (its private members);
            // the library sets them itself.
            3, 4, 5 -> {}
            // Tags 6 and 8 only dismiss their dialogs, while 7, 20, 24, 25 and 27 only finish
            // their activities.
            6 -> {
                val target = target as BottomSheetDialog2
                target.dismiss()
            }
            7 -> {
                val target = target as ProxyResBuyConfirmActivity
                target.finish()
            }
            8 -> {
                val target = target as HintDialog
                target.dismiss()
            }
            9 -> {
                val target = target as VelleRaHomeActivity
                // The flag is read with false passed as the default, so a missing entry opens the
                // second page; the cast throws if anything other than a Boolean comes back.
                val isTest =
                    PreferenceStore.get("app_runtime_state", false) as Boolean
                if (isTest) {
                    target.openDapp("https://integrate-test.wallet.example/buycoin")
                } else {
                    target.openDapp("https://integrate.wallet.example/buycoin")
                }
            }
            10 -> {
                val target = target as NewsDetailsActivity
                val viewModel = target.viewModel as ShareViewModel
                val scrollview = target.binding.scrollview
                // The created Observable runs on the io scheduler and its items are delivered on
                // the main thread into a ReplaySubject. The real subscribers are attached to the
                // subject afterwards, and because a ReplaySubject replays what it has received, no
                // item emitted in between is lost. Tags 12 and 16 use the same pattern.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(CallbackDispatcher(viewModel, scrollview, 18))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subject)
                // ChainAccountList receives each item and ERROR_HANDLER receives errors, while
                // completion and subscription are ignored. The disposable is registered with the
                // view model so the subscription is released with it.
                viewModel.addDisposable(
                    subject.subscribe(
                        ChainAccountList(viewModel, 10),
                        EthRxCallbacks.ERROR_HANDLER,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
            }
            11 -> {
                val target = target as WalletCloudBackupPresenter
                val view1 = target.view
                // Face authentication starts only while the presenter still has a view, using the
                // presenter's faceAuthRequestCode.
                if (view1 != null) {
                    view1.jumpFaceAuth(target.faceAuthRequestCode)
                }
            }
            12 -> {
                val target = target as ChangePwdPresenter
                // The view is force-unwrapped and cast to IChangePwdView, so this branch needs an
                // attached view of that type.
                val oldPwd = (target.view!! as IChangePwdView).getEtNowPwd().text.toString()
                val newPwd = (target.view!! as IChangePwdView).getEtNewPwd().text.toString()
                val pwdNomeon =
                    (target.view!! as IChangePwdView).getEtPwdHint().text.toString()
                val loadingDialog = LoadingDialog(
                    target.view!!.getContext(),
                    "changePwd",
                    target.view!!.getContext()!!.getString(R.string.change_password_ing)
                )
                // The loading dialog is shown before the work starts. It is handed to both
                // CallbackDispatcher and ChainAccountList.
                loadingDialog.show()
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                // The current and new passwords are handed to WordsImportFunction together with
                // the presenter. Results go to CallbackDispatcher and errors go to
                // ChainAccountList, and both of these hold the loading dialog.
                io.reactivex.Observable.create(
                    WordsImportFunction(oldPwd, newPwd, target, 5)
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subject)
                val changePwd: io.reactivex.disposables.Disposable =
                    subject.subscribe(
                        CallbackDispatcher(loadingDialog, target, 20),
                        ChainAccountList(loadingDialog, 13),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                // Registering the disposable with the presenter ties the running password change
                // to the presenter.
                target.addDisposable(changePwd)
            }
            13 -> {
                val target = target as CreateAccountPresenter2
                // Create-way tag 0 shows the password dialog and tag 1 opens the registration
                // route. Any other tag, or a missing view, falls back to the password dialog; for
                // example, tag 2 shows the dialog.
                if (target.view != null &&
                    target.view!!.getCreateWayTag() == 0
                ) {
                    target.showPasswordDialog()
                } else {
                    if (target.view != null &&
                        target.view!!.getCreateWayTag() == 1
                    ) {
                        // The account name falls back to an empty string when the view or its
                        // bundle is absent.
                        val postcard = Router.getInstance().build("/main/activity/code/register")
                            .withString(
                                "account_name",
                                (target.view as CreateWayView?)?.getBundle()?.getString("account_name") ?: ""
                            )
                        // The chain id defaults to Network.EOS.id when the bundle lacks it, and
                        // becomes 0 when there is no bundle at all.
                        val chainId = (target.view as CreateWayView?)?.getBundle()
                            ?.getInt("chain_id", Network.EOS.id)
                        postcard.withInt("chain_id", chainId ?: 0)
                            .withString("chain_type", target.networkTable?.chainName)
                            .navigation()
                    } else {
                        target.showPasswordDialog()
                    }
                }
            }
            14 -> {
                val target = target as AccountNamePresenter
                val accountName: String
                // network must be non-null here because of the force unwrap. A MEETONE network
                // takes the MEETONE field and appends .m. Otherwise useESuffix takes the same
                // field and appends .e. In all other cases the plain account field is used.
                accountName = if (Network.MEETONE.id == target.network!!.id || target.useESuffix) {
                    if (Network.MEETONE.id == target.network!!.id) {
                        target.view?.accountMeetoneET()?.text.toString() + ".m"
                    } else {
                        target.view?.accountMeetoneET()?.text.toString() + ".e"
                    }
                } else {
                    target.view?.accountET()?.text.toString()
                }

                // The checks run in order, and only the first failing one shows a toast. IOST
                // names need at least 5 characters; other names need exactly 12, counting any
                // suffix. For example, 10 typed characters plus .m pass, while 11 plus .m do not.
                if (target.network?.id == Network.IOST.id &&
                    accountName.length < 5
                ) {
                    ToastHelper.getInstance().show(R.string.please_input_right_iost_account)
                } else if (target.network?.id != Network.IOST.id &&
                    accountName.length != 12
                ) {
                    ToastHelper.getInstance().show(R.string.please_input_right_account)
                } else if (!CoreUtils.isNetworkConnected(target.view?.getContext())) {
                    ToastHelper.getInstance().show(
                        R.string.pelase_check_network,
                        ToastHelper.ToastType.INFO
                    )
                } else if (target.mode == 1) {
                    ToastHelper.getInstance().show(
                        R.string.wallet_account_checking,
                        ToastHelper.ToastType.INFO
                    )
                } else if (target.mode == 2) {
                    ToastHelper.getInstance().show(
                        R.string.wallet_account_used_alert,
                        ToastHelper.ToastType.INFO
                    )
                } else if (target.mode == 3) {
                    // Only mode 3 navigates to registration, falling back to EOS for the chain id
                    // and type when no network is set. Modes 1 and 2 only show toasts, and any
                    // other mode does nothing.
                    Router.getInstance().build("/main/activity/code/register")
                        .withString("account_name", accountName)
                        .withInt("chain_id", (target.network ?: Network.EOS).id)
                        .withString(
                            "chain_type",
                            target.network?.chainName ?: Network.EOS.chainName
                        )
                        .navigation()
                }
            }
            15 -> {
                val target = target as WalletSearchPresenter
                val view1 = target.view
                if (view1 != null) {
                    val editText1 = view1.etSearch()
                    if (editText1 != null) {
                        editText1.setText("")
                    }
                }
                // searchWallets runs after the field is cleared, and it still runs when there is
                // no view.
                target.searchWallets()
            }
            16 -> {
                val target = target as ReceivablesCodePresenter
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                // Uses the same subject pattern as tag 10, with walletTokensLoader as the source
                // and WalletCallbackDispatcher receiving the items.
                io.reactivex.Observable.create(walletTokensLoader)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subject)
                val call: io.reactivex.disposables.Disposable =
                    subject.subscribe(
                        WalletCallbackDispatcher(target, 10),
                        EthRxCallbacks.ERROR_HANDLER,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                target.addDisposable(call)
            }
            17 -> {
                val target = target as UserCentrePresenter
                // The user token is cleared, an empty string is posted on the login_state bus, and
                // then key_token is cleared and SessionCookies.ready is reset. Finally the kyc
                // entry is set to 0 and the view is finished, which requires it to be an
                // AppCompatActivity.
                PreferenceStore.put("key_user_token", "")
                LiveEventBus
                    .get("login_state", String::class.java)
                    .post("")
                PreferenceStore.put("key_token", "")
                SessionCookies.ready = false
                PreferenceStore.put("kyc_authorization_adopt", 0)
                (target.view as AppCompatActivity).finish()
            }
            18 -> {
                val target = target as CloudBackupPresenter
                val view1 = target.view
                // Same guard as tag 11, but the request code comes from pendingRequestCode.
                if (view1 != null) {
                    view1.jumpFaceAuth(target.pendingRequestCode)
                }
            }
            19 -> {
                val target = target as WalletManagePresenter
                val view1 = target.view
                // The account name shown in the view is trimmed before the presenter copies it.
                target.copyToClipboard(view1?.getTvAccountName()?.text.toString().trim())
            }
            20 -> {
                val target = target as AddressDetailsActivity
                target.finish()
            }
            21 -> {
                val target = target as AdvertisementActivity
                // The main route is opened before this activity finishes.
                Router.getInstance().build("/main/activity").navigation()
                target.finish()
            }
            22 -> {
                val target = target as InputAccountLayout
                // Only clears the search input; no search is triggered here.
                target.searchInput.setText("")
            }
            23 -> {
                val target = target as ApplyAgentActivity
                // Copies a fixed text with a null label to the clipboard and confirms with a
                // success toast.
                val systemService = target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.setPrimaryClip(ClipData.newPlainText(null, "examplewallet"))
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            24 -> {
                val target = target as AssetsTotalActivity
                target.finish()
            }
            25 -> {
                val target = target as BackupKeystoreActivity
                target.finish()
            }
            26 -> {
                // The activity's presenter must be a WalletCloudBackupPresenter, or the cast
                // throws.
                val target = target as BackupLocalWalletActivity
                (target.getPresenter() as WalletCloudBackupPresenter).startFirstBackup()
            }
            27 -> {
                val target = target as BackupPrivateActivity
                target.finish()
            }
            28 -> {
                val target = target as BackupWordsActivity
                // Forwards the launching intent's mnemonic and source_other extras, with
                // source_other defaulting to false. Navigation starts from this activity with
                // request code 200.
                Router.getInstance().build("/main/activity/verify/words")
                    .withString("mnemonic", target.getIntent().getStringExtra("mnemonic"))
                    .withBoolean("source_other", target.getIntent().getBooleanExtra("source_other", false))
                    .navigation(target, 200)
            }
            else -> {
                // Any tag not matched above, including negative values and values past 28, is
                // treated as a BindPhoneActivity and sent back.
                val target = target as BindPhoneActivity
                target.onBackPressed()
            }
        }
    }
}
