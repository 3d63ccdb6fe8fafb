/*
 * Routes clicks from many screens and dialogs through one View.OnClickListener: the constructor
 * pairs a target object with an integer action id, and onClick casts the target to the type that
 * id expects and runs that screen's action, such as finishing an activity, copying text, toggling
 * the flash, checking input or completing an Rx emitter. Any id without its own branch falls to
 * gasClick, which needs the target to be a GasSettingDialog; it checks the entered or preset gas
 * values, builds a GasFee for the dialog's listener and dismisses the dialog. The id and the
 * target type must match, since each cast is unchecked.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.dialog.AccountSelectDialog
import app.dialog.AddressPickerDialog
import app.dialog.ConfirmAccountDialogFragment
import app.dialog.GasSettingDialog
import app.dialog.InputFragment
import app.dialog.InfoDialogFragment as SimpleNoticeDialog
import app.dialog.TipsDialog as SimpleTipDialog
import app.dialog.SingleButtonDialog2
import app.dialog3.MessageDialog
import app.dialog3.ToastHelper
import app.image.checkChains
import app.market.WalletBackupAdapter
import app.util.TextFormatter
import app.util2.CoreUtils
import app.wallet4.LoginPresenter
import app.wallet4.SimpleWalletPresenter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.GasBean
import com.soldedex.iso.netcore.bean.GasBeanEIP1559
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.solvotec.application.view.activity.ReceivablesCodeActivity
import io.solvotec.application.view.activity.RedeemOthersActivity
import io.solvotec.application.view.activity.ResourcesCpuNetActivity
import io.solvotec.application.view.activity.RpcEditActivity
import io.solvotec.application.view.activity.RpcSettingActivity
import io.solvotec.application.view.activity.ScanActivity
import io.solvotec.application.view.activity.ScanContentActivity
import io.solvotec.application.view.activity.SettingPasswordActivity
import io.solvotec.application.view.activity.SimpleWalletActivity
import io.solvotec.application.view.activity.SystemNoticeDetailActivity
import io.solvotec.application.view.activity.SystemSettingActivity
import io.solvotec.application.view.activity.TokenSearchActivity
import io.solvotec.application.view.activity.TransferActivity
import io.solvotec.application.view.activity.TransferDetailsActivity
import io.solvotec.application.view.activity.TransferHistoryActivity
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity
import io.solvotec.application.view.activity.UserLoginActivity
import io.solvotec.application.view.activity.VertifyPrivateActivity
import io.solvotec.application.view.activity.VoteManageActivity
import io.solvotec.application.view.activity.WalletSelectActivity
import io.solvotec.application.view.activity.WalletSortManageActivity
import io.solvotec.application.view.activity.WebViewActivity
import java.math.BigInteger
import model.AccountWrapper
import app.prefs.PreferenceStore
import wallet.WalletListFragment
import wallet.gas.GasFee

/**
 * Shared click listener; [actionId] selects what is done with [target].
 */
