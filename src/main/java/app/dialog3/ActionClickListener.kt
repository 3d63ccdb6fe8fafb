/*
 * Routes a view click to one handler, chosen by the integer action fixed at construction. Each
 * handler casts target and payload to the exact types its action expects and then acts on them. A
 * caller builds one instance per clickable view with a matching target and payload, so a
 * mismatched pair fails with a ClassCastException when clicked, not when built. The handlers
 * confirm dialogs, check the wallet password, copy text to the clipboard, navigate through
 * ARouter, open DApps and toggle favourites. Any action value without its own branch, including
 * values outside the declared constants, falls to the last branch, which copies a wallet name.
 */
package app.dialog3

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.BtcAddress
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import com.soldedex.iso.netcore.bean.SystemBean
import com.soldedex.iso.netcore.bean.UpgradeBean
import com.luck.picture.lib.PictureCustomCameraActivity
import io.solvotec.application.esoProxyPay.ProxyResBuyConfirmActivity
import io.solvotec.application.view.activity.AddContactsActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.BtcAddressManagementActivity
import io.solvotec.application.view.activity.BtcOrderDetailsActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.DAppCollectActivity
import io.solvotec.application.view.activity.KeyPairGeneratorActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.NetworkSelectListener
import io.solvotec.application.view.activity.SystemNoticeDetailActivity
import io.solvotec.application.view.activity.WalletSystemActivity
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import kotlin.jvm.internal.Ref
import app.biometric.BiometricPasswordHelper
import app.biometric.InputDialogFragment
import app.util.AppUtils
import app.wallet.flash.AmountFormatUtil
import app.callback2.TaskHandle
import app.exchange.VelleRaOrder
import vellera.ui.OrderViewHolder
import app.wallet4.DAppCollectPresenter
import app.wallet4.DappCategoryPresenter
import app.wallet4.FindViewModel
import app.wallet4.SystemPresenter
import app.ui.binding.BaseSearchBinding
import app.listener.AgentVoteFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.SelectTokenDialog
import app.dialog.UpgradeDialogFragment
import app.comparator.DappLauncher
import wallet.DappCategoryFragment
import wallet.FindFragment
import wallet.WalletListFragment

/**
 * Shared click listener; [action] selects which handler runs with [target] and [payload].
 */
