package com.soldedex.iso.plugin.bsc.presenter

import android.content.DialogInterface
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.RedeemOthersPresenter
import com.soldedex.iso.plugin.eos.presenter.`RedeemOthersPresenter$getRedeem$1$password$3$1`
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
    /**
     * The value of kind must match the runtime type of target, or the cast throws
     * ClassCastException when the dialog is dismissed.
     */
    override fun onDismiss(di: DialogInterface) {
        when (kind) {
            // Kinds 0, 3 and 4 take the ConfirmTransferPresenter of the bsc, heco and okex
            // packages in turn; the classes share a name but are not interchangeable.
            0 -> `ConfirmTransferPresenter$onBindView$3$1`.onDialogDismiss(target as ConfirmTransferPresenter, di)
            1 -> CreateAccountPresenter.onInitDialogDismiss(target as CreateAccountPresenter, di)
            2 -> `RedeemOthersPresenter$getRedeem$1$password$3$1`.finishRefreshAfterSuccess(
                target as RedeemOthersPresenter,
                di
            )
            3 -> com.soldedex.iso.plugin.heco.presenter.`ConfirmTransferPresenter$onBindView$3$1`.onDialogShow(
                target as com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter,
                di
            )
            4 -> com.soldedex.iso.plugin.okex.presenter.`ConfirmTransferPresenter$onBindView$3$1`.onPasswordDialogShow(
                target as com.soldedex.iso.plugin.okex.presenter.ConfirmTransferPresenter,
                di
            )
            5 -> (target as ScrollTextDialog).dismiss()
            // passTips becomes null if any link in the chain is null.
            6 -> (target as CloudBackupPresenter).showBackupPasswordDialog(target.accountInfo?.backupAccountInfo?.backupInfo?.passTips)
            7 -> (target as ChangePwdPresenter).view?.finish()
            8 -> (target as SimpleWalletPresenter).view?.finish()
            9 -> (target as WalletCloudBackupPresenter).view?.finish()
            // release runs before the screen is finished.
            10 -> (target as WalletCloudBackupUploadPresenter).let { p -> p.release(); p.view?.finish() }
            11 -> (target as BtcConfirmTransferActivity).finish()
            // Any kind outside 0 to 12 is treated as AuthFaceDetectActivity.
            12 -> (target as ModifyPermissionActivity).finishWithPermission()
            else -> (target as AuthFaceDetectActivity).finish()
        }
    }
}
