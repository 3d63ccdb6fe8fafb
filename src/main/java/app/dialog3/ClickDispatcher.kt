/*
 * Turns one shared View.OnClickListener into a switch over unrelated click actions: dialog
 * confirmations, rating-star taps, wallet-creation routing, biometric password prompts, clipboard
 * copies, DApp JavaScript callbacks and wallet selection. onClick reads the constructor's type on
 * each click, casts first and second to the pair that branch expects, and acts on them directly.
 * The listener keeps no state of its own between clicks. Many branches end by dismissing a dialog,
 * finishing an activity or navigating through ARouter paths. A few post callbacks to the main
 * looper or subscribe with RxJava, so their result arrives after onClick has returned.
 */
package app.dialog3

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.biometric.BiometricPasswordHelper
import app.comparator.DappLauncher
import vellera.dialog.WalletSelectDialog as CreateWalletDialog
import app.dialog3.InputPasswordDialog as PasswordInputDialog
import app.dialog3.SpannedDialog as TipDialog
import app.dialog.ChoiceDialogFragment
import app.dialog.UpgradeDialogFragment
import app.binding.EditImageBinding
import app.listener.BtcTransferPasswordCallback
import app.listener.DAppFragment
import app.ui.binding.FourTextBaseBinding
import app.ui.binding.FourTextBinding2
import app.ui.holder.BindingViewHolder
import app.dialog3.ToastHelper as ToastUtil
import app.util.TextFormatter
import app.util2.CoreUtils
import app.vote.UnFreezeOthersListener
import app.wallet.flash.AmountFormatUtil
import app.wallet3.ChainSyncSource
import app.wallet4.ErrorDispatcher
import app.wallet4.MultiActionHandler
import app.transfer.TransactionInfo
import wallet.ArticleFragment
import wallet.WalletListFragment
import config.AgreementConfig

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.netcore.bean.AdvertisementBean
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.UpgradeBean
import com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.uicore.widget.RatingBar
import com.luck.picture.lib.PictureExternalPreviewActivity

import io.solvotec.application.tron.activity.UnFreezeOthersActivity
import io.solvotec.application.view.activity.AdvertisementActivity
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.BtcOrderDetailsActivity
import io.solvotec.application.view.activity.ConfirmFrenchPledgeActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.ExpertPrivateOrKeystoreActivity
import io.solvotec.application.view.activity.KeyPairGeneratorHistoryActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.SystemNoticeActivity
import io.solvotec.application.view.activity.WalletSelectActivity
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response

import java.io.File
import java.math.BigDecimal

import kotlin.jvm.internal.Ref

/**
 * One listener serves many screens. `type` picks the branch and fixes the runtime types that
 * `first` and `second` must have. A mismatched pair fails with ClassCastException only when the
 * click happens. Any type not listed falls into the final branch, which expects a WalletTable and
 * a WalletListFragment.WalletAdapter (its row click passes 24).
 */
