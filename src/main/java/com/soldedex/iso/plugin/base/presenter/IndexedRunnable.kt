/*
 * Runs one of several follow-up actions as an RxJava Action, chosen by the integer selector. The
 * stored target is cast to whatever that case needs. The cases shut down a scheduler, dismiss a
 * gas loading dialog, bind an RPC settings view, reload a DApp page, complete an emitter, or
 * disconnect a STOMP client. A target that does not match its selector throws ClassCastException
 * when run.
 */
package com.soldedex.iso.plugin.base.presenter

import io.reactivex.functions.Action as ActionCallback
import com.soldedex.iso.plugin.base.view.IRpcSettingView
import io.reactivex.Emitter
import io.solvotec.application.view.activity.DAppApiActivity
import app.chain.sync.LiveDataDispatcher
import io.reactivex.Scheduler
import app.wallet4.RpcSettingPresenter
import ua.naiksoftware.stomp.StompClient

class IndexedRunnable(@JvmField val target: Any, @JvmField val selector: Int) : ActionCallback {

    override fun run() {
        when (selector) {
            0 -> BaseAssetsPresenter.shutdownScheduler(target as Scheduler)
            1 -> GasSettingCustomPresenter.dismissGasLoadingDialog(target as GasSettingCustomPresenter<*>)
            2 -> {
                // The view is fetched and null-checked before each use because the presenter may
                // have no view attached. Without one, both the wallet push and the observer
                // registration are skipped.
                val rpcSettingPresenter = target as RpcSettingPresenter
                val iRpcSettingView: IRpcSettingView? = rpcSettingPresenter.getView()
                if (iRpcSettingView != null) {
                    iRpcSettingView.setNowWallet(rpcSettingPresenter.wallet)
                }
                val iRpcSettingView2: IRpcSettingView? = rpcSettingPresenter.getView()
                if (iRpcSettingView2 != null) {
                    val lifecycleOwner = iRpcSettingView2.getLifecycleOwner()
                    if (lifecycleOwner != null) {
                        val liveData = rpcSettingPresenter.networkList
                        if (liveData != null) {
                            // The observer is bound to the view's lifecycle owner, so LiveData
                            // removes it when that owner is destroyed.
                            liveData.observe(lifecycleOwner, LiveDataDispatcher(rpcSettingPresenter, 18))
                        }
                    }
                }
            }
            3 -> {
                val dAppApiActivity = target as DAppApiActivity
                dAppApiActivity.reloadPage()
            }
            // Signals completion to whatever subscriber is attached to this emitter.
            4 -> (target as Emitter<*>).onComplete()
            else -> (target as StompClient).disconnect()
        }
    }
}
