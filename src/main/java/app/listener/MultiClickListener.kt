/*
 * Routes clicks from many screens through one listener. The integer type picks a branch, and item
 * is cast to the class that branch expects, so a mismatched pair throws ClassCastException only
 * when clicked. Branches close or back out of screens, open routed screens, copy text to the
 * clipboard, toggle views, or start token deletion on a background coroutine. The listener keeps
 * no state of its own between clicks. Any type outside 0 to 28 falls to the last branch.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import app.dialog3.ToastHelper
import app.router.Router
import app.ui.binding.CheckableRowBinding
import app.ui.binding.InfoBaseBinding
import app.wallet.CustomTokenViewModel
import app.dialog3.WalletTypeDialog
import io.solvotec.application.view.activity.CreateAccountHelpActivity
import io.solvotec.application.view.activity.CreateWayActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.CustomNetworkListActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.CustomTokenListActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.DAppCollectActivity
import io.solvotec.application.view.activity.DappCategoryActivity
import io.solvotec.application.view.activity.EstablishAccountHistoryActivity
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity
import io.solvotec.application.view.activity.EthTransferDetailsActivity
import io.solvotec.application.view.activity.ExpertPrivateOrKeystoreActivity
import io.solvotec.application.view.activity.FeedbackActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.IdentityAuthActivity
import io.solvotec.application.view.activity.ImportAccountActivity
import io.solvotec.application.view.activity.InputAccountNameActivity
import io.solvotec.application.view.activity.JuniorCertificationActivity
import io.solvotec.application.view.activity.LanguageSettingActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.application.view.activity.NewWalletListActivity
import io.solvotec.application.view.activity.QuotationSearchActivity
import io.solvotec.application.view.activity.ReceivablesCodeActivity
import io.solvotec.application.view.activity.ResOrderActivity
import io.solvotec.application.view.activity.RpcEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * item is typed Any because each type value pairs it with a different class. Both fields are fixed
 * when the listener is built.
 */
