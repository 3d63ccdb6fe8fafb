/*
 * Routes one view click to one of 24 screen-specific handlers, chosen by the integer action code
 * fixed at construction. The onClick method casts target and extra to the types that handler
 * expects, then works on them directly: it navigates with ARouter, shows or dismisses dialogs,
 * edits bindings, copies text or replies to a DApp request. Codes 0 to 23 have named branches, and
 * any other code falls through to the redeem handler. Instances keep no state of their own beyond
 * the three constructor values, so one listener can be attached to a view and reused across
 * clicks.
 */
package com.soldedex.iso.plugin.btc.presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.keypair.WalletInfo
import app.callback2.TaskHandle
import dialog.AddressSelectDialog
import app.dialog3.ChainWalletDialog
import app.dialog3.CountdownDialog
import app.dialog3.HintInputDialog
import app.dialog3.ToastHelper
import app.dialog3.WalletSelectDialog
import app.binding.EditLayoutBinding
import number.NumberUtils as AmountFormatter
import app.listener.AgentVoteFragment
import app.listener.DAppFragment
import app.listener.ShowAddressDialogAction
import app.wallet3.ChainSyncSource
import app.wallet4.DappCategoryPresenter
import app.wallet4.ErrorHandlers
import app.wallet4.WalletSearchPresenter
import app.popup.CollectPopup
import app.transfer.TransactionInfo
import app.dialog.ExportPriKeyDialog
import app.dialog.ShareDialog
import app.util2.CoreUtils as ClickUtils
import app.ui.binding.BaseSearchBinding
import app.ui.binding.CardHeaderBinding
import app.ui.binding.FourTextBaseBinding
import wallet.DappCategoryFragment
import wallet.FindFragment
import wallet.WalletListFragment
import wechat.WeChatShareUtil

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.BtcAddress
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import com.soldedex.iso.sdk.PlayTransferActivity
import com.luck.picture.lib.PictureCustomCameraActivity
import com.luck.picture.lib.PictureSelectorActivity

import io.solvotec.application.esoProxyPay.ProxyResBuyConfirmActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.AddressPickListener
import io.solvotec.application.view.activity.BtcAddressManagementActivity
import io.solvotec.application.view.activity.ConfirmFrenchBuyActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.DappDetailsActivity
import io.solvotec.application.view.activity.ExpertPrivateOrKeystoreActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.NewWalletListActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.iost.activity.RedeemAmountCallback
import io.solvotec.application.view.iost.activity.RedeemOthersActivity
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * Click listener shared by many screens; [action] selects the handler,
 * [target] and [extra] are the values it works on.
 */
