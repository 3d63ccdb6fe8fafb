/*
 * Runs one of many screen or dialog actions on a click, chosen by the integer clickId fixed at
 * construction; the target is cast to the type that branch expects, so a target of the wrong type
 * for its clickId throws ClassCastException. Many branches simply close the screen, while others
 * share a rendered footer image, start a biometric-confirmed transfer, copy a contract address,
 * switch the gas transaction type, or hand a selection back through a callback. Any clickId
 * outside 0 to 28 falls to the last branch and is treated as a VoteIncomeRuleActivity that gets
 * finished. Only clickId decides the action; the clicked view is not consulted.
 */
package app.listener

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.AppUtils as AppContextHolder
import app.biometric.BiometricPasswordHelper
import app.dialog.AccountNameDialog
import app.dialog.AddressPickerDialog
import app.dialog.BottomActionDialog
import app.dialog.BottomSheetFragment
import app.dialog.BtcAddressTypeDialog
import app.dialog.ClockInSuccessDialog
import app.dialog.ConfirmDialog2
import app.dialog.ConfirmDialogFragment
import app.dialog.ExportPriKeyDialog
import app.dialog.FeedbackTypeFragment
import app.dialog.GasSettingDialog
import app.dialog.ImportPublicKeyDialog
import app.dialog.MessageDialogFragment
import app.dialog.ScanOptionsFragment
import app.dialog.SelectTokenDialog
import app.dialog.WalletSelectDialog
import app.dialog3.ToastHelper
import app.image.ShareUtil
import app.wallet4.PasswordTransferCallback
import app.wallet4.SimpleWalletPresenter
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.SecuritySettingActivity
import io.solvotec.application.view.activity.SelectVoteActivity
import io.solvotec.application.view.activity.ShareActivity
import io.solvotec.application.view.activity.SimpleWalletActivity
import io.solvotec.application.view.activity.SystemNoticeActivity
import io.solvotec.application.view.activity.TokenDetailActivity
import io.solvotec.application.view.activity.TransferActivity
import io.solvotec.application.view.activity.UserCentreActivity
import io.solvotec.application.view.activity.VerifyWordsActivity
import io.solvotec.application.view.activity.VoteManageActivity
import io.solvotec.application.view.activity.WalletManageActivity
import io.solvotec.application.view.activity.WalletSortManageActivity
import io.solvotec.application.view.activity.WalletSystemActivity
import io.solvotec.application.view.activity.WebViewActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeRuleActivity
import org.web3j.crypto.transaction.type.TransactionType

/**
 * 按钮事件
 */