class MultiClickListener(@JvmField val item: Any, @JvmField val type : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                // Types 0 and 25 take view bindings rather than activities, and the shown label
                // text itself is used as the URL.
                val info = item as InfoBaseBinding
                // An empty value text opens nothing. Text made only of spaces is not empty, so it
                // is still sent as the URL.
                if(!TextUtils.isEmpty(info.valueText.text.toString())){
                    Router.navigator().build("/main/activity/webview")
                        .withString("url", info.valueText.text.toString()).navigation()
                }
            }
            1 -> {
                val activity = item as CreateAccountHelpActivity
                activity.finish()
            }
            2 -> {
                val activity = item as CreateWayActivity
                // Swaps the visible section: the container and row are hidden and the bottom
                // layout is shown. The activity then has createWayTag 2 to read later.
                activity.binding.run{
                    containerLayout.visibility = View.GONE
                    bottomLayout.visibility = View.VISIBLE
                    rowLayout.visibility = View.GONE
                }
                activity.createWayTag = 2
            }
            3 -> {
                val activity = item as CustomNetworkCreateActivity
                activity.finish()
            }
            4 -> {
                val activity = item as CustomNetworkListActivity
                Router.navigator().build("/main/activity/main/custom/network/crate").navigation(activity)
            }
            5 -> {
                val activity = item as CustomTokenCreateActivity
                // A loaded token means this click deletes it. With no token, the screen simply
                // closes.
                val token = activity.viewModel.tokenLiveData.value
                if(token != null){
                    val viewModel = activity.viewModel
                    // Deletion runs on the IO dispatcher inside the view model's scope, keeping
                    // blocking work off the main thread and cancelling it if the view model is
                    // cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        app.wallet.DeleteTokenCoroutine(viewModel, token).run()
                    }
                }else{
                    activity.finish()
                }
            }
            6 -> {
                val activity = item as CustomTokenListActivity
                activity.finish()
            }
            7 -> {
                val activity = item as DAppApiActivity
                // Fires whatever listener the refresh button has, as if the user had tapped it.
                activity.binding.refreshButton.callOnClick()
            }
            8 -> {
                val activity = item as DAppCollectActivity
                activity.finish()
            }
            9 -> {
                val activity = item as DappCategoryActivity
                activity.finish()
            }
            10 -> {
                val activity = item as EstablishAccountHistoryActivity
                activity.finish()
            }
            11 -> {
                val activity = item as EthTransactionAccelerateActivity
                // The remark text is copied through the activity's own helper, unlike type 12,
                // which builds the clip inline.
                activity.copyToClipboard(activity.binding.remarkText.text.toString())
            }
            12 -> {
                val activity = item as EthTransferDetailsActivity
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has a null label, and surrounding whitespace is trimmed, e.g. " abc "
                // is copied as "abc". A success toast follows the copy.
                val clipData = ClipData.newPlainText(null, activity.binding.valueFive.text.toString().trim())
                clipboardManager.setPrimaryClip(clipData)
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            13 -> {
                val activity = item as ExpertPrivateOrKeystoreActivity
                activity.finish()
            }
            14 -> {
                val activity = item as FeedbackActivity
                activity.finish()
            }
            15 -> {
                val activity = item as FindSearchActivity
                activity.binding.run {
                    // Hides the action row, dismisses the keyboard for the search field's window
                    // and takes focus off the field.
                    actionRow.setVisibility(View.GONE)
                    val imm = (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
                    searchInput.clearFocus()
                }
            }
            16 -> {
                val activity = item as IdentityAuthActivity
                // Goes through onBackPressed rather than finish, so any back handling the activity
                // defines still runs.
                activity.onBackPressed()
            }
            17 -> {
                val activity = item as ImportAccountActivity
                Router.navigator().build("/main/activity/scan").withBoolean("deal", false).navigation(activity,18)
            }
            18 -> {
                val activity = item as InputAccountNameActivity
                activity.binding.run {
                    // Both name fields are emptied. The safe calls skip a field whose text is
                    // null.
                    accountName.text?.clear()
                    accountNameMeetone.text?.clear()
                }
            }
            19 -> {
                val activity = item as JuniorCertificationActivity
                activity.onBackPressed()
            }
            20 -> {
                val activity = item as LanguageSettingActivity
                activity.finish()
            }
            21 -> {
                val activity = item as TorraVelSyncActivity
                // While syncing is true, the click is ignored and the screen stays open.
                if(!activity.syncing){
                    activity.finish()
                }
            }
            22 -> {
                val activity = item as ModifyPermissionActivity
                activity.onBackPressed()
            }
            23 -> {
                // Here item is an IntRef, not a screen. Its element is read at click time, so a
                // value changed after the listener was built is what goes out as selectIndexKey.
                val ref = item as Ref.IntRef
                Router.navigator().build("/main/activity/resources/cpu/net")
                    .withInt("selectIndexKey", ref.element).navigation()
            }
            24 -> {
                val activity = item as NewWalletListActivity
                // A null networkId equals none of the ids below, so nothing opens. Each !! is only
                // reached after a match, so it cannot throw on null here.
                val networkId = activity.networkId
                // btc, usdt, the evm chains and tron
                val isWalletChain = networkId == Network.BTC.id || networkId == Network.USDT.id ||
                        networkId == Network.ETH.id || networkId == Network.BSC.id ||
                        networkId == Network.HECO.id || networkId == Network.OKEX.id ||
                        networkId == Network.POLYGON.id || networkId == Network.OPTIMISM.id ||
                        networkId == Network.TRON.id
                // eos, bos, meetone, wax and sollaza
                val isEosChain = networkId == Network.EOS.id || networkId == Network.BOS.id ||
                        networkId == Network.MEETONE.id || networkId == Network.WAX.id ||
                        networkId == Network.SOLLAZA.id
                // Choice order: the wallet and EVM chains and TRON go to the generic create route,
                // IOST to its own route, and the EOS family to a wallet-type dialog. Any other id
                // does nothing.
                if (isWalletChain) {
                    Router.navigator().build("/main/activity/wallet/create")
                        .withInt("chain_id", activity.networkId!!).navigation()
                } else if (networkId == Network.IOST.id) {
                    Router.navigator().build("/main/activity/iost/create")
                        .withInt("chain_id", activity.networkId!!).navigation()
                } else if (isEosChain) {
                    // The dialog gets a WalletListItemClickListener bound to the same activity to
                    // act on the chosen wallet type.
                    WalletTypeDialog(
                        activity,
                        WalletListItemClickListener(activity)
                    ).show()
                }
            }
            25 -> {
                val info = item as CheckableRowBinding
                // Only an exactly empty label is skipped. A label of spaces still opens the
                // webview with that text as the URL.
                if(!TextUtils.equals(info.fifthLabel.text.toString(), "")){
                    Router.navigator().build("/main/activity/webview")
                        .withString("url", info.fifthLabel.text.toString()).navigation()
                }
            }
            26 -> {
                val activity = item as QuotationSearchActivity
                activity.finish()
            }
            27 -> {
                val activity = item as ReceivablesCodeActivity
                activity.finish()
            }
            28 -> {
                // nothing happens here beyond checking the target type
                item as ResOrderActivity
            }
            else -> {
                // Catch-all: every other type, including negative ones, expects an RpcEditActivity
                // and closes it.
                val activity = item as RpcEditActivity
                activity.finish()
            }
        }
    }
}
