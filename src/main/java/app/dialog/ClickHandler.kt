/*
 * A single click listener that dispatches on an integer code to behaviour for many different
 * screens and dialogs. Each branch casts target to the class that code expects, so pairing a code
 * with the wrong target throws ClassCastException when the view is clicked, not when the listener
 * is built. Any code outside 0 to 15 falls through to the last branch, which expects an
 * AuthKnowActivity. The branches close dialogs, finish activities, emit results, navigate through
 * Router, toggle a display setting or launch background work.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog3.GasQuestionDialog
import app.dialog3.showDialog
import app.util.CurrencySettings
import app.router.Router
import com.baidu.ocr.ui.camera.CameraActivity
import com.soldedex.iso.dbcore.table.TransferRecordTable
import sollaza.listeners.VoteIncomePasswordListener
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity
import io.solvotec.application.view.iost.activity.FrozenAssetsActivity
import io.solvotec.auth.activity.AuthActivity
import io.solvotec.auth.activity.AuthKnowActivity
import app.wallet.flash.AmountFormatUtil
import wallet.AssetsFragment
import wallet.FindFragment
import wallet.NetworkHintLoader
import wallet.PersonalFragment
import wallet.WalletListFragment

/**
 * Both values are fixed at construction, so one instance always performs the same action on the
 * same object.
 */
class ClickHandler(val target: Any, val type:Int, ) : View.OnClickListener {
    override fun onClick(it: View?) {
        when(type){
            // a dialog's question icon: explains the gas fee
            0->(target as android.app.Dialog).apply {
                GasQuestionDialog(context).showDialog()
            }
            // The dialog is dismissed before onConfirm runs, and a null callback is skipped.
            1->(target as WatchWalletDeleteDialog).apply {
                this.dismiss()
                onConfirm?.invoke()
            }
            2->(target as PermissionTipDialog).apply {
                dismiss()
            }
            3->(target as ScanOptionsFragment).apply {
                // The value 1 is delivered and the stream completed before the fragment closes.
                emitter.onNext(1)
                emitter.onComplete()
                dismiss()
            }
            4->(target as WalletNameDialog).apply {
                dismiss()
            }
            5->(target as AccountNameDialog).apply {
                dismiss()
            }
            6->(target as ConfirmDialog).apply {
                dismiss()
            }
            7->(target as LockUpActivity).apply {
                finish()
            }
            8->(target as VoteIncomeActivity).apply {
                BiometricPasswordHelper.authenticateSafely(supportFragmentManager,VoteIncomePasswordListener(target),true)
            }
            9->(target as AssetsFragment).apply {
                val f = WalletSelectDialog()
                // A null walletTable gives an empty list, so WalletSelectDialog opens with its
                // tabs hidden and no rows.
                f.wallets= walletTable?.walletData ?: emptyList()
                f.show(parentFragmentManager,"dialog")
            }
            10->(target as FindFragment).viewModel.apply {
                // Nothing happens while helpLink holds no value.
                helpLink.value?.run {
                    openWebPage(path)
                }
            }
            11-> (target as PersonalFragment).apply {
                // The flag is flipped first, so the refresh and the icon below read the new value:
                // if money was shown, the flag becomes true and the hide icon is set.
                CurrencySettings.setHideMoney(!CurrencySettings.isHideMoney())
                refreshData()
                viewModel.updateBalanceDisplay() // the total assets row, hidden or shown at once
                binding.badgeImage.setImageResource(
                    if (CurrencySettings.isHideMoney()) {
                        R.drawable.ic_personal_hide_24px
                    } else {
                        R.drawable.ic_personal_view_24px
                    }
                )
            }
            12->{
                (target as TransferRecordTable).let {
                    // The record itself is passed as the "data" parcelable to the cancel route.
                    Router
                        .get()
                        .build("/main/activity/transfer/eth/cancel")
                        .withParcelable("data", target)
                        .navigation()
                }
            }
            13->(target as WalletListFragment).apply {
                // The search hint is reloaded on the IO dispatcher (the fragment's search binding has
                // no content/status/empty/loading views to switch). The job is tied to
                // lifecycleScope, so it is cancelled with the fragment.
                lifecycleScope.launch(Dispatchers.IO) {
                    NetworkHintLoader(target).load()
                }
            }
            14->(target as FrozenAssetsActivity).apply {
                // Closing goes through the activity's normal back handling.
                onBackPressed()
            }
            15->(target as AuthActivity).apply {
                val intent = Intent(this, CameraActivity::class.java)
                // The camera writes to this file path, and the result comes back to the activity
                // under cameraRequestCode.
                intent.putExtra("outputFilePath", AmountFormatUtil.getOutputFile(application).absolutePath)
                intent.putExtra("contentType", "IDCardFront")
                startActivityForResult(intent, cameraRequestCode)
            }
            else->{
                (target as AuthKnowActivity).apply {
                    Router
                        .get()
                        .build("/auth/activity/authentication")
                        .navigation()
                    // Finishing after navigating removes this screen once the authentication
                    // screen opens.
                    finish()
                }
            }
        }
    }
}
