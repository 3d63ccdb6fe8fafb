/*
 * Runs the follow-up for a dialog's dismissal on the object that owns it, chosen by the integer
 * action given at construction. Each branch casts target to the type its action expects, so
 * pairing an action with another type throws ClassCastException when the dialog closes. Actions 0
 * to 3 forward to chain-specific handlers, and 4 dismisses a ChainWalletDialog and fires its
 * callback. The rest mostly finish the owning view or activity, though actions 6 and 9 first open
 * a follow-up screen taken from the view's bundle. Any action outside 0 to 14 falls to the else
 * branch.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import com.soldedex.iso.plugin.base.view.IBindPhoneView
import com.soldedex.iso.plugin.base.view.IScanView
import com.soldedex.iso.plugin.base.view.IUpdateCloudBackupPwView
import com.soldedex.iso.plugin.base.view.IUserLoginView
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import com.soldedex.iso.plugin.eth.presenter.EthConfirmTransferDismissHandler
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.polygon.presenter.PolygonConfirmTransferDismissHandler
import app.dialog3.ChainWalletDialog
import app.wallet4.BindPhonePresenter
import app.wallet4.CloudBackupPresenter
import app.wallet4.LoginPresenter
import app.wallet4.ModifyCloudBackupPasswordPresenter
import app.wallet4.ScanPresenter
import io.solvotec.application.view.activity.ConfigureWatchWalletActivity
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.auth.activity.FaceLivenessExpActivity
import com.alibaba.android.arouter.launcher.ARouter

class PresenterDismissDispatcher(private val target: Any, private val action: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (action) {
            0 -> BaseConfirmTransferDismissHandler.onPasswordDialogDismiss(target as ConfirmTransferPresenter, dialog)
            1 -> EthConfirmTransferDismissHandler.onDialogDismiss(
                target as com.soldedex.iso.plugin.eth.presenter.ConfirmTransferPresenter, dialog)
            2 -> ImportAccountPresenter.onDialogDismiss(target as ImportAccountPresenter, dialog)
            3 -> PolygonConfirmTransferDismissHandler.onDialogDismiss(
                target as com.soldedex.iso.plugin.polygon.presenter.ConfirmTransferPresenter, dialog)
            4 -> {
                // The cast smart-casts target, so dismiss and callback can be called on it
                // directly. The callback runs after the dialog is dismissed and is skipped when
                // null.
                target as ChainWalletDialog
                target.dismiss()
                target.callback?.onDismiss()
            }
            5 -> {
                target as CloudBackupPresenter
                val view = target.view as IWalletCloudBackupView?
                view?.finish()
            }
            6 -> {
                target as BindPhonePresenter
                // targetBundle is a nested Bundle inside the view's own bundle and carries the
                // extras for the next screen; either it or targetUrl may be absent.
                val targetBundle = (target.view as IBindPhoneView?)?.getBundle()?.getBundle("targetBundle")
                val targetUrl = (target.view as IBindPhoneView?)?.getBundle()?.getString("targetUrl")
                // With no targetUrl the screen only finishes, without opening anything.
                if (null != targetUrl) {
                    // A URL without a dot goes through the b0 router, such as "/main/activity". A
                    // URL with a dot is used as a class name inside the com.soldedex.iso package
                    // and started with an explicit intent that carries targetBundle.
                    if (!targetUrl.contains(".")) {
                        ARouter.getInstance().build(targetUrl).with(targetBundle).navigation()
                    } else {
                        val comp = ComponentName("com.soldedex.iso", targetUrl)
                        val intent = Intent()
                        // Extras are added only when targetBundle exists; the explicit intent is
                        // still started without them.
                        if (null != targetBundle) {
                            intent.putExtras(targetBundle)
                        }
                        intent.component = comp
                        (target.view as IBindPhoneView?)?.getContext()?.startActivity(intent)
                    }
                }
                (target.view as IBindPhoneView?)?.finish()
            }
            7 -> {
                target as ModifyCloudBackupPasswordPresenter
                val view = target.view as IUpdateCloudBackupPwView?
                view?.finish()
            }
            8 -> {
                target as ScanPresenter
                val view = target.view as IScanView?
                view?.finish()
            }
            9 -> {
                target as LoginPresenter
                val targetBundle = (target.view as IUserLoginView?)?.getBundle()?.getBundle("targetBundle")
                val targetUrl = (target.view as IUserLoginView?)?.getBundle()?.getString("targetUrl")
                if (null != targetUrl) {
                    // Uses the same routing rule as action 6: no dot means a router path, and a
                    // dot means a class name in the com.soldedex.iso package.
                    if (!targetUrl.contains(".")) {
                        ARouter.getInstance().build(targetUrl).with(targetBundle).navigation()
                    } else {
                        val comp = ComponentName("com.soldedex.iso", targetUrl)
                        val intent = Intent()
                        if (null != targetBundle) {
                            intent.putExtras(targetBundle)
                        }
                        intent.component = comp
                        (target.view as IUserLoginView?)?.getContext()?.startActivity(intent)
                    }
                }
                (target.view as IUserLoginView?)?.finish()
            }
            10 -> {
                target as ConfigureWatchWalletActivity
                target.finish()
            }
            11 -> {
                // This action returns a result through the activity instead of calling finish
                // here.
                target as IncreasedPermissionActivity
                target.returnResult()
            }
            12 -> {
                target as TorraVelBackupActivity
                target.finish()
            }
            13 -> {
                target as TorraVelSyncActivity
                target.finish()
            }
            14 -> {
                target as PowerManageActivity
                // Navigates to the /main/activity route before finishing this activity.
                ARouter.getInstance().build("/main/activity").navigation()
                target.finish()
            }
            else -> {
                // Reached for every action other than 0 to 14, so any unexpected action is cast to
                // FaceLivenessExpActivity.
                target as FaceLivenessExpActivity
                target.finish()
            }
        }
    }
}
