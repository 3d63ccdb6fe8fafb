/*
 * Routes callbacks from RxJava, ExoPlayer's ListenerSet and SmartRefreshLayout to the screens and
 * presenters that handle them, using one class for every kind. Each overridden method reads the
 * immutable selector, casts target (and the incoming item) to the types that selector expects,
 * then forwards to a single method on it. A selector paired with the wrong target or item fails
 * with ClassCastException at the cast, not in the handler. The only state is the two constructor
 * values, so one instance can be reused by every source it is registered with, and the methods
 * need no calling order.
 */
package app.callback

import kotlinx.coroutines.launch

import app.listener.ActionCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.dispatch.EventListener as Dispatchable
import app.tron.BaseDynamicMvpActivity
import app.tron.BaseDynamicMvpFragment
import app.wallet.deposit.VelleRaPageLoader
import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.util.TimerUtil
import com.soldedex.iso.plugin.bsc.presenter.TransferPresenter
import com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter
import com.soldedex.iso.plugin.btc.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.AssetsPresenter
import com.soldedex.iso.plugin.eos.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.RedeemOthersPresenter
import com.soldedex.iso.plugin.eos.presenter.SelectVotePresenter
import com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter
import com.soldedex.iso.sdk.PlayTransferActivity
import com.luck.picture.lib.PicturePreviewActivity
import com.google.android.exoplayer2.util.ListenerSet
import io.reactivex.functions.Predicate
import io.reactivex.functions.Consumer
import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity
import io.solvotec.application.velleRa.VelleRaHistoryActivity
import io.solvotec.jeos.net.response.AccountResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import proxy.EosDataLoader
import proxy.LoadLatestOrdersAction
import proxy.PackageListLoader
import proxy.ProxyLogViewModel
import proxy.ProxyOrderViewModel
import proxy.QueryProxyStatusJob
import proxy.RefreshProxyLogJob
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.click.ItemClickListener
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableEmitter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Shared callback whose behaviour is chosen by [selector]; [target] is the object it acts on.
 */