class ActionClickListener(
    val target: Any?,
    val payload: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * Dispatches on action alone; the clicked view v is never read, so every handler gets its data
     * only from target and payload.
     */
    override fun onClick(v: View) {
        when (action) {
            // Reports the checkbox state to the optional callback while the dialog is still open.
            // A null payload skips the callback, but the dialog is still dismissed.
            ACTION_CONFIRM1 -> {
                @Suppress("UNCHECKED_CAST")
                val d = target as ConfirmDialog
                (payload as ConfirmDialog.ResultCallback?)?.onResult(d.checkBox.isChecked)
                // The dismiss comes after the callback, so a callback that throws leaves the
                // dialog showing.
                d.dismiss()
            }
            // Same order as the branch above, with the check-dialog callback type: the checkbox is
            // read first, then the dialog closes.
            ACTION_CONFIRM2 -> {
                @Suppress("UNCHECKED_CAST")
                val d = target as ConfirmCheckDialog
                (payload as ConfirmCheckDialog.CheckDialogCallback?)?.onCheckedChanged(d.checkBox.isChecked)
                d.dismiss()
            }
            // Fills the amount field with the tapped preset value, for example "100". It then puts
            // the cursor at index 3, the end of that text, so further typing appends. The dialog
            // stays open.
            ACTION_AMOUNT_INPUT_QUICK_SELECT -> {
                @Suppress("UNCHECKED_CAST")
                val dialog = target as AmountInputDialog
                val value = payload as String
                dialog.binding.inputField.setText(value)
                dialog.binding.inputField.setSelection(dialog.binding.inputField.length())
            }
            // Passes the adapter's current selectedPosition to the listener. With no listener set,
            // nothing happens, and this branch never dismisses the dialog.
            ACTION_POWER_DETERMINE -> {
                @Suppress("UNCHECKED_CAST")
                val dialog = target as PowerSelectDialog
                val powerAdapter = payload as PowerSelectDialog.PowerAdapter
                dialog.listener?.onDetermine(powerAdapter.selectedPosition)
            }
            // The IntRef payload is a counter shared by every click on this listener instance, so
            // wrong attempts add up across taps until the listener is replaced.
            ACTION_INPUT_FRAGMENT_OK -> {
                @Suppress("UNCHECKED_CAST")
                val dlg = target as InputDialogFragment
                @Suppress("UNCHECKED_CAST")
                val errorCount = payload as Ref.IntRef
                // The text is read before the keyboard is hidden, so the checks below use exactly
                // what was typed.
                val password: String = dlg.binding.etPassword.text.toString()
                if ("HUAWEI".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    )
                ) {   //华为手机特殊处理
                    val context: Context? = dlg.context
                    // Runs only while the fragment still has a context. It closes the keyboard
                    // with the password field's window token and then drops the field's focus.
                    context?.let {
                        dlg.binding.etPassword
                            .let {
                                val imm =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(it.windowToken, 0)
                                it.clearFocus()
                            }
                    }
                }
                // The checks run in order. Empty input and input shorter than 8 characters both
                // show the same prompt and never reach the stored-password match, so they do not
                // count as wrong attempts.
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.getInstance()
                        .show(dlg.getString(R.string.please_input_password))
                } else if (password.length < 8) {
                    ToastHelper.getInstance()
                        .show(dlg.getString(R.string.please_input_password))
                } else if (CryptHelper.matchPassword(password)) {          //check password
                    // Dismisses first, then emits the password once and completes, so subscribers
                    // receive a single value and the stream ends.
                    dlg.dismiss()
                    dlg.emitter.onNext(password)
                    dlg.emitter.onComplete()
                } else {
                    // The counter is incremented before the test. The first wrong password (count
                    // 1) shows the plain error. The second and later ones (count 2 and up) show
                    // the stored hint, but only when that hint is non-empty.
                    errorCount.element++
                    if (errorCount.element > 1 && !TextUtils.isEmpty(CryptHelper.getPasswordHint())) {
                        ToastHelper.getInstance().show(
                            dlg.getString(
                                R.string.password_error_with_hint,
                                CryptHelper.getPasswordHint()
                            ),
                            ToastHelper.ToastType.NONE,
                            Toast.LENGTH_LONG
                        )
                    } else {
                        ToastHelper.getInstance().show(dlg.getString(R.string.password_error))
                    }
                    // Shakes the password field as feedback on a wrong password; the typed text is
                    // left in place.
                    val shakeAnimation: Animation = AnimationUtils.loadAnimation(
                        dlg.context,
                        R.anim.scroll_shake
                    )
                    dlg.binding.etPassword
                        .startAnimation(shakeAnimation)
                }
            }
            // Dismisses the picker popup only while the activity is not finishing, but always runs
            // back navigation afterwards.
            ACTION_CAMERA_CANCEL -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as PictureCustomCameraActivity
                @Suppress("UNCHECKED_CAST")
                val alertPickerPop = payload as Dialog
                if (!activity.isFinishing) {
                    alertPickerPop.dismiss()
                }
                activity.onBackPressed()
            }
            // Switches the confirm screen to the WeChat option and shows the package price in yuan
            // through AmountFormatUtil. It falls back to 0.0 when the package or its price is
            // null, then restyles both containers and resets quantity to 1.
            ACTION_PROXY_BUY_CONFIRM_DIALOG -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as ProxyResBuyConfirmActivity
                @Suppress("UNCHECKED_CAST")
                val t = payload as ProxyPackageInfo?
                activity.binding.errorText.setText("¥ ${AmountFormatUtil.format((t?.price?.toDouble() ?: 0.0))}")
                activity.binding.labelText.setText(R.string.dialog_buy_wechat)
                activity.binding.inputContainer.delegate.backgroundColor =
                    Color.parseColor("#fff2f8ff")
                activity.binding.inputContainer.delegate.strokeColor =
                    Color.parseColor("#DCDCDC")
                activity.binding.buttonContainer.delegate.backgroundColor =
                    Color.parseColor("#E2FEE8")
                activity.binding.buttonContainer.delegate.strokeColor =
                    Color.parseColor("#57E073")
                activity.quantity = 1
            }
            ACTION_FLASH_ORDER_COPY -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as OrderViewHolder
                val order = payload as VelleRaOrder
                // Takes the clipboard from the application context, so this branch needs no
                // activity or view from the holder.
                val systemService = AppUtils.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        ""
                    )
                )
                // The success toast is shown right after the clip is set, with no check that the
                // clipboard accepted it.
                ToastHelper.getInstance().showResId(R.string.copy_success, ToastHelper.ToastType.SUCCESS)
            }
            // Forwards the password carried in payload to the listener as is; no check is made
            // here.
            ACTION_BIOMETRIC_PASSWORD -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as BiometricPasswordHelper.PasswordListener
                val password = payload as String
                listener.password(password)
            }
            // Builds one WalletTokenTable per entry of networkList, in list order, so the token
            // selector can list networks. Only chainNameWrap and icon come from each network; the
            // other fields are fixed values. An empty network list gives an empty selector.
            ACTION_ADD_CONTACT -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as AddContactsActivity
                @Suppress("UNCHECKED_CAST")
                val adapter = payload as AddContactsActivity.ContactsHeaderAdapter
                val tokenList = ArrayList<WalletTokenTable>()
                for (i in activity.networkList.indices) {
                    val token = WalletTokenTable(0, 0, 0)
                    token.token = TokenTable(
                        0,
                        0,
                        activity.networkList[i].chainNameWrap,
                        "",
                        "",
                        activity.networkList[i].icon,
                        price = "0",
                        priceCny = "0"
                    )
                    tokenList.add(token)
                }
                // The selector is stored on the activity before its listener is attached and it is
                // shown, so the activity holds the open dialog. The listener gets both the
                // activity and the header adapter.
                activity.loader = SelectTokenDialog(
                    tokenList,
                    activity.resources.getString(R.string.wallet_system_title),
                    false
                )
                activity.loader!!.listener = NetworkSelectListener(activity, adapter)
                activity.loader!!.show(activity.supportFragmentManager, "select")
            }
            // In normal mode, opens the contact's details by id. In operation mode, opens the
            // add-contacts screen with type 1, filled with the contact's name, memo and id plus
            // the adapter's addName, addNetwork and operation flag. Both paths throw if
            // item.contact or its id is null, because of the !! operator.
            ACTION_CONTACT_ITEM_CLICK -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = target as AddressListActivity.ContactIndexAdapter
                val item = payload as AddressListActivity.ContactIndexItem
                if (!adapter.isOperation) {
                    ARouter.getInstance().build("/main/activity/address/details")
                        .withInt("addressDetails", item.contact?.id!!).navigation()
                } else {
                    ARouter.getInstance().build("/main/activity/account/address/list/add/contacts")
                        .withInt("type", 1)
                        .withString("contactsName", item.contact?.name)
                        .withString("describe", item.contact?.memo)
                        .withInt("nameId", item.contact?.id!!)
                        .withString("addName", adapter.addName)
                        .withInt("addNetwork", adapter.addNetwork)
                        .withBoolean("operation", adapter.isOperation).navigation()
                }
            }
            // Selects sort type 0. The title turns bold in whiteblack and the subtitle normal in
            // colorA8ACAF. clickState is called last, so it runs after sortType is already 0.
            ACTION_VOTE_SORT_FILTER -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as AgentVoteFragment
                @Suppress("UNCHECKED_CAST")
                val searchBinding = payload as BaseSearchBinding
                fragment.sortType = 0
                searchBinding.titleText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.whiteblack
                    )
                )
                searchBinding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                searchBinding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.colorA8ACAF
                    )
                )
                searchBinding.subtitleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                fragment.clickState()
            }
            // Copies only the address of the BtcAddress in the pair; the Int first element is
            // ignored. The clip has no label.
            ACTION_ADDRESS_COPY -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as BtcAddressManagementActivity
                @Suppress("UNCHECKED_CAST")
                val addressPair = payload as Pair<Int?, BtcAddress>
                val systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        addressPair.second.address
                    )
                )
                ToastHelper.getInstance().showResId(R.string.copy_success, ToastHelper.ToastType.SUCCESS)
            }
            // String concatenation turns address.first into text whatever its type, so a null
            // value is copied as the text null. The toast uses the copied-text message, not the
            // success message.
            ACTION_RAW_TRX_COPY -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as BtcOrderDetailsActivity
                @Suppress("UNCHECKED_CAST")
                val t = payload as BtcOrderdetailsBean.AddressType
                val systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        "" + t.address.first
                    )
                )
                ToastHelper.getInstance().showResId(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            // Answers the pending DApp request through callbackJs. The Response is built from code
            // 10000 and "success" and carries clicked set to 0.
            ACTION_DAPP_CONNECT -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as DAppApiActivity
                val request = payload as Request
                val dAppResponse = Response(10000, "success")
                dAppResponse.putData("clicked", 0)
                activity.callbackJs(request, dAppResponse)
            }
            // Uses only the DAppDetailTable in the pair. The activity's presenter is cast to
            // DAppCollectPresenter, so any other presenter type throws here.
            ACTION_DAPP_COLLECT_PACKAGE -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as DAppCollectActivity
                @Suppress("UNCHECKED_CAST")
                val pair = payload as Pair<Int?, DAppDetailTable>
                (activity.presenter as DAppCollectPresenter).showCollectDialog(pair.second)
            }
            // Copies the key under the clip label "Label" and shows the copied-text toast.
            ACTION_KEY_COPY -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as KeyPairGeneratorActivity
                @Suppress("UNCHECKED_CAST")
                val key = payload as String
                val systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "Label",
                        key
                    )
                )
                ToastHelper.getInstance().showResId(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            // Zeroes printTime first, then retries connectBluetooth with the same TaskHandle that
            // came with the listener.
            ACTION_BLUETOOTH_RETRY -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as TorraVelManageActivity
                @Suppress("UNCHECKED_CAST")
                val handle = payload as TaskHandle
                activity.printTime = 0L
                activity.connectBluetooth(handle)
            }
            // Opens the notice's DApp through DappLauncher with the activity and its fragment
            // manager; the last argument is null.
            ACTION_NOTICE_DETAIL_DAPP -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as SystemNoticeDetailActivity
                @Suppress("UNCHECKED_CAST")
                val app = payload as CoinApp
                DappLauncher
                    .openDapp(activity, app, activity.supportFragmentManager, null)
            }
            // The chosen system is stored on the presenter before the password check, so it is
            // kept even when the password setup screen has to open first.
            ACTION_SET_FILTER_MODE -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as WalletSystemActivity
                @Suppress("UNCHECKED_CAST")
                val systemBean = payload as SystemBean
                val presenter = activity.presenter as SystemPresenter
                presenter.systemBean = systemBean
                if (CryptHelper.havePassword()) {
                    presenter.showOptions(systemBean)
                } else {
                    // No wallet password yet: open the password setup screen first
                    presenter.view?.context?.let {
                        // Navigating with an Activity and request code 100 starts the screen for a
                        // result under that code. The view's context is cast to Activity, which
                        // throws if it is not one.
                        ARouter.getInstance().build("/main/activity/setting/password")
                            .navigation(it as Activity, 100)
                    }
                }
            }
            // Collects the selected items in adapter order and passes their values to
            // onSelectionChanged before dismissing. With nothing selected, the click does nothing
            // and the dialog stays open.
            ACTION_CHOICE_CONFIRM -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = target as ChoiceDialogFragment<Any>.ItemAdapter
                val dlg = payload as ChoiceDialogFragment<Any>
                val selectedItems = adapter.items.filter { it.selected }
                if (selectedItems.isNotEmpty()) {
                    dlg.onSelectionChanged?.invoke(selectedItems.map { it.value })
                    dlg.dismiss()
                }
            }
            // Hands the possibly null upgrade info straight to openDownloadUrl; null is passed on
            // unchanged.
            ACTION_UPGRADE_DIALOG_UPGRADE -> {
                @Suppress("UNCHECKED_CAST")
                val dlg = target as UpgradeDialogFragment
                @Suppress("UNCHECKED_CAST")
                val upgrade = payload as UpgradeBean?
                dlg.openDownloadUrl(upgrade)
            }
            // Opens the tapped DApp through the fragment's presenter, which must be a
            // DappCategoryPresenter or the cast throws.
            ACTION_DAPP_CATEGORY_ITEM_CLICK -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as DappCategoryFragment
                @Suppress("UNCHECKED_CAST")
                val coinApp = payload as CoinApp
                val delegate: DappCategoryPresenter = fragment.presenter as DappCategoryPresenter
                delegate.openDapp(coinApp)
            }
            // Flips the favourite flag on the record in place, for example from false to true, and
            // hands the same object to the view model. It then closes the popup if one is showing.
            // A second tap on this listener flips the same record back.
            ACTION_DAPP_COLLECT_ALERT -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as FindFragment
                @Suppress("UNCHECKED_CAST")
                val mData: DAppDetailTable = payload as DAppDetailTable
                val viewModel: FindViewModel = fragment.viewModel
                mData.isCollection = !mData.isCollection
                viewModel.observeDappDetail(mData)
                fragment.popupWindow?.dismiss()
            }
            else -> {
                // Fallback for every action value not matched above. It copies the wallet-name
                // TextView's current text through the adapter, or an empty string when the text is
                // null.
                @Suppress("UNCHECKED_CAST")
                val adapter = target as WalletListFragment.WalletAdapter
                @Suppress("UNCHECKED_CAST")
                val walletName = payload as TextView
                adapter.copyText(walletName.text?.toString() ?: "")
            }
        }
    }

    /**
     * Action codes 0 to 23, each with its own branch in onClick. Codes must stay distinct, because
     * the when runs only the first branch that matches.
     */
    companion object {
        const val ACTION_CONFIRM1 = 0
        const val ACTION_CONFIRM2 = 1
        const val ACTION_AMOUNT_INPUT_QUICK_SELECT = 2
        const val ACTION_POWER_DETERMINE = 3
        const val ACTION_INPUT_FRAGMENT_OK = 4
        const val ACTION_CAMERA_CANCEL = 5
        const val ACTION_PROXY_BUY_CONFIRM_DIALOG = 6
        const val ACTION_FLASH_ORDER_COPY = 7
        const val ACTION_BIOMETRIC_PASSWORD = 8
        const val ACTION_ADD_CONTACT = 9
        const val ACTION_CONTACT_ITEM_CLICK = 10
        const val ACTION_VOTE_SORT_FILTER = 11
        const val ACTION_ADDRESS_COPY = 12
        const val ACTION_RAW_TRX_COPY = 13
        const val ACTION_DAPP_CONNECT = 14
        const val ACTION_DAPP_COLLECT_PACKAGE = 15
        const val ACTION_KEY_COPY = 16
        const val ACTION_BLUETOOTH_RETRY = 17
        const val ACTION_NOTICE_DETAIL_DAPP = 18
        const val ACTION_SET_FILTER_MODE = 19
        const val ACTION_CHOICE_CONFIRM = 20
        const val ACTION_UPGRADE_DIALOG_UPGRADE = 21
        const val ACTION_DAPP_CATEGORY_ITEM_CLICK = 22
        const val ACTION_DAPP_COLLECT_ALERT = 23
    }
}
