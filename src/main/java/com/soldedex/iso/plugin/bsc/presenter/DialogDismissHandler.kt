/*
 * Sends a dialog's dismissal to the reaction chosen by the integer kind given at construction.
 * Depending on kind, it opens a transfer record for a confirm-transfer presenter, reloads or
 * finishes a screen, shows a backup password dialog again, or dismisses another dialog.
 */
package com.soldedex.iso.plugin.bsc.presenter

import android.content.DialogInterface
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.RedeemOthersPresenter
import com.soldedex.iso.plugin.base.evm.presenter.BaseConfirmTransferDismissHandler
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.auth.activity.AuthFaceDetectActivity
import app.wallet4.ChangePwdPresenter
import app.wallet4.CloudBackupPresenter
import app.wallet4.SimpleWalletPresenter
import app.wallet4.WalletCloudBackupPresenter
import app.wallet4.WalletCloudBackupUploadPresenter
import app.dialog3.ScrollTextDialog

// Dismiss listener shared by several screens; kind selects the target's type and its reaction.
class DialogDismissHandler(val target: Any, val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        // Each kind casts target to one fixed type, so the caller must pass a matching pair. A
        // mismatched target throws ClassCastException when the dialog is dismissed, and any kind
        // outside 0 to 12 is treated as a face-detect activity.
        when (kind) {
            // Kinds 0, 3 and 4 do the same thing for the confirm-transfer presenters of this
            // package, heco and okex: each passes its view, token address and token name to the
            // shared record opener.
            0 -> (target as ConfirmTransferPresenter).let { BaseConfirmTransferDismissHandler.openTransferRecord(it.view, it.getTokenAddress(), it.getTokenName()) }
            1 -> (target as CreateAccountPresenter).onInitDialogDismiss(di)
            // The redeem-success toast closed: the pledge list reloads.
            2 -> (target as RedeemOthersPresenter).view?.getrefreshLayout()?.autoRefresh()
            3 -> (target as com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter).let {
                BaseConfirmTransferDismissHandler.openTransferRecord(it.view, it.tokenAddress, it.tokenName)
            }
            4 -> (target as com.soldedex.iso.plugin.okex.presenter.ConfirmTransferPresenter).let {
                BaseConfirmTransferDismissHandler.openTransferRecord(it.view, it.getTokenAddress(), it.getTokenName())
            }
            5 -> (target as ScrollTextDialog).dismiss()
            // The cast smart-casts target, so its backup password tip is read through a null-safe
            // chain; if any link is missing, null is passed to the dialog.
            6 -> (target as CloudBackupPresenter).showBackupPasswordDialog(target.accountInfo?.backupAccountInfo?.backupInfo?.passTips)
            7 -> (target as ChangePwdPresenter).view?.finish()
            8 -> (target as SimpleWalletPresenter).view?.finish()
            9 -> (target as WalletCloudBackupPresenter).view?.finish()
            // The backup service is released before the screen is finished.
            10 -> (target as WalletCloudBackupUploadPresenter).let { p -> p.onDetachView(); p.view?.finish() }
            11 -> (target as BtcConfirmTransferActivity).finish()
            12 -> (target as ModifyPermissionActivity).finishWithPermission()
            else -> (target as AuthFaceDetectActivity).finish()
        }
    }
}