class ClickDispatcher(val first: Any?, val second: Any?, val type: Int) : View.OnClickListener {
    /**
     * The clicked view v is read only by the rating branch, which uses it to find the tapped
     * star's position among the bar's children.
     */
    override fun onClick(v: View) {
        // Read once here and used only by the clipboard toasts in branches 12 and 16.
        val successType = ToastUtil.Type.SUCCESS
        when (type) {
            0 -> {
                val adapter = first as WalletSelectDialog.WalletRowAdapter
                val holder = second as WalletSelectDialog.AccountRowHolder
                // The dialog is dismissed before the callback runs, so whatever the callback opens
                // is not covered by this dialog.
                adapter.dialog.dismiss()
                // The wallet comes from the name view's tag, so row binding must have stored a
                // WalletTable there; any other tag throws ClassCastException on click.
                adapter.dialog.callback.onWalletSelected(holder.nameView.tag as WalletTable)
            }
            1 -> {
                val dialog = first as CheckDialog
                // A null listener only skips the callback; the dialog is still dismissed below.
                val listener = second as CheckDialog.Callback?
                if (listener != null) {
                    val checked = dialog.checkBox.isChecked
                    listener.onResult(checked)
                }
                dialog.dismiss()
            }
            2 -> {
                val dialog = first as ConfirmDialog
                // Same flow as branch 1, with a different dialog and callback type.
                val listener = second as ConfirmDialog.ResultCallback?
                if (listener != null) {
                    listener.onResult(dialog.checkBox.isChecked)
                }
                dialog.dismiss()
            }
            3 -> {
                val binding = first as EditImageBinding
                val dialog = second as PasswordInputDialog
                // Empty or whitespace-only input shows a toast and keeps the dialog open. The
                // value passed on is trimmed the same way, so "  abc " is delivered as "abc".
                if (TextUtils.equals(binding.input.text.toString().trim(), "")) {
                    ToastUtil.instance.showMessage(dialog.context.resources.getString(R.string.pwd_err_isempty))
                } else {
                    val listener = dialog.listener
                    if (listener != null) {
                        listener.onPassword(binding.input.text.toString().trim())
                    }
                    dialog.dismiss()
                }
            }
            4 -> {
                val dialog = first as ConfirmCheckDialog
                val listener = second as ConfirmCheckDialog.CheckDialogCallback?
                if (listener != null) {
                    // The listener hears the checkbox state on every click, but the dialog closes
                    // only when the box is checked.
                    listener.onCheckedChanged(dialog.checkBox.isChecked)
                }
                if (dialog.checkBox.isChecked) {
                    dialog.dismiss()
                }
            }
            5 -> {
                val dialog = first as AmountInputDialog
                val balance = second as String
                // The switch picks between two paths: with it on, the typed amount is validated
                // and sent; with it off, onGetWeight is requested and the input is ignored.
                if (dialog.binding.toggleSwitch.isChecked) {
                    val amountRef = Ref.ObjectRef<BigDecimal>()
                    val decimal: BigDecimal = try {
                        BigDecimal(dialog.binding.inputField.text.toString())
                    } catch (e: Exception) {
                        BigDecimal("0.0000")
                    }
                    amountRef.element = decimal
                    // Only strictly positive amounts pass. Zero fails the first test, and "-1"
                    // makes compareTo return -1, so both show the invalid-number toast.
                    if (decimal.compareTo(BigDecimal("0.0000")) != 0
                        && amountRef.element.compareTo(BigDecimal("0.0000")) != -1
                    ) {
                        // The balance string is parsed here on every click. With balance "5", an
                        // amount of 6 compares as -1 and shows the insufficient toast, while 5
                        // passes.
                        if (BigDecimal(balance).compareTo(amountRef.element) == -1) {
                            ToastUtil.instance.showMessageRes(R.string.dialog_txt_balance_insufficient)
                        } else {
                            // The listener call is posted to the main looper, so it runs after
                            // dismiss has finished. toPlainString avoids exponent notation,
                            // turning 1E+3 into "1000".
                            Handler(Looper.getMainLooper()).post { dialog.listener?.onDetermine(amountRef.element.toPlainString()) }
                            dialog.dismiss()
                        }
                    } else {
                        ToastUtil.instance.showMessageRes(R.string.dialog_txt_err_num)
                    }
                } else {
                    Handler(Looper.getMainLooper()).post { dialog.listener?.onGetWeight() }
                    dialog.dismiss()
                }
            }
            6 -> {
                val ratingBar = first as RatingBar
                val imageView = second as ImageView
                if (ratingBar.clickEnabled) {
                    // index is the integer part of the current count: 2.5 stars gives 2, and 3.0
                    // gives 3 before the adjustment below brings it to 2.
                    var index = ratingBar.starCount.toInt()
                    val decimal = BigDecimal(ratingBar.starCount.toString())
                    // A whole star count points at the last filled star
                    if (decimal.subtract(BigDecimal(index.toString())).toFloat() == 0.0f) {
                        index--
                    }
                    // Tapping a star beyond the last filled one fills up to and including it. With
                    // 3.0 stars, tapping child 4 sets the count to 5.
                    if (ratingBar.indexOfChild(v) > index) {
                        ratingBar.setStar((ratingBar.indexOfChild(v) + 1).toFloat())
                    } else if (ratingBar.indexOfChild(v) == index) {
                        // Tapping the last filled star toggles its half state, but only when the
                        // step size is not Full; with Full steps this tap changes nothing.
                        if (ratingBar.stepSize != RatingBar.StepSize.Full) {
                            // The half star is recognised by comparing the image's current
                            // drawable constantState with the bar's half-star drawable.
                            if (imageView.drawable.current.constantState.equals(ratingBar.starHalfDrawable.constantState)) {
                                ratingBar.setStar((ratingBar.indexOfChild(v) + 1).toFloat())
                            } else {
                                // With 3.0 stars, tapping child 2 lands here and sets the count to
                                // 2.5.
                                ratingBar.setStar(ratingBar.indexOfChild(v) + 0.5f)
                            }
                        }
                    } else {
                        // Tapping an earlier star cuts the count back to it. Tapping child 0 sets
                        // exactly 1.0.
                        ratingBar.setStar(ratingBar.indexOfChild(v) + 1.0f)
                    }
                }
            }
            7 -> {
                // PictureSelector's own save-image confirm (its private members): the library runs it itself.
            }
            8 -> {
                val dialog = first as CreateWalletDialog
                val coinToken = second as TokenTable
                // Without a stored password, the user is sent to the password setup screen
                // instead. The dialog is dismissed on every path through this branch.
                if (CryptHelper.havePassword()) {
                    // Tokens in this list go to the account-input screen with the token's own
                    // network id instead of the create screen.
                    if (coinToken != Token.EOS && coinToken != Token.WAX
                        && coinToken != Token.BOS
                        && coinToken != Token.MEETONE
                        && coinToken != Token.SOLLAZA
                        && coinToken != Token.IOST
                    ) {
                        // Only ETH, USDT, BTC and TRON map to the create screen, and USDT uses
                        // BTC's network id. Any other token reaching this point navigates nowhere,
                        // but the dialog still closes.
                        if (coinToken == Token.ETH) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", Network.ETH.id).navigation()
                        } else if (coinToken == Token.USDT || coinToken == Token.BTC) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", Network.BTC.id).navigation()
                        } else if (coinToken == Token.TRON) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", Network.TRON.id).navigation()
                        }
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/input/account").withInt("chain_id", coinToken.networkId)
                            .navigation()
                    }
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/setting/password").navigation()
                }
                dialog.dismiss()
            }
            9 -> {
                val activity = first as UnFreezeOthersActivity
                val item = second as DelegatedInfo
                // The delegation's to value and the "BANDWIDTH" resource name are handed to
                // UnFreezeOthersListener, which receives the result of the authentication prompt.
                val to = item.to
                BiometricPasswordHelper.authenticate(
                    activity.supportFragmentManager,
                    UnFreezeOthersListener(activity, "BANDWIDTH", to),
                    true
                )
            }
            10 -> {
                val activity = first as AdvertisementActivity
                val bean = second as AdvertisementBean
                // The skip flag is set before navigation and finish, so the activity can tell this
                // exit apart from others.
                activity.isClickSkip = true
                // The ad's path opens in the DApp API screen with appstart set to true.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/dapp/api").withString("url", bean.path)
                    .withBoolean("appstart", true).navigation()
                activity.finish()
            }
            11 -> {
                val activity = first as BtcConfirmTransferActivity
                val info = second as TransactionInfo
                // The transaction info is not used here. It travels inside
                // BtcTransferPasswordCallback, which receives the authentication result.
                BiometricPasswordHelper.authenticate(
                    activity.supportFragmentManager,
                    BtcTransferPasswordCallback(activity, info),
                    true
                )
            }
            12 -> {
                val activity = first as BtcOrderDetailsActivity
                val addressType = second as BtcOrderdetailsBean.AddressType
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                // Only the first element of the address pair is copied. The "" + concatenation
                // turns the value into a string, and a null would become "null".
                clipboard.setPrimaryClip(ClipData.newPlainText(null, "" + addressType.address.first))
                ToastUtil.instance.showMessageRes(R.string.copy_txt, successType)
            }
            13 -> {
                val activity = first as ConfirmFrenchPledgeActivity
                val resourceGroupBean = second as ResourceGroupBean
                // The price shows as "$ " followed by the formatted dollarPrice.
                activity.binding.priceText.text = StringBuilder("\$ ")
                    .append(AmountFormatUtil.formatAmount(resourceGroupBean.dollarPrice))
                    .toString()
                activity.binding.payTypeText.setText(R.string.paypal_title)
                (activity.getPresenter() as ConfirmFrenchPledgePresenter).paymentType = 8
                // Both option layouts are recoloured through their delegates, background first,
                // then stroke.
                activity.binding.otherPayLayout.delegate.setBackgroundColor(Color.parseColor("#fff2f8ff"))
                activity.binding.otherPayLayout.delegate.setStrokeColor(Color.parseColor("#DCDCDC"))
                activity.binding.paypalLayout.delegate.setBackgroundColor(Color.parseColor("#E2FEE8"))
                activity.binding.paypalLayout.delegate.setStrokeColor(Color.parseColor("#57E073"))
            }
            14 -> {
                val activity = first as DAppApiActivity
                val request = second as Request
                // Branches 14 and 15 send the same Response, with clicked set to 0, back to the
                // JavaScript request. The only difference is whether an activity or a fragment
                // delivers it.
                val response = Response(10000, "success")
                response.putData("clicked", 0)
                activity.callbackJs(request, response)
            }
            15 -> {
                val fragment = first as DAppFragment
                val request = second as Request
                val response = Response(10000, "success")
                response.putData("clicked", 0)
                fragment.callbackJs(request, response)
            }
            16 -> {
                val activity = first as ExpertPrivateOrKeystoreActivity
                val holder = second as BindingViewHolder<*>
                // The row binding must be FourTextBinding2, because the copied content is its
                // keyText.
                val text = (holder.binding as FourTextBinding2).keyText.text
                val content = text?.toString()!!
                // When exportType is 1, a warning dialog appears instead of copying. Its confirm
                // action is a ClickActionDispatcher built from the content and 16, and its cancel
                // action is AgreementConfig.INSTANCE. Any other export type copies immediately.
                if (activity.exportType == 1) {
                    val spanned = TextFormatter.fromHtml(activity.getString(R.string.wallet_copy_privateKey_Alert_content))
                    val string = activity.getString(R.string.wallet_risk_warning)
                    val string1 = activity.getString(R.string.dialog_txt_sure)
                    val string2 = activity.getString(R.string.dialog_txt_cancel)
                    val sureAction = ClickActionDispatcher(activity, content, 16)
                    val cancelAction = AgreementConfig.INSTANCE
                    TipDialog(activity, "copyAlert", string, spanned, string2, string1, cancelAction, sureAction, false, null)
                        .show()
                } else {
                    val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, content))
                    ToastUtil.instance.showMessageRes(R.string.copy_txt, successType)
                }
            }
            17 -> {
                val activity = first as KeyPairGeneratorHistoryActivity
                val content = second as String
                // Branches 17 and 18 both copy through the activity's helper: 17 copies the given
                // string, and 18 copies a record's public key.
                activity.copyToClipboard(content)
            }
            18 -> {
                val activity = first as KeyPairGeneratorHistoryActivity
                val data = second as KeyPairGeneratorRecordTable
                val publicKey = data.publicKey
                activity.copyToClipboard(publicKey)
            }
            19 -> {
                val activity = first as PowerManageActivity
                val binding = second as FourTextBaseBinding
                // The copied text is whatever the binding's nameText currently shows.
                PowerManageActivity.copyToClipboard(activity, binding.nameText.text.toString())
            }
            20 -> {
                val activity = first as SystemNoticeActivity
                val extendData = second as CoinApp
                val supportFragmentManager = activity.supportFragmentManager
                // The CoinApp is opened through DappLauncher with this activity's fragment manager
                // and a null final argument.
                DappLauncher.openApp(activity, extendData, supportFragmentManager, null)
            }
            21 -> {
                val dialog = first as ChoiceDialogFragment<*>
                val adapter = second as ChoiceDialogFragment<*>.ItemAdapter
                // Select-all toggle: the checkbox flips first, then every item is made to match
                // it. Only changed rows are notified, so checking with 2 of 5 items already
                // selected triggers 3 notifyItemChanged calls.
                val checked = !dialog.binding.checkBox.isChecked
                dialog.binding.checkBox.isChecked = checked
                adapter.items.forEachIndexed { index, item ->
                    if (item.selected != checked) {
                        item.selected = checked
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            22 -> {
                val fragment = first as UpgradeDialogFragment
                val bean = second as UpgradeBean
                fragment.openDownloadUrl(bean)
            }
            23 -> {
                val parent = first as ViewGroup
                val holder = second as () -> Unit
                // The stored action runs only while a network is connected; otherwise a toast asks
                // the user to check the network.
                if (CoreUtils.isNetworkConnected(parent.context)) {
                    holder.invoke()
                } else {
                    ToastUtil.instance.showMessage(parent.context.getString(R.string.pelase_check_network))
                }
            }
            else -> {
                val item = first as WalletTable
                val adapter = second as WalletListFragment.WalletAdapter
                // While a selected wallet id is set and a wallet subject exists, the wallet is
                // pushed to that subject and the wallet view closes. The early return skips the
                // paths below.
                if (!WalletSelectActivity.selectedWalletId.isBlank()) {
                    val subject = DappLauncher.walletSubject
                    if (subject != null) {
                        subject.onNext(item)
                        val walletView = adapter.presenter.view
                        if (walletView != null) {
                            walletView.finish()
                        }
                        return
                    }
                }
                val selectView = adapter.walletSelectView
                // In the floating-window case, the sync runs on the IO scheduler and its results
                // arrive on the main thread. The view is finished on each emission, and errors go
                // to ErrorDispatcher.GENERIC_ERROR_A.
                if (selectView != null && selectView.isFloatWindow()) {
                    val presenter = adapter.presenter
                    val id = item.id
                    val disposable = io.reactivex.Flowable.just(id).flatMap { ChainSyncSource(id, 2).apply(it) as org.reactivestreams.Publisher<Any> }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<Any> { presenter.view?.finish() }, ErrorDispatcher.GENERIC_ERROR_A, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                    // The subscription is registered with the presenter so it can be disposed
                    // together with the presenter's other work.
                    presenter.addDisposable(disposable)
                } else {
                    // In every other case, the wallet management screen opens for this wallet's
                    // id.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/manage").withInt("wallet_id", item.id).navigation()
                }
            }
        }
    }
}