class ClickDispatcher2(
    private val target: Any,
    private val clickId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                (target as SecuritySettingActivity).finish()
            }
            1 -> {
                (target as SelectVoteActivity).finish()
            }
            2 -> {
                (target as ShareActivity).run {
                    // Draws footerContainer into an ARGB_8888 bitmap of its current size, so the
                    // view must already be laid out; a width or height of 0 makes
                    // Bitmap.createBitmap throw IllegalArgumentException.
                    val bmp = binding.footerContainer.run {
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            .also { bitmap ->
                                Canvas(bitmap).also {
                                    // The white fill comes before drawing the view, so transparent
                                    // parts of the footer come out white in the shared image.
                                    it.drawColor(Color.WHITE)
                                    draw(it)
                                }
                            }
                    }
                    ShareUtil.shareBitmap(this, bmp, NoOpCallback())
                }
            }
            3 -> {
                (target as SimpleWalletActivity).run {
                    val walletPresenter = presenter as SimpleWalletPresenter
                    // transferRequest must be set before this button is clicked, or the force
                    // unwrap throws NullPointerException.
                    val request = transferRequest!!
                    // Takes the first presenter item whose accountName equals the request's from
                    // value, so duplicate names resolve to the earliest item.
                    val table = walletPresenter.items.find {
                        it.accountName == request.from
                    }
                    // When no account matches, the from name is formatted into the hint toast and
                    // no authentication starts.
                    if (table == null) {
                        ToastHelper.instance.showText(
                            AppContextHolder.getContext().getString(R.string.please_exchange_account_hint, request.from)
                        )
                    } else {
                        // Both getView() and its fManager must be non-null here, since a null
                        // either way reaches the force unwrap and throws; the callback receives
                        // the presenter, the matched item and the request.
                        BiometricPasswordHelper.authenticate(
                            walletPresenter.getView()?.fManager!!,
                            PasswordTransferCallback(walletPresenter, table, request),
                            true
                        )
                    }
                }
            }
            4 -> {
                (target as SystemNoticeActivity).finish()
            }
            5 -> {
                (target as TokenDetailActivity).run {
                    // Copies whatever text subtitleText2 is showing at click time, passing the
                    // contract-address-copy string resource along.
                    copyToClipboard(binding.subtitleText2.text.toString(), R.string.wallet_contract_address_copy)
                }
            }
            6 -> {
                (target as TransferActivity).run {
                    // A new ConfirmDialog2 is built on every click, tied to this activity.
                    ConfirmDialog2(this@run).show()
                }
            }
            7 -> {
                (target as UserCentreActivity).finish()
            }
            8 -> {
                (target as VerifyWordsActivity).finish()
            }
            9 -> {
                (target as VoteManageActivity).run {
                    // Tab styling and the pager are both reset to index 0 so the highlighted tab
                    // matches the visible page.
                    updateTabStyle(0)
                    binding.viewPager.currentItem = 0
                }
            }
            10 -> {
                (target as WalletManageActivity).finish()
            }
            // Uses onBackPressed rather than finish, so whatever back handling the activity
            // defines runs first.
            11 -> {
                (target as WalletSortManageActivity).onBackPressed()
            }
            12 -> {
                (target as WalletSystemActivity).finish()
            }
            // Reloads the page currently loaded in the web view.
            13 -> {
                (target as WebViewActivity).binding.webView.reload()
            }
            14 -> {
                (target as BottomActionDialog).dismiss()
            }
            15 -> {
                (target as BottomSheetFragment).run {
                    // Emits 1 and then completes before dismissing, so a subscriber gets both the
                    // value and the completion from this click.
                    emitter.onNext(1)
                    emitter.onComplete()
                    dismiss()
                }
            }
            16 -> {
                (target as ExportPriKeyDialog).run {
                    // The dialog is dismissed first and the export callback runs right after.
                    dismiss()
                    onExportPriKey.invoke()
                }
            }
            // This click always picks the legacy address type.
            17 -> {
                (target as BtcAddressTypeDialog).select(BtcAddressType.LegacyAddress)
            }
            18 -> {
                (target as AddressPickerDialog).run {
                    // onSure runs only when a pair has been selected, but the dialog is dismissed
                    // either way.
                    selectedPair?.let {
                        onSure.invoke(it)
                    }
                    dismiss()
                }
            }
            19 -> {
                (target as ClockInSuccessDialog).dismiss()
            }
            20 -> {
                (target as GasSettingDialog).run {
                    // Switches EIP1559 to LEGACY and any other value to EIP1559; the view update
                    // and gas fetch come after, so both see the new type.
                    gasType = if (gasType == TransactionType.EIP1559) {
                        TransactionType.LEGACY
                    } else {
                        TransactionType.EIP1559
                    }
                    updateGasTypeView()
                    fetchGasInfo()
                }
            }
            21 -> {
                (target as MessageDialogFragment).run {
                    // Posting to the main looper makes onConfirm run after this click handler
                    // returns, by which point dismiss has been called; a null onConfirm does
                    // nothing.
                    Handler(Looper.getMainLooper()).post { onConfirm?.invoke() }
                    dismiss()
                }
            }
            22 -> {
                (target as FeedbackTypeFragment).dismiss()
            }
            23 -> {
                (target as ScanOptionsFragment).dismiss()
            }
            24 -> {
                (target as WalletSelectDialog).dismiss()
            }
            25 -> {
                (target as ConfirmDialogFragment).run {
                    // dismissCallback, if set, runs after the dialog is asked to close.
                    dismiss()
                    dismissCallback?.invoke()
                }
            }
            26 -> {
                (target as AccountNameDialog).run {
                    // With nothing selected a hint toast is shown and the dialog stays open;
                    // otherwise the selection goes to the listener, if any, and the dialog closes.
                    if (adapter.getSelected().isEmpty()) ToastHelper.instance.showTextRes(R.string.please_select_import_account)
                    else {
                        onCallbackListener?.onCallback(adapter.getSelected())
                        dismiss()
                    }
                }
            }
            27 -> {
                (target as ImportPublicKeyDialog).run {
                    // Same rule as the account dialog, with the public-key hint when nothing is
                    // selected.
                    if (adapter.getSelected().isEmpty()) ToastHelper.instance.showTextRes(R.string.please_select_import_publickey)
                    else {
                        onCallbackListener?.onCallback(adapter.getSelected())
                        dismiss()
                    }
                }
            }
            28 -> {
                (target as SelectTokenDialog).dismiss()
            }
            else -> {
                (target as VoteIncomeRuleActivity).finish()
            }
        }
    }
}
