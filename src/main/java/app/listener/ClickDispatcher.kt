/*
 * Routes clicks from many screens through one listener: the kind fixed at construction picks a
 * branch in onClick, and that branch casts target to the activity or fragment it expects and acts
 * on it. Most branches close or back out of a screen. Others validate form input, open routes with
 * extras and request codes, start coroutines on a view model's or activity's scope, or show
 * confirmation dialogs whose buttons are handled by other listeners. A kind paired with a target
 * of the wrong type throws ClassCastException at click time, so each creator must pass a matching
 * pair. Any kind outside 0 to 28 falls to the last branch, which clears the quotation search
 * input.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.comparator.TickerRepository
import app.dialog3.ConfirmCheckDialog
import app.dialog3.CountdownDialog
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.util2.CoreUtils
import app.wallet.CustomNetworkViewModel
import app.wallet.CustomTokenViewModel
import app.wallet.updateTokenLambda
import app.wallet4.RxActionHandler
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.util.NameHelper
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.ChangePwdActivity
import io.solvotec.application.view.activity.CloudBackupUpLoadWalletActivity
import io.solvotec.application.view.activity.ConfirmFrenchBuyActivity
import io.solvotec.application.view.activity.ConfirmFrenchPledgeActivity
import io.solvotec.application.view.activity.ConfirmTransferActivity
import io.solvotec.application.view.activity.CreateWayActivity
import io.solvotec.application.view.activity.CurrencyUnitActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.CustomNetworkRECActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.CustomTokenListActivity
import io.solvotec.application.view.activity.DappDetailsActivity
import io.solvotec.application.view.activity.EthTransferDetailsActivity
import io.solvotec.application.view.activity.FeedbackActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.IdentityAuthActivity
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.InputAccountNameActivity
import io.solvotec.application.view.activity.IntegralRecordActivity
import io.solvotec.application.view.activity.JuniorCertificationActivity
import io.solvotec.application.view.activity.LanguageSettingActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.QuickApplicationActivity
import io.solvotec.application.view.activity.QuotationDetailActivity
import io.solvotec.application.view.activity.QuotationSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import router.Router

// Click listener shared by several screens; [kind] selects the action performed on [target].
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Runs as a View click callback on the main thread; each branch re-casts target, so the
     * listener keeps no state beyond target and kind.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as BtcConfirmTransferActivity
                // Flips the flag before refreshing the label, so the refresh runs after the new
                // state is set.
                activity.expanded = !activity.expanded
                activity.updateExpandLabel()
            }
            1 -> {
                val activity = target as ChangePwdActivity
                activity.finish()
            }
            2 -> {
                val activity = target as CloudBackupUpLoadWalletActivity
                // The clicked view's tag must hold a Boolean: true calls checkAll and false calls
                // uncheckAll; a null or non-Boolean tag throws on the cast.
                if (view.tag as Boolean) {
                    activity.adapter.checkAll()
                } else {
                    activity.adapter.uncheckAll()
                }
            }
            3 -> {
                val activity = target as ConfirmFrenchBuyActivity
                val presenter = activity.getPresenter() as ConfirmFrenchPledgePresenter
                // Passes the input text to pay with leading and trailing whitespace removed, e.g.
                // " 123 " becomes "123".
                presenter.pay(activity.binding.inputField.text.toString().trim())
            }
            4 -> {
                val activity = target as ConfirmFrenchPledgeActivity
                // Starts the address list route for a result under request code 34, with type 1
                // and the EOS network id as walletType.
                Router.getInstance().build("/main/activity/account/address/list")
                    .withInt("type", 1)
                    .withInt("walletType", Token.EOS.networkId)
                    .navigation(activity, 34)
            }
            5 -> {
                val activity = target as ConfirmTransferActivity
                activity.finish()
            }
            6 -> {
                val activity = target as CreateWayActivity
                activity.finish()
            }
            7 -> {
                val activity = target as CurrencyUnitActivity
                activity.finish()
            }
            8 -> {
                val activity = target as CustomNetworkCreateActivity
                val viewModel = activity.viewModel as CustomNetworkViewModel
                // Saves the selected network, or closes the screen when none is selected
                viewModel.selectedNetwork.value?.let { bean ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // Runs on the IO dispatcher inside viewModelScope, so the save stays off
                        // the main thread and is cancelled if the view model is cleared.
                        app.wallet.SaveNetworkCoroutine(viewModel, bean).run()
                    }
                } ?: activity.finish()
            }
            9 -> {
                val activity = target as CustomNetworkRECActivity
                activity.finish()
            }
            10 -> {
                val activity = target as CustomTokenCreateActivity
                // Checks contract, then symbol, then precision; once a check fails, canContinue
                // skips the rest, so only one toast shows. For example, an empty contract and an
                // empty symbol show only the contract hint.
                var canContinue = true
                if (activity.binding.contractInput.text.toString().isEmpty()) {
                    ToastHelper.getInstance().show(R.string.custom_token_hint_contract)
                    canContinue = false
                }
                if (canContinue && activity.binding.symbolInput.text.toString().isEmpty()) {
                    ToastHelper.getInstance().show(R.string.custom_token_hint_symbol)
                    canContinue = false
                }
                if (canContinue && activity.binding.precisionInput.text.toString().isEmpty()) {
                    ToastHelper.getInstance().show(R.string.custom_token_hint_precision)
                    canContinue = false
                }
                if (canContinue) {
                    // Fields are checked before connectivity, so an offline user with an empty
                    // field sees the field hint, not the network toast.
                    if (!CoreUtils.isNetworkConnected(activity)) {
                        ToastHelper.getInstance().show(R.string.pelase_check_network)
                    } else {
                        // Text is read on the main thread before launching, so the IO coroutines
                        // get plain Strings and never touch views.
                        val contract = activity.binding.contractInput.text.toString()
                        val symbol = activity.binding.symbolInput.text.toString()
                        val decimal = activity.binding.precisionInput.text.toString()
                        val viewModel = activity.viewModel as CustomTokenViewModel
                        // Updates the token being edited, or adds a new one
                        viewModel.tokenLiveData.value?.let {
                            // The id is captured before launching, so the update targets the token
                            // that was loaded when the button was pressed.
                            val id = it.id
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.updateTokenLambda(contract, symbol, decimal, id)
                            }
                        } ?: run {
                            // Reached only when tokenLiveData holds null; let returns the launched
                            // Job, which is never null, so this branch does not also run after an
                            // update.
                            val tokenViewModel = activity.viewModel as CustomTokenViewModel
                            tokenViewModel.viewModelScope.launch(Dispatchers.IO) {
                                app.wallet.AddTokenCoroutine(tokenViewModel, contract, symbol, decimal).run()
                            }
                        }
                    }
                }
            }
            11 -> {
                val activity = target as CustomTokenListActivity
                Router.getInstance().build("/main/activity/main/custom/token/crate").navigation(activity)
            }
            12 -> {
                val activity = target as DappDetailsActivity
                activity.finish()
            }
            13 -> {
                val activity = target as EthTransferDetailsActivity
                activity.finish()
            }
            14 -> {
                val activity = target as FeedbackActivity
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the fixed text "ExampleWallet" on the clipboard with a null label, then
                // shows the copy success toast.
                clipboard.setPrimaryClip(ClipData.newPlainText(null as CharSequence?, "ExampleWallet"))
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            15 -> {
                val activity = target as FindSearchActivity
                activity.finish()
            }
            16 -> {
                val activity = target as IdentityAuthActivity
                // Opens junior certification for any juniorAuditStatus other than 3; with status 3
                // the click does nothing.
                if (activity.userToken.juniorAuditStatus != 3) {
                    ARouter.getInstance().build("/main/activity/junior/certification").navigation()
                }
            }
            17 -> {
                val activity = target as IncreasedPermissionActivity
                // Goes through onBackPressed instead of finish, so any back handling the activity
                // defines runs.
                activity.onBackPressed()
            }
            18 -> {
                val activity = target as InputAccountNameActivity
                activity.finish()
            }
            19 -> {
                val activity = target as IntegralRecordActivity
                activity.onBackPressed()
            }
            20 -> {
                val activity = target as JuniorCertificationActivity
                val name = activity.binding.nameInput.text.toString().trim()
                val idNumber = activity.binding.idNumberInput.text.toString().trim()
                // Name is checked before ID number, so at most one hint shows; whitespace-only
                // input counts as blank.
                if (name.isBlank()) {
                    ToastHelper.getInstance().showText(activity.getString(R.string.actual_name_hint))
                } else if (idNumber.isBlank()) {
                    ToastHelper.getInstance().showText(activity.getString(R.string.junior_id_number_hint))
                } else {
                    // The loading dialog is shown before the launch and is not dismissed in this
                    // branch.
                    activity.loadingDialog.show2()
                    // lifecycleScope ties the submission to the activity, so it is cancelled when
                    // the activity is destroyed; the coroutine object is invoked as a function.
                    activity.lifecycleScope.launch {
                        CertificationSubmitCoroutine(name, idNumber, activity)()
                    }
                }
            }
            21 -> {
                val activity = target as LanguageSettingActivity
                // Stores 0 under the language key before the two refresh calls, so both run after
                // the new value is saved.
                PreferenceStore.put("com.soldedex.iso.data.lg", 0)
                activity.updateLanguageViews()
                activity.applyLanguage()
            }
            22 -> {
                val activity = target as TorraVelDataManageActivity
                val backupList = activity.walletFragment.getSelectedWallets()
                // With no wallets selected the click does nothing; otherwise the count fills the
                // delete hint, e.g. three selected wallets pass "3".
                if (backupList.isNotEmpty()) {
                    val message = activity.getString(R.string.delete_memory_box_data_hint, backupList.size.toString())
                    val title = activity.getString(R.string.tips)
                    val cancel = activity.getString(R.string.cancel_text)
                    val confirm = activity.getString(R.string.confirm)
                    // Confirming is handled by TorraVelClickListener2 with kind 2 on this
                    // activity.
                    CountdownDialog(
                        activity,
                        "del_backup_account",
                        title,
                        message,
                        cancel,
                        confirm,
                        TorraVelClickListener2(activity, 2),
                        false,
                        5
                    ).show2()
                }
            }
            23 -> {
                val activity = target as TorraVelSyncActivity
                // The click does nothing unless the manage screen's canSync returns true.
                if (TorraVelManageActivity.getInstance().canSync()) {
                    // Takes the first wallet whose network chain name equals USDT's; finding one
                    // sends the sync through the warning check.
                    val usdtWallet = TorraVelManageActivity.walletList
                        .firstOrNull { it.network.chainName == Network.USDT.chainName }
                    // The animation starts before any dialog, so it is already running while the
                    // warning is on screen.
                    activity.animationDrawable?.start()
                    if (usdtWallet != null) {
                        // Warns about USDT wallets unless the user chose not to be asked again
                        val hasWarned = PreferenceStore.get("import_usdt_box_no_warn", false) as Boolean
                        if (!hasWarned) {
                            val title = AppUtils.getApplication().getString(R.string.dialog_txt_title_hint)
                            val content = AppUtils.getApplication().getString(R.string.merge_usdt_cloud_import_warn_content)
                            val confirm = AppUtils.getApplication().getString(R.string.confirm)
                            val cancel = AppUtils.getApplication().getString(R.string.cancel)
                            val noAlert = AppUtils.getApplication().getString(R.string.wallet_no_again_alert)
                            // On this path merging is not started here; the dialog's result goes
                            // to TorraVelImportCallback with kind 0.
                            ConfirmCheckDialog(
                                activity,
                                "checkBackupUsdtDialog",
                                title,
                                content,
                                cancel,
                                confirm,
                                null,
                                TorraVelImportCallback(activity, 0),
                                false,
                                noAlert
                            ).show2()
                        } else {
                            activity.startMerging()
                        }
                    } else {
                        // With no USDT wallet, merging starts at once without a warning.
                        activity.startMerging()
                    }
                }
            }
            24 -> {
                // This kind takes a fragment as target; the route starts from fragment.activity
                // with request code 200, select 2 and the fragment's chainId.
                val fragment = target as ImportSelectFragment
                Router.getInstance().build("/main/activity/import")
                    .withInt("select", 2)
                    .withInt("chain_id", fragment.chainId)
                    .navigation(
                        fragment.activity,
                        200
                    )
            }
            25 -> {
                val fragment = target as NewImportSelectFragment
                // onFailure is called only when a listener is set; the search text is stored as
                // the custom wallet name in either case.
                fragment.listener?.onFailure()
                NameHelper.setCustomWalletName(fragment.binding.searchInput.text.toString())
            }
            26 -> {
                val activity = target as PowerManageActivity
                activity.finish()
            }
            27 -> {
                val activity = target as QuickApplicationActivity
                activity.finish()
            }
            28 -> {
                val activity = target as QuotationDetailActivity
                // A null ticker makes the click do nothing.
                activity.ticker?.let {
                    if (it.isCollected) {
                        it.isCollected = false
                        // Removes the stored entry whose code matches, so a different instance
                        // with the same code is still removed; if none matches, remove receives
                        // null.
                        TickerRepository.tickers.value?.remove(
                            TickerRepository.tickers.value?.firstOrNull { temp -> temp.code == it.code }
                        )
                        // Both branches post true on optinalcollect, so subscribers learn that the
                        // collection changed but not in which direction.
                        LiveEventBus.get("optinalcollect", Boolean::class.java)
                            .post(true)
                    } else {
                        it.isCollected = true
                        TickerRepository.tickers.value?.add(it)
                        LiveEventBus.get("optinalcollect", Boolean::class.java)
                            .post(true)
                    }
                    // Mirrors the toggled flag on the button, e.g. collecting a ticker sets
                    // isSelected to true.
                    activity.binding.filterButton.isSelected = it.isCollected
                }
            }
            else -> {
                (target as QuotationSearchActivity).binding.searchInput.setText("")
            }
        }
    }
}
