/*
 * Gives one class many roles: RxJava consumer, Observable and Maybe source, filter, mapper and
 * adapter child-click listener, with most of its behaviour chosen by kind. The consumer mostly
 * prints errors, but kind 8 turns STOMP lifecycle events into LiveEventBus posts and clears
 * TickerStompClient.connecting. The Observable source loads EOS account or wallet data through
 * DAppEOSPresenter, and the Maybe source reports the current wallet's network and USDT wallet
 * count. The mapper fetches an EOS node's last irreversible block number, and child clicks open a
 * ticker detail page.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import app.api2.ApiServices
import app.comparator.TickerRepository
import app.comparator.TickerStompClient
import app.util.AppUtils
import app.util.Logger2
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.jeremyliao.liveeventbus.LiveEventBus
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.DAppBOSPresenter
import io.solvotec.application.view.utils.dapp.DAppEOSPresenter
import io.solvotec.application.view.utils.dapp.DAppSolvoTecPresenter
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * Shared callback whose behaviour for each interface is chosen by [kind].
 */
class DispatchCallbackB(
    private val kind: Int,
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, BaseQuickAdapter.OnItemChildClickListener, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.MaybeOnSubscribe<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {}
            1 -> (t as Throwable).printStackTrace()
            2 -> {
                (t as Throwable).printStackTrace()
                Logger2.log("getRecordTransaction", "timer error")
            }
            4 -> {}
            7 -> (t as Throwable).printStackTrace()
            // Kind 8 takes a nullable LifecycleEvent, and a null event matches no type. OPENED and
            // CLOSED both post true, but on separate bus keys, so listeners tell them apart by
            // key, not by value.
            8 -> {
                val event = t as LifecycleEvent?
                when (event?.type) {
                    LifecycleEvent.Type.OPENED -> {
                        AppUtils.log("Stomp connection opened", "Stomp")
                        LiveEventBus.get("MarketWebSocketConnected", Boolean::class.java).post(true)
                    }
                    LifecycleEvent.Type.CLOSED -> {
                        AppUtils.log("Stomp connection closed", "Stomp")
                        LiveEventBus.get("MarketWebSocketClosed", Boolean::class.java).post(true)
                    }
                    LifecycleEvent.Type.ERROR -> {
                        AppUtils.log("Stomp connection error", "Stomp")
                        // The !! holds here because a matched ERROR type implies the event is
                        // non-null.
                        event!!.exception.printStackTrace()
                    }
                    LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT -> AppUtils.log("Stomp failed server heartbeat", "Stomp")
                    else -> {}
                }
                // Cleared after every event, whatever its type and even for a null event, so the
                // flag never outlives the first lifecycle event received.
                TickerStompClient.connecting = false
            }
            9 -> (t as Throwable).printStackTrace()
            10 -> STStompClient.onStompError(t as Throwable)
            12 -> STStompClient.onSubscribeError(t as Throwable)
            14 -> (t as Throwable).printStackTrace()
            else -> (t as Throwable).printStackTrace()
        }
    }

    /**
     * Kind 15 emits the current EOS account info, kind 16 the wallet's accounts as string maps,
     * and every other kind the current wallet. Each presenter method receives the emitter cast to
     * its element type.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            15 -> DAppEOSPresenter.loadCurrentAccountInfo(emitter as io.reactivex.ObservableEmitter<io.solvotec.jeos.net.response.AccountResponse>)
            16 -> DAppEOSPresenter.loadWalletAccounts(emitter as io.reactivex.ObservableEmitter<MutableList<Map<String, String>>>)
            else -> DAppEOSPresenter.loadCurrentWallet(emitter as io.reactivex.ObservableEmitter<com.soldedex.iso.dbcore.table.WalletTable>)
        }
    }

    /**
     * Ignores kind and emits one pair. The first part is the current wallet's network id, or 1
     * when no wallet has the current id. The second is the number of USDT-network wallets, or 0
     * when that list is null or empty. E.g. a current wallet on network 3 with two USDT wallets
     * gives (3, 2).
     */
    override fun subscribe(emitter: io.reactivex.MaybeEmitter<Any?>) {
        val companion = DBHelper.Companion
        val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
        val walletList = DBHelper.instance.walletDao()
            .getWalletList(Network.USDT.id)
        val pair = Pair(table?.networkId ?: 1, if (walletList.isNullOrEmpty()) 0 else walletList.size)
        emitter.onSuccess(pair)
    }

    /**
     * Kind 11 tests a connection flag, and every other kind casts t to a StompMessage frame.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            11 -> STStompClient.isConnectedSignal(t as Boolean)
            else -> STStompClient.isConnectedFrame(t as StompMessage)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // Looks the ticker up by position in the repository's current list, not in the adapter. A
        // missing list or an out-of-range position gives null, and the click is ignored.
        val ticker = TickerRepository.tickers.value?.getOrNull(position)
        if (ticker != null) {
            // The ticker is sent as JSON, made by the shared Gson, under the key data.
            ARouter.getInstance().build("/main/activity/quotation/detail").withString(
                "data", AppUtils.gson.toJson(ticker)).navigation()
        }
    }

    /**
     * t is passed as the string argument to getEosNodeInfo, and execute() runs the call
     * synchronously, blocking the calling thread.
     */
    override fun apply(t: Any): Any {
        val result = t as String
        val info = ApiServices.tapiService.getEosNodeInfo(result).execute().quickBody()
        // If the body or its lastIrreversibleBlockNum is null, checkNotNull throws
        // IllegalStateException.
        return checkNotNull(info?.lastIrreversibleBlockNum)
    }
}