class EventDispatcher(val target: Any, val selector: Int) :
    ListenerSet.Event<Any?>,
    Consumer<Any?>,
    Predicate<Any?>,
    ObservableOnSubscribe<Any?>,
    FlowableOnSubscribe<Any?>,
    OnRefreshListener, OnLoadMoreListener {
    // onBackPressed2, onDataLoaded and tryMatch (PictureSelector preview and ExoPlayer codec internals):
    // EventDispatcherLibraryKinds.kt, left out of the build.

    override fun accept(o: Any?) {
        // Each branch casts target and value, then hands value to one method on target. Any
        // selector not listed here, including those meant for the other callbacks, falls to the
        // final branch and must carry a BaseDynamicMvpFragment target and a WalletTable item.
        val receiver = target
        val value = o
        when (selector) {
            4 -> {
                receiver as WalletPresenter<*>
                // The standalone cast smart-casts value for the call below and throws if the
                // emitted item has another type.
                value as Boolean
                receiver.initWalletFinish(value)
            }
            5 -> {
                receiver as AppCompatTextView
                value as Long
                // TimerUtil draws each emitted Long onto the text view, so the Observable's
                // emission rate sets how often the text changes.
                TimerUtil.showTimerTick(receiver, value)
            }
            6 -> {
                receiver as TransferPresenter
                value as Throwable
                receiver.onBalanceError(value)
            }
            7 -> {
                receiver as BtcOrderDetailsPresenter
                value as WalletTable
                receiver.bindWallet(value)
            }
            8 -> {
                receiver as ImportAccountPresenter
                value as Throwable
                receiver.useDefaultNameOnError(value)
            }
            9 -> {
                receiver as AssetsPresenter
                value as String
                receiver.showMortgageInfo(value)
            }
            10 -> {
                receiver as ConfirmTransferPresenter
                value as Throwable
                receiver.handleTransferError(value)
            }
            12 -> {
                receiver as RedeemOthersPresenter
                // Only the list type is checked here; the cast on the next line is unchecked, so a
                // wrong element type surfaces later, inside the presenter.
                value as ArrayList<*>
                receiver.onRedeemListLoaded(value as ArrayList<com.soldedex.iso.netcore.bean.RedeemOthersBean>)
            }
            13 -> {
                receiver as SelectVotePresenter
                value as AccountResponse
                receiver.onAccountLoaded(value)
            }
            16 -> {
                receiver as com.soldedex.iso.plugin.heco.presenter.TransferPresenter
                value as Throwable
                receiver.onBalanceError(value)
            }
            18 -> {
                receiver as com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter
                value as TransferAccountsReturnBean
                receiver.showTransferResult(value)
            }
            // Chooses which chain plugin builds the activity's presenter. createPresenter receives
            // a package prefix ending in a dot. For example, an EOS wallet on an activity whose
            // layoutId is 3 passes the test because 3 and 1 gives 1, so the eos prefix is used;
            // with layoutId 2 the test fails and no presenter is created.
            24 -> {
                receiver as BaseDynamicMvpActivity
                value as WalletTable
                // networkId only matters for ETH-based wallets, where several networks share one
                // base chain.
                val networkId = value.networkId
                val name = value.network.baseChain.name
                // Picks the presenter package for the wallet's chain if its bit is set in layoutId
                if (name == BaseChain.EOS.name) {
                    if (receiver.getLayoutId() and 1 != 0) {
                        receiver.createPresenter("com.soldedex.iso.plugin.eos.presenter.")
                    }
                } else if (name == BaseChain.ETH.name) {
                    when (networkId) {
                        Network.ETH.id -> if (receiver.getLayoutId() and 2 != 0) {
                            receiver.createPresenter("com.soldedex.iso.plugin.eth.presenter.")
                        }
                        Network.BSC.id -> if (receiver.getLayoutId() and 0x16 != 0) {
                            receiver.createPresenter("com.soldedex.iso.plugin.bsc.presenter.")
                        }
                        Network.HECO.id -> if (receiver.getLayoutId() and 0x32 != 0) {
                            receiver.createPresenter("com.soldedex.iso.plugin.heco.presenter.")
                        }
                        Network.OKEX.id -> if (receiver.getLayoutId() and 0x64 != 0) {
                            receiver.createPresenter("com.soldedex.iso.plugin.okex.presenter.")
                        }
                        Network.POLYGON.id -> if (receiver.getLayoutId() and 0x128 != 0) {
                            receiver.createPresenter("com.soldedex.iso.plugin.polygon.presenter.")
                        }
                        Network.OPTIMISM.id -> if (receiver.getLayoutId() and 0x256 != 0) {
                            receiver.createPresenter("com.soldedex.iso.plugin.optimism.presenter.")
                        }
                        else -> receiver.createPresenter("com.soldedex.iso.plugin.base.evm.presenter.")
                    }
                } else if (name == BaseChain.BTC.name) {
                    if (receiver.getLayoutId() and 4 != 0) {
                        receiver.createPresenter("com.soldedex.iso.plugin.btc.presenter.")
                    }
                } else if (name == BaseChain.USDT.name) {
                    if (receiver.getLayoutId() and 8 != 0) {
                        receiver.createPresenter("com.soldedex.iso.plugin.usdt.presenter.")
                    }
                } else if (name == BaseChain.TRON.name) {
                    if (receiver.getLayoutId() and 0x10 != 0) {
                        receiver.createPresenter("com.soldedex.iso.plugin.tron.presenter.")
                    }
                } else if (name == BaseChain.IOST.name) {
                    if (receiver.getLayoutId() and 0x12 != 0) {
                        receiver.createPresenter("com.soldedex.iso.plugin.iost.presenter.")
                    }
                }
            }
            else -> {
                receiver as BaseDynamicMvpFragment
                value as WalletTable
                receiver.onWalletTableChanged(value)
            }
        }
    }

    /**
     * Reads no selector: every load-more event expects a VelleRaHistoryActivity target. The page
     * load runs on Dispatchers.IO inside viewModelScope, so clearing the view model cancels it.
     */
    override fun onLoadMore(layout: RefreshLayout) {
        val activity = target as VelleRaHistoryActivity
        val viewModel = activity.viewModel
        val scope = viewModel.viewModelScope
        scope.launch(kotlinx.coroutines.Dispatchers.IO) { VelleRaPageLoader(viewModel).load() }
    }

    override fun onRefresh(layout: RefreshLayout) {
        when (selector) {
            26 -> {
                val viewModel = target as ProxyOrderViewModel
                // This refresh runs the action through AppUtils.runInThread instead of a
                // coroutine.
                AppUtils.runInThread(LoadLatestOrdersAction(viewModel))
            }
            27 -> {
                val viewModel = target as ProxyLogViewModel
                val scope = viewModel.viewModelScope
                // Launched on viewModelScope's default dispatcher, which is the main thread unless
                // the job switches itself.
                scope.launch { RefreshProxyLogJob(viewModel).run() }
            }
            else -> {
                // Fallback refresh for the proxy-pay home screen: it starts three coroutine jobs
                // and makes two direct calls, all on activity.viewModel. None of the jobs is
                // awaited, so loadBalance and loadLogs run without waiting for the status, EOS or
                // package loads to finish.
                val activity = target as ProxyPayHomeActivity
                val statusModel = activity.viewModel
                var statusScope = statusModel.viewModelScope
                statusScope.launch { QueryProxyStatusJob(statusModel).run() }
                activity.viewModel.loadBalance()
                val eosModel = activity.viewModel
                var eosScope = eosModel.viewModelScope
                eosScope.launch { EosDataLoader(eosModel).load() }
                val packageModel = activity.viewModel
                var packageScope = packageModel.viewModelScope
                // The first argument is 1 when usePaymentNamePrice is set and 2 otherwise.
                packageScope.launch { PackageListLoader(if (activity.usePaymentNamePrice) 1 else 2, packageModel).load() }
                activity.viewModel.loadLogs()
            }
        }
    }

    /**
     * ListenerSet calls this once for each registered listener. Selector 0 does nothing, and any
     * other selector requires the listener to be a Dispatchable.
     */
    override fun invoke(o: Any?) {
        val receiver = target
        val listener = o
        when (selector) {
            0 -> Unit // StateHolder / ContactDialog (declared nowhere): EventDispatcherLibraryKinds.kt, left out of the build.
            else -> {
                listener as Dispatchable
                listener.onDispatch()
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (selector) {
            14 -> {
                val presenter = target as TransferRecordPresenter
                // The presenter receives the emitter and decides when to call onNext, onError and
                // onComplete.
                presenter.subscribeSollazaLockUpAmount(emitter)
            }
            else -> {
                // Emits exactly one Boolean and then completes: true when the current wallet uses
                // one of the given chain names, or when no names are given.
                val chainNames = target as Array<String>
                val queryWalletId = DBHelper.getInstance().nowWalletId
                val queryAll = DBHelper.getInstance().db.walletDao().getAll()
                // queryNetwork is called on every wallet before the loop below reads
                // table.network.chainName.
                queryAll.forEach { table -> table.queryNetwork() }
                if (chainNames.isNotEmpty()) {
                    val list = mutableListOf<WalletTable>()
                    // A wallet is added once for each matching name, so repeated names add
                    // duplicate entries but cannot change the result.
                    for (walletId: String in chainNames) {
                        queryAll.forEach { table: WalletTable ->
                            if (walletId == table.network.chainName) {
                                list.add(table)
                            }
                        }
                    }
                    // Example: names EOS and BTC, wallets w1 on EOS and w2 on ETH. The list is
                    // just w1, so the result is true when the current wallet id is w1 and false
                    // when it is w2.
                    val matches =
                        list.filter { table: WalletTable -> queryWalletId == table.id }
                    val found = matches != null && !matches.isEmpty()
                    emitter.onNext(found)
                } else {
                    // An empty name array places no restriction, so it emits true without
                    // comparing wallets.
                    val found = true
                    emitter.onNext(found)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Used as an RxJava filter: returning false drops the item.
     */
    override fun test(o: Any): Boolean {
        when (selector) {
            11 -> {
                val presenter = target as CreateAccountPresenter
                val text = o as String
                return presenter.isWalletViewActive()
            }
            19 -> {
                val presenter = target as com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter
                // The cast throws unless the filtered item is an Int, which is passed to the
                // presenter's check.
                val value = o as Int
                return presenter.isViewAlive(value)
            }
            else -> {
                // Fallback filter: passes every item while the activity's lifecycle is in any
                // state but DESTROYED, so results that arrive after destruction are dropped.
                val activity = target as PlayTransferActivity
                val bean = o as TransferAccountsReturnBean
                val lifecycle = activity.lifecycle
                val state: Lifecycle.State = lifecycle.currentState
                return state != Lifecycle.State.DESTROYED
            }
        }
    }

    /**
     * The Flowable is created from this method, and the presenter writes to the emitter, so
     * backpressure follows the strategy chosen where the Flowable is created.
     */
    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        when (selector) {
            15 -> {
                val presenter = target as com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter
                // The emitter is cast to the TransferAccountsReturnBean type sendTransfer expects.
                // The cast is unchecked, so the element type is never verified at runtime.
                presenter.sendTransfer(emitter as io.reactivex.FlowableEmitter<com.soldedex.iso.netcore.bean.TransferAccountsReturnBean>)
            }
            else -> {
                val presenter = target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter
                // Every Flowable selector other than 15 expects an OKEx TransferPresenter target,
                // which fills the emitter from its database balance.
                presenter.loadBalanceFromDb(emitter)
            }
        }
    }
}