class ClickActionDispatcher(
    val target: Any?,
    val extra: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * Each branch relies on target and extra having the exact runtime types it casts to. A
     * listener built with mismatched values throws ClassCastException on the first click, not at
     * construction, and the view argument may be null because only the transfer and countdown
     * branches pass it on.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Hands the click view itself to the transfer presenter, together with the transaction
            // to act on.
            BASE_ACTION -> TransferPresenter.onTransferClick(
                target as TransactionInfo,
                extra as TransferPresenter,
                view
            )

            // Finishes the transfer activity with false as the first argument; a null memo in
            // extra is sent as an empty string rather than null.
            MEMO_ACTION -> (target as PlayTransferActivity).finishWithResult(
                false,
                (extra as String?) ?: ""
            )

            ENTER_INPUT_ACTION -> {
                val adapter = target as ChainWalletDialog.ChainItemAdapter
                val walletInfo = extra as WalletInfo
                // The chain token is looked up from the wallet's name, with Token.EOS passed as
                // the second argument to the lookup.
                val token = Token.getByChainName(walletInfo.name, Token.EOS)
                // Without a stored password, the user is sent to password setup first and no
                // wallet screen opens on this click.
                if (CryptHelper.havePassword()) {
                    // EOS, WAX, BOS, MEETONE, SOLLAZA and IOST go to account input with their own
                    // networkId. The other chains go to wallet creation with a fixed network id.
                    if (token !== Token.EOS && token !== Token.WAX &&
                        token !== Token.BOS && token !== Token.MEETONE &&
                        token !== Token.SOLLAZA && token !== Token.IOST
                    ) {
                        // Only ETH, USDT, BTC and TRON reach a create screen here; USDT shares the
                        // BTC network id. Any other token in this branch navigates nowhere, but
                        // the dialog below is still closed.
                        if (token === Token.ETH) {
                            ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", Network.ETH.id).navigation()
                        } else if (token !== Token.USDT && token !== Token.BTC) {
                            // TRON gets its own create route with the TRON network id; other
                            // unlisted tokens fall through with no navigation.
                            if (token === Token.TRON) {
                                ARouter.getInstance().build("/main/activity/wallet/create")
                                    .withInt("chain_id", Network.TRON.id).navigation()
                            }
                        } else {
                            ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", Network.BTC.id).navigation()
                        }
                    } else {
                        ARouter.getInstance().build("/main/activity/input/account")
                            .withInt("chain_id", token.networkId).navigation()
                    }
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/setting/password").navigation()
                }
                // Runs on every path, including the password redirect, so the chain dialog closes
                // and its dismiss callback fires whatever the outcome.
                adapter.dialog.dismiss()
                adapter.dialog.callback.onDismiss()
            }

            OPEN_CREATE_ACTION -> {
                val adapter = target as WalletSelectDialog.ChainCardAdapter
                val walletInfo = extra as WalletInfo
                // Delegates to the adapter, which opens the page for the token resolved from the
                // wallet name, with the same lookup as the input branch.
                adapter.openChainPage(Token.getByChainName(walletInfo.name, Token.EOS))
            }

            CANCEL_ACTION -> {
                val dialog = target as CountdownDialog
                // The optional extra listener runs before the countdown dialog is dismissed, so it
                // still sees the dialog open; a null listener just dismisses.
                val listener = extra as View.OnClickListener?
                listener?.onClick(view)
                dialog.dismiss()
            }

            APPLY_ACTION -> {
                val binding = target as EditLayoutBinding
                val dialog = extra as HintInputDialog
                // The input is trimmed before both checks, so whitespace-only text counts as empty
                // and shows the update hint toast.
                if (!TextUtils.isEmpty(binding.input.text.toString().trim()) &&
                    !TextUtils.equals(binding.input.text.toString().trim(), "")
                ) {
                    // The trimmed text is accepted at up to 15 characters. For example, "  alice
                    // " trims to "alice" (5) and is confirmed, while a 16-character name shows the
                    // length toast and leaves the dialog open.
                    if (binding.input.text.toString().trim().length >= 0 &&
                        binding.input.text.toString().trim().length <= 15
                    ) {
                        // The trimmed text is what reaches the callback; the keyboard is hidden
                        // before the dialog is dismissed.
                        dialog.callback?.onConfirm(binding.input.text.toString().trim())
                        dialog.hideKeyboard()
                        dialog.dismiss()
                    } else {
                        ToastHelper.getInstance().show(R.string.user_name_length)
                    }
                } else {
                    ToastHelper.getInstance().show(R.string.user_hint_update)
                }
            }

            CUSTOM_FLASH_ACTION -> {
                val activity = target as PictureCustomCameraActivity
                val dialog = extra as com.luck.picture.lib.dialog.PictureCustomDialog
                // The permission dialog is dismissed only while the activity is not finishing, but
                // the settings screen opens in either case.
                if (!activity.isFinishing) {
                    dialog.dismiss()
                }
                // Opens the system app-details settings so the user can grant the missing
                // permission by hand.
                com.luck.picture.lib.permissions.PermissionChecker.launchAppDetailsSettings(activity)
                // Sets the activity's private isEnterSetting flag through reflection, because it
                // is not reachable from here; this throws if that field does not exist on the
                // class.
                PictureCustomCameraActivity::class.java.getDeclaredField("isEnterSetting").apply { isAccessible = true }.setBoolean(activity, true)
            }

            PHOTO_TORCH_ACTION -> {
                val activity = target as PictureSelectorActivity
                val dialog = extra as com.luck.picture.lib.dialog.PictureCustomDialog
                if (!activity.isFinishing) {
                    dialog.dismiss()
                }
                com.luck.picture.lib.permissions.PermissionChecker.launchAppDetailsSettings(activity)
                // Same flow as the custom camera branch, but applied to the picture selector
                // activity and its own isEnterSetting field.
                PictureSelectorActivity::class.java.getDeclaredField("isEnterSetting").apply { isAccessible = true }.setBoolean(activity, true)
            }

            EVENT_ADAPTER_ACTION -> {
                val activity = target as ProxyResBuyConfirmActivity
                val packageInfo = extra as ProxyPackageInfo?
                activity.binding.errorText.text =
                    "\$ " + AmountFormatter.formatMoney(packageInfo?.priceUSD?.toDouble() ?: 0.0)
                activity.binding.labelText.setText(R.string.paypal_title)
                activity.binding.buttonContainer.delegate.backgroundColor = Color.parseColor("#fff2f8ff")
                activity.binding.buttonContainer.delegate.strokeColor = Color.parseColor("#DCDCDC")
                activity.binding.inputContainer.delegate.backgroundColor = Color.parseColor("#E2FEE8")
                activity.binding.inputContainer.delegate.strokeColor = Color.parseColor("#57E073")
                // This highlights the PayPal row and dims the WeChat row. BUY_ACTION uses the same
                // colour pairs the other way round.
                activity.quantity = 8
            }

            EVENT_ACTION -> {
                val item = target as AddressListActivity.ContactIndexItem
                val adapter = extra as AddressListActivity.ContactIndexAdapter
                // Assumes the contact and its address list are non-null; either being null throws
                // here before any search.
                val size = item.contact?.contactAddresses!!.size
                var hasAddress = false
                // First pass only answers whether any address matches the adapter's network id,
                // stopping at the first match.
                for (i in 0 until size) {
                    if (item.contact?.contactAddresses!![i].networkId == adapter.networkId) {
                        hasAddress = true
                        break
                    }
                }
                if (hasAddress) {
                    val list = ArrayList<Triple<String?, String?, String?>>()
                    // All matches are labelled with the token resolved from the adapter's network
                    // id, so every entry in the list carries the same name.
                    val token = Token.getByNetworkId(adapter.networkId, Token.EOS)
                    val count = item.contact!!.contactAddresses.size
                    for (i in 0 until count) {
                        if (item.contact?.contactAddresses!![i].networkId == adapter.networkId) {
                            val name = token.name
                            val address = item.contact?.contactAddresses!![i].address
                            val memo = item.contact?.contactAddresses!![i].memo
                            list.add(Triple(name, address, memo))
                        }
                    }
                    // One match returns it straight to the caller; several open a chooser. For
                    // example, a contact with three addresses, two on this network, gives a list
                    // of two and shows the select dialog.
                    if (list.size == 1) {
                        val intent = Intent()
                        // The caller reads the chosen address under "data" and its memo under
                        // "memo"; result code -1 is Activity.RESULT_OK.
                        intent.putExtra("data", list[0].second)
                        intent.putExtra("memo", list[0].third)
                        (adapter.context as AppCompatActivity).setResult(-1, intent)
                        (adapter.context as AppCompatActivity).finish()
                    } else {
                        // The pick listener receives the same list and adapter, so a selection can
                        // be returned the way the single-match path does it.
                        val dialog = AddressSelectDialog(list, item.contact!!.name, token)
                        dialog.onSelectListener = AddressPickListener(dialog, list, adapter)
                        dialog.show((adapter.context as AppCompatActivity).supportFragmentManager, "select")
                    }
                } else {
                    // No address on this network shows an error toast naming the token, and the
                    // screen stays open.
                    val token = Token.getByNetworkId(adapter.networkId, Token.EOS)
                    ToastHelper.getInstance().show(
                        adapter.context.resources.getString(R.string.not_deposit_err, token.name)
                    )
                }
            }

            CHECK_AMOUNT_ACTION -> {
                val fragment = target as AgentVoteFragment
                val binding = extra as BaseSearchBinding
                // Sort type 1 is set before the styles change, so clickState sees the new sort
                // when it refreshes.
                fragment.sortType = 1
                binding.titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099689))
                // Style 0 is Typeface.NORMAL and style 1 is Typeface.BOLD, so the title loses bold
                // and the subtitle gains it, marking the subtitle as the active sort.
                binding.titleText.typeface = Typeface.defaultFromStyle(0)
                binding.subtitleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099741))
                binding.subtitleText.typeface = Typeface.defaultFromStyle(1)
                fragment.clickState()
            }

            DELETE_ACTION -> {
                val activity = target as BtcAddressManagementActivity
                // Only the second element of the pair is used, and it must be a BtcAddress.
                val data = extra as Pair<*, *>
                val address = data.second as BtcAddress
                // The export-private-key dialog is given an action that carries this activity and
                // address, and is shown under the tag "dialog".
                ExportPriKeyDialog(ShowAddressDialogAction(activity, address))
                    .show(activity.supportFragmentManager, "dialog")
            }

            BUY_ACTION -> {
                val activity = target as ConfirmFrenchBuyActivity
                val resourceGroupBean = extra as ResourceGroupBean
                // The price is shown with a yen sign, and the hint switches to the WeChat pay
                // text.
                activity.binding.footerText.text =
                    "\u00a5 " + AmountFormatter.formatMoney(resourceGroupBean.price)
                activity.binding.hintText.setText(R.string.create_way_wx_pay)
                (activity.presenter as ConfirmFrenchPledgePresenter).paymentType = 1
                activity.binding.firstRoundLayout.delegate.backgroundColor = Color.parseColor("#fff2f8ff")
                activity.binding.firstRoundLayout.delegate.strokeColor = Color.parseColor("#DCDCDC")
                activity.binding.secondRoundLayout.delegate.backgroundColor = Color.parseColor("#E2FEE8")
                activity.binding.secondRoundLayout.delegate.strokeColor = Color.parseColor("#57E073")
            }

            EVENT_TAB_ACTION -> {
                val activity = target as DAppApiActivity
                val request = extra as Request
                // This reply and the one in the fragment branch send the same code and message;
                // only the clicked value differs, 1 here and 0 there.
                val response = Response(10000, "success")
                response.putData("clicked", 1)
                // The response goes back through the activity to the JavaScript request that
                // raised the prompt.
                activity.callbackJs(request, response)
            }

            APP_BAR_ACTION -> {
                val fragment = target as DAppFragment
                val request = extra as Request
                val response = Response(10000, "success")
                response.putData("clicked", 0)
                // Sends clicked 0 back through the fragment for the same kind of request.
                fragment.callbackJs(request, response)
            }

            POPUP_DELETE_ACTION -> {
                val activity = target as DappDetailsActivity
                val popup = extra as CollectPopup
                (activity.presenter as DappDetailsPresenter).delComment()
                // The comment is deleted through the presenter before the popup closes.
                popup.dismiss()
            }

            EVENT_PRIVATE_ACTION -> {
                val activity = target as ExpertPrivateOrKeystoreActivity
                val content = extra as String
                // The content is placed on the clipboard as plain text with no label, and a
                // success toast confirms the copy.
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content))
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }

            UPDATE_DERIVED_CACHED_ACTION -> {
                val activity = target as TorraVelManageActivity
                val connectListener = extra as TaskHandle
                // Disconnects the shared boxHelper held on the activity's companion first, then
                // cancels the pending task handle.
                TorraVelManageActivity.boxHelper.disconnect()
                connectListener.cancel()
            }

            VIEW_CONTACT_ACTION -> {
                val activity = target as NewWalletListActivity
                val wallet = extra as WalletTable
                val presenter = activity.presenter as WalletSearchPresenter
                // The same id feeds both the Flowable and ChainSyncSource. The work runs on the IO
                // scheduler, and each emitted item finishes the view on the main thread. Errors go
                // to printErrorHandler, and the subscription requests items without limit.
                val id = wallet.id
                // The wallet becomes the current one, then the list closes. Registering the
                // disposable ties the subscription to the presenter.
                val disposable = io.reactivex.Flowable.just(id).flatMap(ChainSyncSource(id, 2) as io.reactivex.functions.Function<Int, org.reactivestreams.Publisher<Any>>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(io.reactivex.functions.Consumer<Any> { presenter.view?.finish() }, ErrorHandlers.printErrorHandler, Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                presenter.addDisposable(disposable)
            }

            LAZY_NAME_ACTION -> {
                val activity = target as PowerManageActivity
                val binding = extra as FourTextBaseBinding
                // Copies the text currently shown in the row's name field, through the activity's
                // own copy helper.
                PowerManageActivity.copyToClipboard(activity, binding.nameText.text.toString())
            }

            UPDATE_STATE_ACTION -> {
                val dialog = target as ShareDialog
                val binding = extra as CardHeaderBinding
                // The share target is chosen by comparing the clicked row's title text with
                // localized strings, so it follows the row's label, not its position.
                if (TextUtils.equals(
                        dialog.context.resources.getString(R.string.dialog_share_circle),
                        binding.titleText.text.toString()
                    )
                ) {
                    // A missing or uninstalled WeChat API shows a toast and reports cancel to the
                    // listener; nothing is shared.
                    if (dialog.wxApi?.isWXAppInstalled() != true) {
                        ToastHelper.getInstance().show(R.string.no_install_wechat)
                        dialog.listener?.onCancel()
                    } else {
                        // The dialog is dismissed only if it is still showing, then the share goes
                        // out.
                        if (dialog.dialog.isShowing) {
                            dialog.dialog.dismiss()
                        }
                        // The third argument is the only difference between the two share calls: 1
                        // for the circle row and 0 for the good row.
                        WeChatShareUtil.share(
                            dialog.wxApi!!,
                            dialog.shareMode,
                            1,
                            dialog.shareBitmap,
                            dialog.bitmapRef?.get() as Bitmap?,
                            dialog.shareLink,
                            dialog.shareTitle,
                            dialog.shareSubtitle
                        )
                    }
                } else if (TextUtils.equals(
                        dialog.context.resources.getString(R.string.dialog_share_good),
                        binding.titleText.text.toString()
                    )
                ) {
                    // Same checks as the circle row, for the good row.
                    if (dialog.wxApi?.isWXAppInstalled() != true) {
                        ToastHelper.getInstance().show(R.string.no_install_wechat)
                        dialog.listener?.onCancel()
                    } else {
                        if (dialog.dialog.isShowing) {
                            dialog.dialog.dismiss()
                        }
                        WeChatShareUtil.share(
                            dialog.wxApi!!,
                            dialog.shareMode,
                            0,
                            dialog.shareBitmap,
                            dialog.bitmapRef?.get() as Bitmap?,
                            dialog.shareLink,
                            dialog.shareTitle,
                            dialog.shareSubtitle
                        )
                    }
                }
            }

            LOAD_STATUS_ACTION -> {
                val fragment = target as DappCategoryFragment
                val dapp = extra as CoinApp
                (fragment.presenter as DappCategoryPresenter).openDapp(dapp)
            }

            IMAGE_SIZE_ACTION -> {
                val fragment = target as FindFragment
                val detailTable = extra as DAppDetailTable
                val presenter = fragment.viewModel
                // The open time is reset to 0 before the record is handed to the view model, and
                // then the popup is dismissed.
                detailTable.openTime = 0L
                presenter.observeDappDetail(detailTable)
                fragment.popupWindow?.dismiss()
            }

            PICKER_ACTION -> {
                val adapter = target as WalletListFragment.WalletAdapter
                val accountName = extra as TextView
                // A null text in the account view is copied as an empty string.
                adapter.copyText(accountName.text?.toString() ?: "")
            }

            else -> {
                val activity = target as RedeemOthersActivity
                val helper = extra as com.chad.library.adapter.base.BaseViewHolder
                // A second tap that comes too quickly after the first is ignored, so the dialog is
                // not reopened or rewired.
                if (!ClickUtils.isFastClick()) {
                    val dialog = activity.dialog
                    // A new callback for the tapped row's view holder replaces the dialog's
                    // confirm listener before each show, so confirming acts on that row.
                    val callback = RedeemAmountCallback(helper)
                    dialog.onConfirmListener = callback
                    activity.dialog.show()
                }
            }
        }
    }

    /**
     * Codes are private, so listeners can only be created with raw integers; a value outside 0 to
     * 23 runs the redeem branch.
     */
    companion object {
        private const val BASE_ACTION = 0
        private const val MEMO_ACTION = 1
        private const val ENTER_INPUT_ACTION = 2
        private const val OPEN_CREATE_ACTION = 3
        private const val CANCEL_ACTION = 4
        private const val APPLY_ACTION = 5
        private const val CUSTOM_FLASH_ACTION = 6
        private const val PHOTO_TORCH_ACTION = 7
        private const val EVENT_ADAPTER_ACTION = 8
        private const val EVENT_ACTION = 9
        private const val CHECK_AMOUNT_ACTION = 10
        private const val DELETE_ACTION = 11
        private const val BUY_ACTION = 12
        private const val EVENT_TAB_ACTION = 13
        private const val APP_BAR_ACTION = 14
        private const val POPUP_DELETE_ACTION = 15
        private const val EVENT_PRIVATE_ACTION = 16
        private const val UPDATE_DERIVED_CACHED_ACTION = 17
        private const val VIEW_CONTACT_ACTION = 18
        private const val LAZY_NAME_ACTION = 19
        private const val UPDATE_STATE_ACTION = 20
        private const val LOAD_STATUS_ACTION = 21
        private const val IMAGE_SIZE_ACTION = 22
        private const val PICKER_ACTION = 23
    }
}
