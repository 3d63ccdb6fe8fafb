/*
 * Runs one action when a dialog is dismissed, choosing it by kind and casting target to the type
 * that kind expects, so a kind paired with the wrong target throws ClassCastException. Most kinds
 * close a page or activity through a presenter's view or the activity itself. Kind 1 first
 * resolves a token id off the main thread, kind 3 opens a warning route, and the fallback drops a
 * dialog from DialogManager's store.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import android.content.DialogInterface
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.FeedbackView
import com.soldedex.iso.plugin.base.view.IScanView
import com.soldedex.iso.plugin.base.view.ISimpleWalletView
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import app.dialog2.BaseDialog
import app.dialog2.DialogManager
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.application.view.activity.VerifyWordsActivity
import io.solvotec.auth.activity.AuthFaceDetectActivity
import io.solvotec.auth.activity.FaceLivenessExpActivity
import app.wallet4.CreateAccountPresenter2
import app.wallet4.FeedbackPresenter
import app.wallet4.ScanPresenter
import app.wallet4.SimpleWalletPresenter
import app.comparator.ActivityRegistry
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.TokenTable

/**
 * Dialog dismiss listener that routes to the handler selected by [kind].
 */
class DismissDispatcher(
    val target: Any,
    val kind: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // The success toast closed: the page closes (as ApplyAgentPresenter's own toast does).
                (target as ApplyAgentPresenter).getView()?.finishPage()
            }

            1 -> (target as ConfirmTransferPresenter).run {
                // The transfer's success toast closed: the token's record screen opens (its token row is
                // added when missing) and this screen closes, as the presenter's own toast lambda does.
                if (view?.getLifecycleOwner()?.lifecycle?.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) return
                // The lookup-or-insert runs on the io scheduler and the navigation on the main
                // thread. The early return above skips all of it once the lifecycle is DESTROYED.
                io.reactivex.Observable.fromCallable {
                    // A null view, wallet or tokenAddress makes the callable throw. The error
                    // branch only prints the stack trace, so nothing opens or closes.
                    val networkId = view?.wallet?.networkId!!
                    // An existing row for this network, address and symbol is reused. Otherwise
                    // insert's returned Long row id is narrowed to Int for the walletTokenId
                    // extra.
                    DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(networkId, tokenAddress!!, tokenName)?.id
                        ?: DBHelper.instance.tokenDao().insert(TokenTable(0, networkId, tokenName, tokenAddress!!, tokenName, "wallet_icon_default_token", 0, 0.0, "0.0000", "0.0000")).toInt()
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ tokenId ->
                        ARouter.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", tokenId)
                            .withBoolean("fromTransfer", true).navigation()
                        view?.finish()
                    }, { it.printStackTrace() })
            }

            2 -> {
                // The import's success toast closed: the screen closes. (The eth presenter's own toast
                // lambda opens the main screen instead after a first import; its flag is private there.)
                (target as ImportAccountPresenter).view?.finishCurrentActivity()
            }

            3 -> {
                val b = target as CreateAccountPresenter2
                // The activity registry is emptied before the screenshot-warning route opens,
                // carrying the presenter's password as the mdata extra.
                ActivityRegistry.INSTANCE.clear()
                ARouter.getInstance().build("/main/activity/screenshot/warn")
                    .withString("mdata", b.password)
                    .navigation()
            }

            // Kinds 4 to 6 share one pattern: the presenter's view is cast to its view interface
            // and closed, and a null view does nothing.
            4 -> {
                val b: BasePresenter<*> = target as FeedbackPresenter
                val view = b.view as FeedbackView?
                view?.finishActivity()
            }

            5 -> {
                val b: BasePresenter<*> = target as ScanPresenter
                val view = b.view as IScanView?
                view?.finish()
            }

            6 -> {
                val b: BasePresenter<*> = target as SimpleWalletPresenter
                val view = b.view as ISimpleWalletView?
                view?.finish()
            }

            7 -> {
                val b = target as IncreasedPermissionActivity
                // Kinds 7 and 8 leave closing to the activity's own result methods.
                b.returnResult()
            }

            8 -> {
                val b = target as ModifyPermissionActivity
                b.finishWithPermission()
            }

            9 -> {
                val b: Activity = target as VerifyWordsActivity
                // RESULT_OK is set before finish so the calling activity receives it.
                b.setResult(Activity.RESULT_OK)
                b.finish()
            }

            10 -> {
                // Both face-liveness activities are finished through their FaceLivenessActivity
                // base type.
                val b: FaceLivenessActivity = target as AuthFaceDetectActivity
                b.finish()
            }

            11 -> {
                val b: FaceLivenessActivity = target as FaceLivenessExpActivity
                b.finish()
            }

            else -> {
                // Any other kind treats target as a BaseDialog and removes its tag entry from
                // DialogManager's store, cast to a mutable map. An absent tag leaves the map
                // unchanged.
                val b = target as BaseDialog
                (DialogManager.getInstance().store as MutableMap<Any?, Any?>).remove(b.tag)
            }
        }
    }
}
