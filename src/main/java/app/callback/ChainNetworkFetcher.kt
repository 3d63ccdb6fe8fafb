/*
 * Runs one of three unrelated callbacks, and which one runs depends on how the instance was built.
 * accept() fetches wallet migration results on the io scheduler and hands them to
 * WalletUpdateConsumer on the main thread. invoke() fires a player event on a listener.
 * subscribe() reads network rows from the database and emits them as a single list. owner is cast
 * to a different type in each role, so an instance only works for the role its constructor
 * arguments match.
 */
package app.callback

import app.wallet4.errorPrinterJ
import app.wallet4.WalletManagePresenter
import app.wallet4.WalletMigrationTask
import app.wallet4.WalletUpdateConsumer
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable

/**
 * owner holds a WalletManagePresenter for accept(), a PlaybackInfo for invoke() in mode 0, or a
 * comma-separated chain-name String for subscribe().
 */
class ChainNetworkFetcher : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, io.reactivex.ObservableOnSubscribe<List<NetworkTable>>, io.reactivex.functions.Consumer<String> {

    val owner: Any
    /**
     * Each role reads this differently: accept() passes it to WalletMigrationTask, invoke() mode 0
     * passes it as the second onTimelineChanged argument, and subscribe() treats any value above
     * zero as a single-row lookup.
     */
    val networkId: Int
    /**
     * Only invoke() reads this. Mode 0 takes the timeline branch and every other value takes the
     * analytics branch, including the 2 set by the secondary constructor.
     */
    val mode: Int

    constructor(owner: Any, networkId: Int, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.networkId = networkId
    }

    /**
     * Loads the networks for [chainType], a comma-separated list of chain names.
     */
    constructor(networkId: Int, chainType: String) {
        this.mode = 2
        this.networkId = networkId
        this.owner = chainType
    }

    override fun accept(t: String) {
        val presenter = owner as WalletManagePresenter
        // The errorPrinterJ argument receives errors, EMPTY_ACTION ignores completion, and
        // RequestMax requests an unbounded amount from upstream.
        val disposable = io.reactivex.Flowable.just(t)
            .flatMap(WalletMigrationTask(networkId, t))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(WalletUpdateConsumer(presenter, 1), errorPrinterJ, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        // The presenter gets the subscription handle, and this method keeps no other reference to
        // it.
        presenter.addDisposable(disposable)
    }

    override fun invoke(listener: Any?) {
        when (mode) {
            0 -> {
                val playbackInfo = owner as com.google.android.exoplayer2.PlaybackInfo
                (listener as com.google.android.exoplayer2.Player.Listener).onTimelineChanged(playbackInfo.timeline, networkId)
            }
            else -> {
                val analyticsListener = listener as app.dispatch.PlayerAnalyticsListener
                // p() is always called before H() on the same listener.
                analyticsListener.p()
                analyticsListener.H()
            }
        }
    }

    override fun subscribe(e: io.reactivex.ObservableEmitter<List<NetworkTable>>) {
        val chainType = owner as String
        val items = arrayListOf<NetworkTable>()
        // A positive id wins over chainType. With networkId 5 and chainType "BTC,ETH", only row 5
        // is looked up, or nothing if it is missing, and the USDT/MEETONE/BOS exclusion is not
        // applied.
        if (networkId > 0) {
            DBHelper.getInstance().db.networkDao().getById(networkId)
                ?.let { network -> items.add(network) }
        } else if (chainType.isNotBlank()) {
            // Names are not trimmed, so "BTC, ETH" looks up " ETH". An unknown name becomes id 0,
            // and a null row is skipped. A name repeated in the list adds its row twice.
            chainType.split(",").forEach { chainName ->
                val chainId = Network.getByChainName(chainName)?.id ?: 0
                DBHelper.instance.db.networkDao().getById(chainId)?.let { network ->
                    // USDT, MEETONE and BOS are left out of the list
                    if (network.id != Network.USDT.id && network.id != Network.MEETONE.id && network.id != Network.BOS.id) {
                        items.add(network)
                    }
                }
            }
        } else {
            // Reached only when networkId is at most zero and chainType is blank.
            items.addAll(
                DBHelper.getInstance().db.networkDao().getAll().filter { network ->
                    network.id != Network.USDT.id && network.id != Network.MEETONE.id && network.id != Network.BOS.id
                }
            )
        }

        // Emits one list, possibly empty. onComplete is never called here.
        e.onNext(items)
    }

}
