/*
 * Adapts presenter and route-interceptor calls to several RxJava and ExoPlayer callback interfaces
 * from one class. The three untyped fields are cast in each interface method to the types that
 * branch needs. mode picks the branch in accept and in the Flowable subscribe, and the other
 * methods ignore it. A mismatched mode or argument type fails as a ClassCastException when the
 * callback runs, not when the object is built.
 */
package app.dispatch

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter
import com.soldedex.iso.plugin.eos.presenter.RedeemOthersPresenter
import com.soldedex.iso.plugin.iost.presenter.ImportAccountPresenter
import app.dispatch.PlayerAnalyticsListener
import io.solvotec.application.view.utils.dapp.DAppTronPresenter
import io.solvotec.dappsdk.Request
import io.solvotec.jeos.net.response.AccountResponse
import kotlin.jvm.internal.Ref
import app.wallet.flash.AmountFormatUtil

class DispatchTask(@JvmField val host: Any?, @JvmField val callback: Any, @JvmField val extra: Any, @JvmField val mode: Int) :
    com.google.android.exoplayer2.util.ListenerSet.Event<PlayerAnalyticsListener>, io.reactivex.functions.Consumer<Any?>, io.reactivex.FlowableOnSubscribe<String>, io.reactivex.functions.Function<Any?, Any>, io.reactivex.ObservableOnSubscribe<String> {
    override fun accept(t: Any?) {
        when (mode) {
            // Mode 1 hands the account response to the presenter, together with the two price
            // callbacks carried in callback and extra.
            1 -> {
                (host as CreateAccountPresenter).handleVoteResponse(
                    callback as CreateAccountPresenter.CpuPriceCallback,
                    extra as CreateAccountPresenter.NetPriceCallback,
                    t as AccountResponse
                )
            }
            else -> {
                // Every other mode is a route interceptor step: the activity shows the dialog, the
                // callback resumes or stops navigation, and extra is the pending route.
                val activity = host as FragmentActivity
                val callBack = callback as InterceptorCallback
                val postCard = extra as Postcard

                (t as Pair<Int, Int>).apply {
                    // A second value of zero or less always continues. Above zero, the BTC and
                    // USDT networks are always interrupted, and other networks continue only on
                    // the three listed paths. Example: Pair(USDT id, 2) on the transfer path is
                    // interrupted, while another network id with 2 on that path continues.
                    if (this.second > 0) {
                        if (this.first == Network.BTC.id || this.first == Network.USDT.id) {
                            AmountFormatUtil.showInterceptDialog(activity, this.second)
                            callBack.onInterrupt(Throwable("jumpInterceptor3"))
                            // apply is inline, so this return leaves accept itself, and the
                            // callback is resolved exactly once.
                            return
                        }
                        if (postCard.path == "/main/activity/receivables/code" || postCard.path == "/main/activity/imported/transfer" || postCard.path == "/main/activity/new/import/select"){
                            callBack.onContinue(postCard)
                            return
                        }else{
                            AmountFormatUtil.showInterceptDialog(activity, this.second)
                            callBack.onInterrupt(Throwable("jumpInterceptor4"))
                            return
                        }
                    }
                    callBack.onContinue(postCard)
                }
            }
        }
    }

    override fun invoke(listener: PlayerAnalyticsListener) {
        // Calls j0 on the listener and reads none of the fields.
        listener.j0()
    }

    override fun subscribe(emitter: io.reactivex.FlowableEmitter<String>) {
        when (mode) {
            // Mode 2 signs through NodeVoteNewPresenter and every other mode through
            // RedeemOthersPresenter. Each gets the wallet row, the string and the emitter, so
            // emitting is left to the presenter.
            2 -> {
                (host as NodeVoteNewPresenter).run {
                    signWeightTransaction(callback as WalletDataTable, extra as String, emitter)
                }
            }
            else -> {
                (host as RedeemOthersPresenter).run {
                    signAndPushRedeem(callback as WalletDataTable, extra as String, emitter)
                }
            }
        }
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
        (host as DAppTronPresenter).run {
            emitSignedTransaction(callback as String, extra as Request, emitter)
        }
    }

    override fun apply(t: Any): Any {
        // callback holds the keystore JSON the flatMap captured; t is the password.
        return (host as ImportAccountPresenter).invokeKeystoreImport(
            (callback as Ref.ObjectRef<*>).element as String,
            t as String
        )
    }
}
