/*
 * Gives one object many roles, chosen by the constructor's kind, so the same class can serve as an
 * RxJava error consumer, a wallet-loading source, a stream filter or mapper, an adapter click
 * handler, or an error listener. The consumer prints or routes Throwables, subscribe emits the
 * current wallet, and test and apply filter and convert STOMP and web3j values. onError sends a
 * TorraVelHandler failure to the callback for the handler's current state. Each caller must pass
 * values of the type its kind's branch casts to, or the cast throws.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import app.adapter.AdapterHolder
import app.util.Logger2
import listener.ErrorListener as ErrorCallback
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import errorinfo.ErrorInfo
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.DAppBOSPresenter
import io.solvotec.application.view.utils.dapp.DAppEOSPresenter
import io.solvotec.application.view.utils.dapp.ETHScatterJsInterface
import torravel.TorraVelHandler
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * Shared callback whose behaviour for each interface is chosen by [kind].
 */
class DispatchCallbackA(
    private val kind: Int,
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, AdapterHolder.ItemCallback<Any?>, AdapterHolder.TabItemClickCallback, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.Function<Any?, Any?>, ErrorCallback {

    /**
     * Kinds 2, 3, 9 and 10 ignore t. Every other kind casts t to Throwable, including unlisted
     * kinds, which go to StompClient.onStompError.
     */
    override fun accept(t: Any?) {
        // Kinds 21 and 23 pass the error to the STOMP client's error and failure handlers instead
        // of printing it.
        when (kind) {
            2 -> {}
            3 -> {}
            4 -> (t as Throwable).printStackTrace()
            5 -> {
                (t as Throwable).printStackTrace()
                Logger2.log("getRecordTransaction", "timer error")
            }
            7 -> (t as Throwable).printStackTrace()
            8 -> (t as Throwable).printStackTrace()
            9 -> {}
            10 -> {}
            16 -> (t as Throwable).printStackTrace()
            21 -> StompClient.handleError(t as Throwable)
            23 -> StompClient.handleFailure(t as Throwable)
            else -> StompClient.onStompError(t as Throwable)
        }
    }

    /**
     * Kind 0 reads the wallet with the current wallet id from the database, emits it once and
     * completes. Every other kind, 13 and 14 included, passes the emitter, cast to a WalletTable
     * emitter, to DAppEOSPresenter.loadCurrentWallet.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            0 -> {
                val companion = DBHelper.Companion
                val byId = DBHelper.instance.walletDao()
                    .getById(companion.instance.getNowWalletId())
                // If no wallet row matches the current id, the !! throws before onNext, so nothing
                // is emitted.
                emitter.onNext(byId!!)
                emitter.onComplete()
            }
            // 13 (BOS) and 14 (EOS): the current wallet with its key data, as the DApp presenters load it.
            13, 14 -> DAppEOSPresenter.loadCurrentWallet(emitter as io.reactivex.ObservableEmitter<com.soldedex.iso.dbcore.table.WalletTable>)
            else -> DAppEOSPresenter.loadCurrentWallet(emitter as io.reactivex.ObservableEmitter<com.soldedex.iso.dbcore.table.WalletTable>)
        }
    }

    override fun onError(error: ErrorInfo) {
        // the current state's ordinal position (1-based)
        when (TorraVelHandler.state + 1) {
            // E.g. state 0 becomes 1 and the transfer callback gets the message, and state 2
            // becomes 3 and goes to the progress callback. Every branch resets the handler even
            // when its callback is null. A value outside 1 to 4 matches nothing, so no callback
            // runs and no reset happens.
            1 -> {
                TorraVelHandler.transferCallback?.error(error.toString())
                TorraVelHandler.reset()
            }
            2 -> {
                TorraVelHandler.uploadCallback?.error(error.toString())
                TorraVelHandler.reset()
            }
            3 -> {
                TorraVelHandler.progressCallback?.error(error.toString())
                TorraVelHandler.reset()
            }
            4 -> {
                TorraVelHandler.stringCallback?.error(error.toString())
                TorraVelHandler.reset()
            }
        }
    }

    /**
     * The item must be a SystemNoticeBean, and its id goes to the notice detail route as noticeId.
     */
    override fun onItemClick(item: Any?) {
        val postcard = ARouter.getInstance().build("/main/activity/system/notice/detail")
        val record = item as SystemNoticeBean
        postcard.withInt("noticeId", record.id).navigation()
    }

    /**
     * Ignores which tab was clicked, so every call opens the resource order route.
     */
    override fun onClick() {
        ARouter.getInstance().build("/main/activity/res/order").navigation()
    }

    /**
     * Kind 12 tests a connection flag and kind 19 tests a fetched transaction. Any other kind
     * treats t as a StompMessage frame.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            12 -> STStompClient.isConnectedSignal(t as Boolean)
            // transaction is an Optional, so this is false when the node returned no transaction
            // for the hash.
            19 -> (t as org.web3j.protocol.core.methods.response.EthTransaction).transaction.isPresent
            else -> StompClient.isConnectedFrame(t as StompMessage)
        }
    }

    /**
     * Kinds other than 11 and 18 cast t to a web3j Request and return its flowable.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            11 -> StompMessage.from(t as String)
            // Each block result is unwrapped with get() and cast to Transaction, which holds only
            // when the block was fetched with full transaction objects rather than hashes.
            18 -> (t as org.web3j.protocol.core.methods.response.EthBlock).block.transactions.map { it.get() as org.web3j.protocol.core.methods.response.Transaction }
            else -> (t as org.web3j.protocol.core.Request<*, *>).flowable()
        }
    }
}
