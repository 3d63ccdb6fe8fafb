/*
 * Routes one DialogInterface dismiss event to a different action for each integer kind, casting
 * the stored target to the type that kind expects. Kinds 0 to 6 each have their own branch. Any
 * other value, including a negative one, treats the target as a ModifyPermissionActivity and
 * finishes it. A target that does not match its kind fails with ClassCastException at dismiss
 * time.
 */
package com.soldedex.iso.plugin.btc.presenter

import android.content.DialogInterface
import com.soldedex.iso.plugin.base.evm.presenter.BaseConfirmTransferDismissHandler
import com.soldedex.iso.plugin.eos.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter as OptimismConfirmTransferPresenter
import app.dialog2.BaseDialog
import app.dialog2.DialogManager
import io.solvotec.application.view.activity.ModifyPermissionActivity
import app.wallet4.CodeRegisterPresenter
import app.wallet4.SimpleWalletPresenter
import app.comparator.ActivityRegistry
import router.Router
import app.dialog3.LoadingDialog
import app.dialog3.WalletSelectDialog

/**
 * 多个对话框共用的关闭监听，kind 决定对 target 执行的操作
 */
class DismissDispatcher(private val target: Any, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (kind) {
            0 -> {
                ImportAccountPresenter.finishOnDialogDismiss(target as ImportAccountPresenter, di)
            }
            1 -> {
                (target as ConfirmTransferPresenter).let { BaseConfirmTransferDismissHandler.openTransferRecord(it.view, it.tokenAddress, it.tokenName, true) }
            }
            2 -> {
                OptimismConfirmTransferPresenter.onPasswordDialogDismiss(target as OptimismConfirmTransferPresenter, di)
            }
            // Dismisses the select dialog, then calls its callback's onDismiss only when the
            // callback is not null.
            3 -> {
                (target as WalletSelectDialog).dismiss()
                (target as WalletSelectDialog).callback?.onDismiss()
            }
            4 -> {
                val dialog: BaseDialog = target as LoadingDialog
                val manager = DialogManager.getInstance()
                // Removes the store entry only when the tag maps to this very instance, checked
                // with ===, so a different dialog registered later under the same tag is kept.
                if ((manager.store as Map<*, *>).containsKey(dialog.tag) && (manager.store as Map<*, *>)[dialog.tag] === dialog) {
                    (manager.store as MutableMap<*, *>).remove(dialog.tag)
                }
            }
            5 -> {
                target as CodeRegisterPresenter
                // Notifies the registry before navigating to the screenshot warning route, passing
                // the presenter's privateKey as the "mdata" extra.
                ActivityRegistry.notifyDismissed()
                Router.getInstance().build("/main/activity/screenshot/warn")
                        .withString("mdata", target.privateKey)
                        .navigation()
            }
            6 -> {
                (target as SimpleWalletPresenter).view?.finish()
            }
            else -> {
                (target as ModifyPermissionActivity).finish()
            }
        }
    }
}