class ClickHandler(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {
    /**
     * Each branch casts target without checking it, so an id paired with the wrong target type
     * throws ClassCastException when the view is clicked, not when the handler is built.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val activity = target as ReceivablesCodeActivity
                // The tip text goes through TextFormatter.format before copying, so the clipboard
                // holds the formatted form, not the raw label text.
                val str = activity.binding.tipText.text.toString()
                // The literal "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                val clipboardManager = activity.getSystemService("clipboard") as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        TextFormatter.format(str)
                    )
                )
                // The success toast shows only after setPrimaryClip has returned.
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }

            1 -> (target as RedeemOthersActivity).finish()
            2 -> (target as ResourcesCpuNetActivity).finish()
            3 -> {
                val activity = target as RpcEditActivity
                val network = activity.network
                // Acts only when a network is loaded and not already automatic; clicking while
                // auto is on does nothing, so no repeat update reaches the presenter.
                if (network != null && !network.auto) {
                    val network2 = activity.network
                    if (network2 != null) {
                        network2.auto = true
                    }
                    // Auto mode points the network at the first RPC URL in the list; with an empty
                    // list rpcUrlId keeps its previous value.
                    val firstOrNull = activity.rpcUrls.firstOrNull()
                    if (firstOrNull != null) {
                        val network3 = activity.network
                        if (network3 != null) {
                            network3.rpcUrlId = firstOrNull.id
                        }
                    }
                    // The !! assertions rest on the non-null check above; the indicator is redrawn
                    // before the same network object is passed to the presenter's updateNetwork.
                    activity.updateAutoIndicator(activity.network!!)
                    (activity.presenter).updateNetwork(activity.network!!)
                }
            }

            4 -> (target as RpcSettingActivity).finish()
            5 -> {
                val activity = target as ScanActivity
                // The flag flips first, so the branch below follows the new state: true shows the
                // touch-to-close tip with the red dot, false restores the flash tip with the white
                // dot. setFlash runs in both branches.
                activity.manualCloseShown = !activity.manualCloseShown
                if (activity.manualCloseShown) {
                    activity.binding.cameraPreview.setFlash()
                    activity.binding.tipText.text = activity.getString(R.string.touch_close)
                    activity.binding.flashImage.setImageResource(R.drawable.bg_red_dot)
                } else {
                    // Only the switch back resets hintCount, to -200.
                    activity.hintCount = -200
                    activity.binding.cameraPreview.setFlash()
                    activity.binding.tipText.text = activity.getString(R.string.touch_flash)
                    activity.binding.flashImage.setImageResource(R.drawable.dot_white)
                }
            }

            6 -> {
                val activity = target as ScanContentActivity
                // The caption view's tag holds the scanned content; with no tag the click does
                // nothing.
                val any = activity.binding.captionText.tag
                if (any != null) {
                    val url = any.toString()
                    url?.let {
                        // With a tag present, its string form is passed with the route path and
                        // the key "url", and onClick returns straight away.
                        androidx.camera.core.impl.h_2.j("/main/activity/dapp/api", "url", url)
                        return
                    }
                }
                return
            }

            7 -> (target as SettingPasswordActivity).finish()
            8 -> {
                val activity = target as SimpleWalletActivity
                val value = activity.presenter as SimpleWalletPresenter
                // Runs checkChains for the EOS chain name with the context and fragment manager
                // from the presenter's view; the !! assertions throw if that view is null at click
                // time.
                checkChains(
                    value.view?.getContext()!!,
                    CoreUtils(),
                    value.view?.getPSupportFragmentManager()!!,
                    true,
                    Network.EOS.chainName
                )
            }

            9 -> (target as SystemNoticeDetailActivity).finish()
            10 -> {
                val activity = target as SystemSettingActivity
                // The switch's checked state is stored under "ups_and_downs" and the same value is
                // posted on the "observeAndUPS" channel, so observers of that channel get it at
                // once.
                val isChecked = activity.binding.toggleSwitch.isChecked
                PreferenceStore.putBoolean("ups_and_downs", isChecked)
                LiveEventBus.get("observeAndUPS", Boolean::class.java)
                    .post(isChecked)
            }

            11 -> {
                val activity = target as TokenSearchActivity
                // A token counts here when it sits on a custom chain and is not that chain's main
                // token.
                val noneMatch =
                    activity.haveList.none { modelUnion -> modelUnion.token.customChain && !Token.isMainToken(modelUnion.token) }
                val noneMatch2 =
                    activity.moreList.none { modelUnion2 -> modelUnion2.token.customChain && !Token.isMainToken(modelUnion2.token) }
                // With no such token in either haveList or moreList the create route opens;
                // otherwise the list route does. For example, one matching token in moreList alone
                // is enough to pick the list route.
                if (noneMatch && noneMatch2) {
                    ARouter.getInstance().build("/main/activity/main/custom/token/crate").navigation(activity)
                    return
                } else {
                    ARouter.getInstance().build("/main/activity/main/custom/token/list").navigation(activity)
                    return
                }
            }

            12 -> {
                val activity = target as TransferActivity
                // Puts activity.balances into emailInput; requesting and then clearing focus makes
                // any focus listeners on the field run as if the user had entered and left it.
                activity.binding.emailInput.setText(activity.balances)
                activity.binding.emailInput.requestFocus()
                activity.binding.emailInput.clearFocus()
            }

            // The clicked view is passed along so TransferDetailsActivity.handleClick can tell
            // which control fired.
            13 -> TransferDetailsActivity.handleClick(target as TransferDetailsActivity, v)
            14 -> (target as TransferHistoryActivity).finish()
            15 -> (target as UpdateCloudBackupPwWalletActivity).finish()
            16 -> {
                val activity = target as UserLoginActivity
                val value = activity.presenter as LoginPresenter
                val iwxapi = value.wxApi
                // A missing API instance is handled like an uninstalled WeChat: both show the same
                // toast and send nothing.
                if (iwxapi == null || !iwxapi.isWXAppInstalled) {
                    ToastHelper.getInstance().show(R.string.no_install_wechat)
                } else {
                    // Sends a WeChat OAuth request with the snsapi_userinfo scope; WeChat returns
                    // the state string with its auth response, where it can be matched against
                    // this value.
                    iwxapi.sendReq(SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        state = "exampleWalletForWXLogin"
                    })
                }
            }

            17 -> {
                val activity = target as VertifyPrivateActivity
                // The key passed in the intent under dataKey must equal the typed text exactly,
                // with no trimming, so a trailing space fails; a missing extra is null and never
                // equals the text, so it also shows the error. A match shows the verify dialog
                // built from verifyDialog.
                if (activity.intent.getStringExtra(activity.dataKey) != activity.binding.privateKeyInput.getText()
                        .toString()
                ) {
                    ToastHelper.getInstance().show(R.string.verify_private_key_error, ToastHelper.ToastType.INFO)
                } else {
                    (activity.verifyDialog as MessageDialog.MessageDialogBuilder).build()
                        .show()
                }
            }

            18 -> (target as VoteManageActivity).finish()
            // onBackPressed is used rather than finish, so the activity's own back handling runs.
            19 -> (target as WalletSelectActivity).onBackPressed()
            20 -> {
                val activity = target as WalletSortManageActivity
                // Leaving edit mode clears the static WalletListFragment.editMode flag, hides the
                // title and container, brings back the menu button and posts false on
                // "walletEditMode" so other observers leave edit mode too.
                WalletListFragment.editMode = false
                activity.binding.titleText.visibility = View.GONE
                activity.binding.menuButton.visibility = View.VISIBLE
                activity.binding.container.visibility = View.GONE
                LiveEventBus.get("walletEditMode", Boolean::class.java)
                    .post(false)
            }

            21 -> (target as WebViewActivity).finish()
            22 -> {
                val wrapper = target as WalletBackupAdapter
                // The clicked row's tag holds its AccountWrapper; toggling selected and refreshing
                // the whole adapter redraws every row's check state.
                val listener = v.tag as AccountWrapper<*, *>
                listener.selected = !listener.selected
                wrapper.notifyDataSetChanged()
            }

            23 -> (target as SimpleTipDialog).dismiss()
            24 -> {
                // Cancelling emits an empty string and then completes, so subscribers get "" as
                // the result; the dialog is dismissed only after the stream has ended.
                val dialog = target as AccountSelectDialog
                (dialog.emitter as io.reactivex.ObservableEmitter<String>).onNext("")
                (dialog.emitter as io.reactivex.ObservableEmitter<String>).onComplete()
                dialog.dismiss()
            }
            25 -> (target as SimpleNoticeDialog).dismiss()
            26 -> {
                val input = target as InputFragment
                // Empty input keeps the dialog open and shows a hint toast; text made only of
                // spaces is not empty and is accepted.
                if (input.requireView().findViewById<android.widget.EditText>(R.id.inputField).text.toString().isEmpty()) {
                    ToastHelper.getInstance().show(input.getString(R.string.wallet_backup_please_input_backup_password_hint))
                } else {
                    (input.emitter as io.reactivex.ObservableEmitter<String>).onNext(
                        input.requireView().findViewById<android.widget.EditText>(R.id.inputField).text.toString()
                    )
                    (input.emitter as io.reactivex.ObservableEmitter<String>).onComplete()
                    // The text is emitted and the stream completed before the fragment is
                    // dismissed.
                    input.dismiss()
                }
            }

            27 -> {
                val dialog = target as AddressPickerDialog
                // Opens a SingleButtonDialog2 on the picker's context; the picker itself stays
                // open.
                SingleButtonDialog2(dialog.requireContext()).show()
            }
            28 -> {
                val confirmAccountDialogFragment = target as ConfirmAccountDialogFragment
                // The fragment is dismissed first, then cancelListener is notified.
                confirmAccountDialogFragment.dismiss()
                confirmAccountDialogFragment.cancelListener.onCancel()
            }
            else -> gasClick(target as GasSettingDialog)
        }
    }

    /**
     * Checks the gas values entered in [GasSettingDialog] and passes the chosen fee to its listener.
     */
    private fun gasClick(it: GasSettingDialog) {
        // Without fetched gas data for the current transaction type no fee can be built, so both
        // cases show the same error and leave the dialog open.
        if (it.gasType == org.web3j.crypto.transaction.type.TransactionType.LEGACY && it.gasInfo == null) {
            ToastHelper.getInstance().show(R.string.transfer_btc_err_get_gas)
            return
        } else if (it.gasType == org.web3j.crypto.transaction.type.TransactionType.EIP1559 && it.gasInfoEip1559 == null) {
            ToastHelper.getInstance().show(R.string.transfer_btc_err_get_gas)
            return
        }
        // Field checks run only when the selected tab passes isBindingTab; other tabs go straight
        // to the fee build from the tab's stored bean.
        if (with(it) { getSelectedTab().isBindingTab() }) {
            if (it.binding.nameEdit.text.toString().isBlank()) {
                ToastHelper.getInstance().show(it.getString(R.string.eth_dapp_gas_setting_tips_limit))
                return
            }
            // Legacy entry needs a price in phoneEdit; nameEdit, checked above, holds the gas
            // limit in both types.
            if (it.gasType == org.web3j.crypto.transaction.type.TransactionType.LEGACY) {
                if (it.binding.phoneEdit.text.toString().isBlank()) {
                    ToastHelper.getInstance().show(it.getString(R.string.eth_dapp_gas_setting_tips_price))
                    return
                }
            } else if (it.gasType == org.web3j.crypto.transaction.type.TransactionType.EIP1559) {
                val maxFeeText = it.binding.emailEdit.text?.toString()
                val priorityFeeText = it.binding.codeEdit.text?.toString()
                if (maxFeeText.isNullOrBlank()) {
                    ToastHelper.getInstance().show(R.string.transfer_btc_err_max_fee)
                    return
                }
                if (priorityFeeText.isNullOrBlank()) {
                    ToastHelper.getInstance().show(R.string.transfer_btc_err_max_priority_fee)
                    return
                }
                // Both EIP1559 values must parse, and the max fee must be strictly greater than
                // the priority fee: 30 and 2 pass, 2 and 2 fail with the too-small toast, and a
                // max fee that won't parse gets that same toast.
                val maxFeeValue = maxFeeText.toBigDecimalOrNull()
                val priorityFeeValue = priorityFeeText.toBigDecimalOrNull()
                if (priorityFeeValue == null) {
                    ToastHelper.getInstance().show(R.string.transfer_btc_err_max_priority_fee)
                    return
                }
                if (maxFeeValue == null || maxFeeValue <= priorityFeeValue) {
                    ToastHelper.getInstance().show(R.string.transfer_btc_err_max_fee_too_small)
                    return
                }
            }
        }
        // With no listener no fee is built, yet the dialog is still dismissed below.
        it.listener?.let { callback ->
            val tab = it.getSelectedTab()
            val gasFee: GasFee
            if (with(it) { tab.isBindingTab() }) {
                if (it.gasType == org.web3j.crypto.transaction.type.TransactionType.LEGACY) {
                    // Gwei text becomes wei by multiplying by 10^9 and truncating, so "1.5" gives
                    // 1500000000; text that won't parse falls back to zero.
                    val price = it.binding.phoneEdit.text?.toString()?.toBigDecimalOrNull()
                        ?.multiply(org.web3j.utils.Convert.Unit.GWEI.weiFactor)?.toBigInteger() ?: BigInteger.ZERO
                    // The limit must be a whole number: "21000.5" fails toBigIntegerOrNull and
                    // becomes zero.
                    val limit = it.binding.nameEdit.text?.toString()?.toBigIntegerOrNull() ?: BigInteger.ZERO
                    // The legacy fee string comes from computeEthFee without stripping, so any
                    // trailing zeros of the decimal stay.
                    val c = it.computeEthFee(price, limit).toPlainString()
                    gasFee = GasFee(price, limit, c)
                } else {
                    val maxFee = it.binding.emailEdit.text?.toString()?.toBigDecimalOrNull()?.multiply(
                        org.web3j.utils.Convert.Unit.GWEI.weiFactor
                    )?.toBigInteger()
                        ?: BigInteger.ZERO
                    val priorityFee = it.binding.codeEdit.text?.toString()?.toBigDecimalOrNull()?.multiply(
                        org.web3j.utils.Convert.Unit.GWEI.weiFactor
                    )?.toBigInteger()
                        ?: BigInteger.ZERO
                    val limit = it.binding.nameEdit.text?.toString()?.toBigIntegerOrNull() ?: BigInteger.ZERO
                    // The EIP1559 estimate uses maxFee, the upper bound, not the priority fee, and
                    // strips trailing zeros before formatting.
                    val c = it.computeEthFee(maxFee, limit).stripTrailingZeros().toPlainString()
                    gasFee = GasFee(maxFee, priorityFee, limit, c)
                }
            } else {
                // Preset tabs take the limit from the dialog's gasLimit string; null or text that
                // won't parse gives zero.
                val limit = it.gasLimit?.toBigIntegerOrNull() ?: BigInteger.ZERO
                // The fee takes the type of the bean the tab holds: after a type switch the tabs
                // keep the other type's beans until the refetch succeeds.
                if (tab?.customView?.tag is GasBean) {
                    // The bean's fee is already in wei as a base-ten integer string; BigInteger
                    // throws NumberFormatException on anything else.
                    val element = tab?.customView?.tag as GasBean
                    val price = BigInteger(element.fee)
                    val c = it.computeEthFee(price, limit).toPlainString()
                    gasFee = GasFee(price, limit, c)
                } else {
                    // Any tag that is not a GasBean is cast to GasBeanEIP1559, whose suggested max
                    // and priority fees are parsed the same way as the legacy fee.
                    val element = tab?.customView?.tag as GasBeanEIP1559
                    val maxFee = BigInteger(element.suggestedMaxFeePerGas)
                    val priorityFee = BigInteger(element.suggestedMaxPriorityFeePerGas)
                    val c = it.computeEthFee(maxFee, limit).toPlainString()
                    gasFee = GasFee(maxFee, priorityFee, limit, c)
                }
            }
            // The listener gets exactly one GasFee per successful click, built by the legacy or
            // the EIP1559 constructor.
            callback.onGasFeeSelected(gasFee)
        }
        // Dismissal is reached only after every check has passed; each failed check returns
        // earlier and leaves the dialog open for correction.
        it.dismiss()
    }
}
