/*
 * Routes a button click to the behaviour of one specific screen, fragment, row binding or view
 * holder, chosen by the integer action given at construction. Each case casts the stored target to
 * the type that case expects, so the caller must pair each action with a matching target. Most
 * cases close the activity, open an ARouter route, save a preference and post on LiveEventBus, or
 * hand work to the screen's presenter. A few start background work with coroutines or RxJava and
 * deliver the result on the main thread. Any action outside the listed codes falls through to the
 * SimpleWalletActivity branch.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import app.util2.CoreUtils
import app.dialog3.ClickHandler2
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper
import app.prefs.PreferenceStore
import app.ui.binding.CheckableRowBinding
import app.util.AppUtils
import app.util.TextFormatter
import app.wallet4.QuickApplicationPresenter
import app.wallet4.RpcEditPresenter
import app.wallet4.SearchPresenter
import app.wallet4.SimpleLoginCallback
import app.wallet4.SimpleWalletPresenter
import app.wallet4.ToolListObserver
import app.wallet4.WalletCloudBackupUploadPresenter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.BtcOrderDetailsActivity
import io.solvotec.application.view.activity.CloudBackupUpLoadWalletActivity
import io.solvotec.application.view.activity.ConfigureWatchWalletActivity
import io.solvotec.application.view.activity.ConfirmFrenchPledgeActivity
import io.solvotec.application.view.activity.ConfirmVoteActivity
import io.solvotec.application.view.activity.CreateWayActivity
import io.solvotec.application.view.activity.CurrencyUnitActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.IdentityAuthActivity
import io.solvotec.application.view.activity.InputAccountNameActivity
import io.solvotec.application.view.activity.IntegralRecordActivity
import io.solvotec.application.view.activity.IostAccountCreateActivity
import io.solvotec.application.view.activity.KeyPairGeneratorHistoryActivity
import io.solvotec.application.view.activity.LanguageSettingActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.application.view.activity.NewWalletListActivity
import io.solvotec.application.view.activity.PayPalActivity
import io.solvotec.application.view.activity.QuickApplicationActivity
import io.solvotec.application.view.activity.ReceivablesCodeActivity
import io.solvotec.application.view.activity.RpcEditActivity
import io.solvotec.application.view.activity.ScreenshotsWarnActivity
import io.solvotec.application.view.activity.ShareActivity
import io.solvotec.application.view.activity.SimpleWalletActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

/**
 * 界面中的点击监听
 * @property target Any
 * @property action Int
 */
class ActivityClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is not used; the result depends only on action and target.
     */
    override fun onClick(it: View) {
        // Every branch casts target with as, so a target of the wrong type for its action throws
        // ClassCastException when clicked, not when the listener is built.
        when (action) {
            0 -> (target as BtcOrderDetailsActivity).apply {
                finish()
            }
            1 -> (target as CloudBackupUpLoadWalletActivity).apply {
                (getPresenter() as WalletCloudBackupUploadPresenter).retryConnection()
            }
            2 -> (target as ConfigureWatchWalletActivity).apply {
                finish()
            }
            3 -> (target as ConfirmFrenchPledgeActivity).apply {
                (getPresenter() as ConfirmFrenchPledgePresenter).pay(binding.searchInput.text.toString().trim())
            }
            4 -> (target as ConfirmVoteActivity).apply {
                finish()
            }
            5 -> (target as EosCpuNetManageFragment).apply {
                openAddressPicker(34)
            }
            6 -> (target as CreateWayActivity).apply {
                // Shows the container and hides the row and bottom layouts, then resets
                // createWayTag to 0.
                binding.containerLayout.visibility = View.VISIBLE
                binding.rowLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                createWayTag = 0
            }
            7 -> (target as CurrencyUnitActivity).apply {
                // The preference is written first, then "CNY" is posted to observers of
                // observeLegalCurrencyType, then the list is reloaded, so the stored value is
                // already set when both the observers and loadCurrencyUnit run.
                PreferenceStore.put("com.soldedex.iso.data.legal", "CNY")
                LiveEventBus.get("observeLegalCurrencyType", String::class.java)
                    .post("CNY")
                loadCurrencyUnit()
            }
            8 -> (target as CustomNetworkCreateActivity).apply {
                // ARouter's navigation(activity, requestCode) starts the route for a result, so
                // this activity gets requestCode back in its result callback.
                ARouter.getInstance().build("/main/activity/main/custom/network/rec")
                    .navigation(this, requestCode)
            }
            9 -> (target as DAppFragment).apply {
                reload()
            }
            10 -> (target as FindSearchActivity).apply {
                val searchPresenter = getPresenter() as SearchPresenter
                // dialogContext is read with a safe call and may be null, but the string lookups
                // below use !!, so the presenter's view and its context must both be non-null
                // here.
                val dialogContext = searchPresenter.getView()?.getContext()
                val content = TextFormatter.fromHtml(
                    searchPresenter.getView()!!.getContext()!!.resources.getString(R.string.wallet_clear_all_history)
                )
                val title = searchPresenter.getView()!!.getContext()!!.getString(R.string.warn)
                val confirmText = searchPresenter.getView()!!.getContext()!!.getString(R.string.dialog_txt_confirm)
                val cancelText = searchPresenter.getView()!!.getContext()!!.getString(R.string.dialog_txt_cancel)
                // The two handlers are passed in the same order as cancelText and confirmText; the
                // first is a no-op, and ClickHandler2 wraps the presenter with code 13.
                SpannedDialog(
                    dialogContext,
                    "clearSearchRecords",
                    title,
                    content,
                    cancelText,
                    confirmText,
                    {},
                    ClickHandler2(searchPresenter, 13),
                    false,
                    null
                ).show()
            }
            11 -> (target as IdentityAuthActivity).apply {
                // apply returns its non-null receiver, so the elvis branch runs only when kycInfo
                // is null. Status 0 and a null kycInfo both open the intro route, status 1 opens
                // the form with kycInfo, and any other status, such as 2, opens the status page.
                kycInfo?.apply {
                    when (kycAuditStatus) {
                        0 -> ARouter.getInstance().build("/auth/activity/authentication/know").navigation()
                        1 -> ARouter.getInstance().build("/auth/activity/authentication")
                            .withParcelable("kycInfo", this)
                            .navigation()
                        else -> ARouter.getInstance().build("/auth/activity/authentication/status")
                            .withInt("status", kycAuditStatus)
                            .withBoolean("isLocal", countryId == 44)
                            .withParcelable("kycInfo", this)
                            .navigation()
                    }
                } ?: ARouter.getInstance().build("/auth/activity/authentication/know").navigation()
            }
            12 -> (target as InputAccountNameActivity).apply {
                // Opens the history route for a result with request code 200.
                ARouter.getInstance().build("/main/activity/establish/account/history").navigation(this, 200)
            }
            13 -> (target as IntegralRecordActivity).apply {
                openUrl("https://shop.example")
            }
            14 -> (target as IostAccountCreateActivity).finish()
            15 -> (target as KeyPairGeneratorHistoryActivity).finish()
            16 -> (target as LanguageSettingActivity).apply {
                // Stores lg as 1 before the two calls below, so the new value is already saved
                // when the views update and the language is applied.
                PreferenceStore.put("com.soldedex.iso.data.lg", 1)
                updateLanguageViews()
                applyLanguage()
            }
            17 -> (target as TorraVelBackupActivity).apply {
                // The data-manage route opens only when the manage singleton asks for it, but the
                // backup screen finishes in both cases.
                if (TorraVelManageActivity.getInstance().needsDataManage()) {
                    ARouter.getInstance().build("/main/activity/memory/box/data/manage").navigation()
                }
                finish()
            }
            18 -> (target as ModifyPermissionActivity).apply {
                // The builder runs on Dispatchers.IO while observe is registered on the main
                // thread right after launch. If a value is set before the observer exists,
                // LiveData still delivers the latest value to it once the activity is started.
                val liveData = MutableLiveData<Any>()
                lifecycleScope.launch(Dispatchers.IO) {
                    PermissionBeanBuilder(this@apply, liveData as MutableLiveData<com.soldedex.iso.netcore.bean.AccountInfoBean.PermissionsBean>).build()
                }
                // The observer is bound to this activity's lifecycle and is removed when the
                // activity is destroyed.
                liveData.observe(this, ObserverHandler(this, 25))
            }
            19 -> (target as ImportSelectFragment).apply {
                // Opens the import route with select 3 and the fragment's chainId, started for a
                // result with code 200 from the host activity.
                ARouter.getInstance().build("/main/activity/import")
                    .withInt("select", 3)
                    .withInt("chain_id", chainId)
                    .navigation(activity, 200)
            }
            20 -> (target as NewWalletListActivity).apply {
                finish()
            }
            21 -> (target as CheckableRowBinding).apply {
                // The webview opens only when fifthLabel has text, and that same text is passed as
                // the url.
                if (!TextUtils.equals(this.fifthLabel.text.toString().toString(), "")) {
                    ARouter.getInstance()
                        .build("/main/activity/webview")
                        .withString("url", this.fifthLabel.text.toString())
                        .navigation()
                }
            }
            22 -> (target as PayPalActivity).apply {
                // RESULT_OK is set before finish, so the calling screen receives it with its
                // result.
                setResult(Activity.RESULT_OK)
                finish()
            }
            23 -> (target as QuickApplicationActivity).apply {
                // Each tap toggles editing. Leaving edit mode restores the edit title and reloads
                // the tool list, while entering edit mode shows the complete title. Both paths
                // then refresh the two adapters.
                if (editing) {
                    editing = false
                    binding.titleText.text =
                        resources.getString(R.string.quick_txt_edit)
                    val quickPresenter = getPresenter() as QuickApplicationPresenter
                    // A ReplaySubject buffers every item, so ToolListObserver still receives items
                    // that the io work emits before it subscribes.
                    val subject = io.reactivex.subjects.ReplaySubject.create<Int>()
                    // ChainAccountList with code 24 produces the list on the io scheduler, and the
                    // items are observed on the main thread.
                    Observable.create(ChainAccountList(quickPresenter, 24) as io.reactivex.ObservableOnSubscribe<Int>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subject)
                    val disposable = subject.subscribe(
                        ToolListObserver(quickPresenter),
                        { error -> error.printStackTrace() },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                    // Registering the subject subscription with the presenter lets the presenter
                    // dispose it with its other subscriptions.
                    quickPresenter.addDisposable(disposable)
                    // Mark the tool list of the current chain as updated
                    val chainName = quickPresenter.pWalletTable.network.chainName
                    // The key ends with the chain name, so each chain keeps its own updated flag.
                    PreferenceStore.put("is_tool_application_updated_" + chainName, true)
                } else {
                    binding.titleText.text =
                        resources.getString(R.string.quick_txt_complete)
                    editing = true
                }
                // Both adapters are nullable, and a refresh is skipped for any adapter that has
                // not been created.
                addedAdapter?.notifyDataSetChanged()
                otherAdapter?.notifyDataSetChanged()
            }
            24 -> (target as ReceivablesCodeActivity).apply {
                // Reuses rightIcon's click handler, so this runs exactly what tapping that icon
                // does.
                binding.rightIcon.callOnClick()
            }
            25 -> (target as com.chad.library.adapter.base.BaseViewHolder).apply {
                // Taps that CoreUtils.isFastClick reports as too quick are dropped. Otherwise the
                // holder's adapter position is posted on key_name, and it can be -1
                // (RecyclerView.NO_POSITION) when the holder is not bound.
                if (!CoreUtils.isFastClick()) {
                    LiveEventBus.get("key_name", Int::class.java)
                        .post(bindingAdapterPosition)
                }
            }
            26 -> (target as RpcEditActivity).apply {
                network?.apply {
                    // auto is compared with true, so both null and false skip this branch. The
                    // flag is cleared and the indicator redrawn before the presenter saves the
                    // network, and a second tap does nothing.
                    if (auto == true) {
                        auto = false
                        updateAutoIndicator(this)
                        (getPresenter() as RpcEditPresenter).updateNetwork(this)
                    }
                }
            }
            27 -> (target as ScreenshotsWarnActivity).apply {
                finish()
            }
            28 -> (target as ShareActivity).apply {
                finish()
            }
            else -> (target as SimpleWalletActivity).apply {
                // Reached for every action not listed above, including negative codes and codes
                // above 28.
                val walletPresenter = getPresenter() as SimpleWalletPresenter
                // loginRequest must be set before this click, even when the wallet check below
                // fails.
                val login = loginRequest!!
                // Without a wallet table only a toast naming the EOS symbol is shown. Otherwise
                // biometric or password authentication runs and reports to SimpleLoginCallback
                // with the login request.
                if (walletPresenter.walletTable == null) {
                    ToastHelper.getInstance().show(
                        AppUtils.getApplication()
                            .getString(R.string.please_exchange_wallet_hint, Token.EOS.symbol)
                    )
                } else {
                    BiometricPasswordHelper.authenticateSafely(
                        walletPresenter.getView()?.fManager,
                        SimpleLoginCallback(
                            walletPresenter,
                            login
                        ),
                        true
                    )
                }
            }
        }
    }
}
