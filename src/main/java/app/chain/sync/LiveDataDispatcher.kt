/*
 * Routes one LiveData emission to a screen, presenter or service. Each observer is built with a
 * target and an integer kind, and onChanged casts both the target and the new value to the types
 * that kind expects. It then updates views, starts loads, opens dialogs or navigates. Kind 0 does
 * the most work: it opens or creates the SPV block store for a Bitcoin wallet, builds the block
 * chain, and attaches transaction and network-state observers to the service. The list-valued
 * kinds pass data into RxJava or coroutine pipelines, and the presenter holds the resulting Rx
 * subscriptions. The target and kind must match, or the first cast throws.
 */
package app.chain.sync

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.NetworkBoundResource
import app.api.Resource
import app.api.ResultStatus
import app.tron.BaseVmActivity
import app.tron.BaseVmFragment
import app.callback.ActionDispatcher
import app.chain2.NetworkStateLiveData
import app.chain2.TransactionLiveData
import app.comparator.AccountComparators
import app.config.AppConstants
import app.dialog.SingleButtonDialog
import app.dialog3.ProxySettingsActivity
import app.dialog3.ToastHelper
import app.listener.TransferRecordNavigator
import app.model.TronAccount
import app.keyexchange.KeyExchangeUtils
import app.wallet4.AddressBookPresenter
import app.wallet4.BackupPresenter
import app.wallet4.CallbackDispatcher
import app.wallet4.DAppCollectPresenter
import app.wallet4.ListEmitter
import app.wallet4.MultiActionHandler
import app.wallet4.NetworkListSource
import app.wallet4.RpcEditPresenter
import app.wallet4.RpcSettingPresenter
import app.wallet4.UserCentrePresenter
import app.wallet4.WalletManagePresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.bitcoin.service.ChainService
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
import com.soldedex.iso.plugin.base.view.IDAppCollectView
import com.soldedex.iso.plugin.base.view.IRpcEditView
import com.soldedex.iso.plugin.eos.presenter.ApplyAgentPresenter
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter
import com.soldedex.iso.plugin.heco.presenter.TransferPresenter as HecoTransferPresenter
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.soldedex.iso.plugin.optimism.presenter.TransferPresenter as OptimismTransferPresenter
import com.soldedex.iso.plugin.tron.presenter.TransferPresenter as TronTransferPresenter
import com.soldedex.iso.sdk.PlayTransferActivity
import io.solvotec.application.news.NewsListActivity
import io.solvotec.application.tron.activity.CreateAccountActivity
import io.solvotec.application.tron.activity.ResourcesTronActivity
import io.solvotec.application.tron.activity.UnFreezeOthersActivity
import io.solvotec.application.tron.activity.VoteTronActivity
import io.solvotec.application.view.activity.CustomNetworkRECActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.CustomTokenListActivity
import io.solvotec.application.view.activity.EthTransactionCancelActivity
import io.solvotec.application.view.activity.MainActivity
import org.bitcoinj.wallet.Wallet
import wallet.ui.PlayTransferCancelListener
import wallet.ui.PlayTransferClickListener
import wallet.ui.PlayTransferWalletLoader
import java.io.File
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.Dispatchers
import org.bitcoinj.store.BlockStoreException
import kotlinx.coroutines.launch

/**
 * The target and the kind are fixed at construction, so one instance handles a single kind for its
 * whole life. Kinds 0 to 28 each have a branch, and any other value is handled as a MainActivity
 * target.
 */
class LiveDataDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * The generic casts to NetworkBoundResource and to typed lists cannot be checked at runtime
     * because of erasure, so that warning is silenced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The branch is chosen by kind, never by the runtime type of value. A value of the wrong
        // type throws at its cast, and so does a null cast to a non-null type such as Wallet,
        // Boolean or Int.
        when (kind) {
            0 -> {
                val service = target as ChainService
                val wallet = value as Wallet

                // The store file sits in the private app directory named blockstore6. Its
                // existence is read here, before SPVBlockStore opens (and so creates) it, because
                // the reset and checkpoint decisions need the state from before opening.
                service.blockStoreFile = File(service.getDir("blockstore6", Context.MODE_PRIVATE), AppConstants.Paths.BLOCKSTORE_NAME)
                val blockStoreExists = service.blockStoreFile.exists()
                if (!blockStoreExists) {
                    // No block store yet: clear the wallet's chain state (transactions, last seen block) under
                    // its lock
                    wallet.reset()
                }
                // Opening the store throws BlockStoreException when the file cannot be used. The
                // file is then deleted, so a later run starts with a new store.
                try {
                    service.broadcastHandler = org.bitcoinj.store.SPVBlockStore(AppConstants.NETWORK_PARAMETERS, service.blockStoreFile)
                    // The chain head is logged right after opening to show where the store starts.
                    Log.d("HaiChecker", "init header = " + service.broadcastHandler.chainHead.toString())
                    val lastBlockSeenHeight: Long = wallet.lastBlockSeenHeight.toLong()
                    // A checkpoint is applied only to a store created in this call, and only when
                    // the wallet reports a positive lastBlockSeenHeight. That value is passed as
                    // the last argument of CheckpointManager.checkpoint.
                    if (!blockStoreExists && lastBlockSeenHeight > 0L) {
                        try {
                            val checkpointsInputStream = service.assets.open(AppConstants.Paths.CHECKPOINTS_NAME)
                            org.bitcoinj.core.CheckpointManager.checkpoint(AppConstants.NETWORK_PARAMETERS, checkpointsInputStream, service.broadcastHandler, lastBlockSeenHeight)
                        } catch (e: IOException) {
                            // If the checkpoints asset is missing or cannot be read, the error is
                            // printed and the store is left without a checkpoint.
                            e.printStackTrace()
                        }
                    }
                } catch (e: BlockStoreException) {
                    service.blockStoreFile.delete()
                    e.printStackTrace()
                }
                try {
                    // BlockChain links the wallet to the store. If building it throws,
                    // walletAppKit is not assigned, and the rest of this branch still runs.
                    service.walletAppKit = org.bitcoinj.core.BlockChain(AppConstants.NETWORK_PARAMETERS, wallet, service.broadcastHandler)
                } catch (e: BlockStoreException) {
                    e.printStackTrace()
                }

                // Each kind 0 emission creates a new TransactionLiveData and observes it with the
                // service as the lifecycle owner.
                service.chainRepository = TransactionLiveData()
                service.chainRepository.apply {
                    observe(service, ChainTransactionObserver(service))

                    // The listener is detached from any wallet the live data held before, so
                    // events from that wallet stop arriving before the new wallet is attached.
                    val currentWallet = this.wallet
                    if (currentWallet != null) {
                        currentWallet.removeCoinsReceivedEventListener(this.listener)
                        currentWallet.removeCoinsSentEventListener(this.listener)
                    }
                    this.wallet = wallet
                    // Threading.USER_THREAD is bitcoinj's executor for user callbacks. The
                    // listener runs there rather than on the thread that holds the wallet's lock.
                    val executor = org.bitcoinj.utils.Threading.USER_THREAD
                    // The same listener is registered for coins received and coins sent, each time paired
                    // with the same executor.
                    wallet.addCoinsReceivedEventListener(executor, this.listener)
                    wallet.addCoinsSentEventListener(executor, this.listener)
                }
                // Network state changes are also observed with the service as owner, and the same
                // wallet is passed to the adapter with mode 0.
                NetworkStateLiveData(service.application).observe(service, AnimatorUpdateAdapter(service, wallet, 0))
            }

            1 -> {
                // The value is wrapped as a SUCCESS resource with no message, and
                // setResultIfChanged decides whether to publish it.
                val boundResource = target as NetworkBoundResource<Any?, Any?>
                boundResource.setResultIfChanged(Resource(ResultStatus.SUCCESS, value, null))
            }

            // Kinds 2, 6, 7 and 8 do the same thing for four transfer presenters. Each clears
            // isflage and writes the value, a String or null, into the view's account field. If
            // the view is null, nothing is written.
            2 -> {
                (target as TransferPresenter).run { isflage = false; getView()?.editAccount?.setText(value as String?) }
            }

            // The logo URL list is forced non-null with !!, so a null view or a null list throws
            // before uploadImage runs.
            3 -> {
                (target as ApplyAgentPresenter).run { uploadImage(getView()?.getLogoUrls()!!) }
            }

            // This emission only triggers dealData again, and the same holds for kind 5 with
            // getVoteMessage.
            4 -> {
                (target as DappDetailsPresenter).dealData()
            }

            5 -> {
                (target as NodeVoteNewPresenter).getVoteMessage()
            }

            6 -> {
                (target as HecoTransferPresenter).run { isflage = false; getView()?.editAccount?.setText(value as String?) }
            }

            7 -> {
                (target as OptimismTransferPresenter).run { isflage = false; view?.editAccount?.setText(value as String?) }
            }

            8 -> {
                (target as TronTransferPresenter).run { isflage = false; getView()?.editAccount?.setText(value as String?) }
            }

            // An empty list shows the empty layout and hides the list. A non-empty list does the
            // opposite and starts loading wallets.
            9 -> {
                val activity = target as PlayTransferActivity
                val walletTokenList = value as List<*>

                var hasData = false
                if (walletTokenList.isEmpty()) {
                    activity.binding.emptyLayout.visibility = android.view.View.VISIBLE
                    activity.binding.listLayout.visibility = android.view.View.GONE
                } else {
                    activity.binding.emptyLayout.visibility = android.view.View.GONE
                    activity.binding.listLayout.visibility = android.view.View.VISIBLE
                    hasData = true
                }
                // The confirm and cancel buttons get listeners, with modes 2 and 1, only when the
                // list is empty.
                if (!hasData) {
                    activity.binding.confirmButton.setOnClickListener(
                        PlayTransferClickListener(
                            activity,
                            2
                        )
                    )
                    activity.binding.cancelButton.setOnClickListener(
                        PlayTransferCancelListener(
                            activity,
                            1
                        )
                    )
                }
                if (walletTokenList.isNotEmpty()) {
                    // This cast is unchecked. Elements that are not WalletTable fail only when the
                    // loader reads them, not here.
                    val loader = PlayTransferWalletLoader(
                        activity,
                        walletTokenList as List<com.soldedex.iso.dbcore.table.WalletTable>
                    )
                    // The loader runs in a coroutine launched in the activity's lifecycleScope.
                    // That scope is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) { loader.load() }
                }
            }

            10 -> {
                val activity = target as ProxySettingsActivity
                val state = value as String?
                val proxyOpen = isProxyOpen()
                // The switch is only ever turned on here. A false or null result from isProxyOpen
                // leaves it as it was.
                if (proxyOpen == true) {
                    activity.binding.settingsSwitch.isChecked = true
                }
            }

            11 -> {
                val activity = target as BaseVmActivity<*>
                val resId = value as Int?
            }

            // Any emission, including false or null, finishes the hosting activity.
            12 -> {
                val fragment = target as BaseVmFragment<*>
                val shouldFinish = value as Boolean?
                fragment.requireActivity().finish()
            }

            13 -> {
                val activity = target as NewsListActivity
                val success = value as Boolean
                // True ends the load-more state normally. False marks the list as having no more
                // data, which stops further load-more requests.
                if (success) {
                    activity.binding.refreshLayout.finishLoadMore()
                } else {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            14 -> {
                val presenter = target as AddressBookPresenter
                val addressBookList = value as List<*>?

                val flowable = io.reactivex.Flowable.create(ListEmitter(
                    addressBookList,
                    0
                ), io.reactivex.BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // CallbackDispatcher with mode 2 filters items before ActionDispatcher with kind
                // 14 handles them. Errors go to the shared printing handler, and RequestMax lets
                // every buffered item through at once.
                val disposable = flowable.filter(CallbackDispatcher(
                    presenter,
                    2
                )).subscribe(
                    ActionDispatcher(
                        presenter,
                        addressBookList,
                        14
                    ),
                    app.wallet4.ErrorHandlers.printErrorHandler,
                    Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
                // The presenter keeps the subscription through addDisposable.
                presenter.addDisposable(disposable)
            }

            15 -> {
                val presenter = target as BackupPresenter<*>
                val isServiceReady = value as Boolean
                // The presenter's flag follows each emission, so a later false clears an earlier
                // true.
                presenter.isServiceReady = isServiceReady
            }

            16 -> {
                val presenter = target as DAppCollectPresenter
                val dAppList = value as List<DAppDetailTable>?
                if (dAppList == null) return
                val collectedDapps = arrayListOf<DAppDetailTable>()
                // Collected items are those flagged isCollection. Recent items are those with a
                // non-zero openTime. One item can appear in both lists.
                for (item in dAppList) {
                    if (item.isCollection) {
                        collectedDapps.add(item)
                    }
                }
                val recentDapps = arrayListOf<DAppDetailTable>()
                for (item in dAppList) {
                    if (item.openTime != 0L) {
                        recentDapps.add(item)
                    }
                }
                // Recent items stay in list order and are capped at the first 8. For example, 11
                // opened items give entries 0 to 7. subList is a view of recentDapps, and
                // toMutableList copies it before it reaches the view.
                val topRecent = if (recentDapps.size > 8) {
                    recentDapps.subList(0, 8)
                } else {
                    recentDapps as List<DAppDetailTable>
                }
                // Only the collections are sorted, using DAppDetailTablesUpComparator. The recent
                // list keeps its source order.
                val sortedCollections = collectedDapps.sortedWith(AccountComparators.DAppDetailTablesUpComparator)
                (presenter.view as IDAppCollectView?)?.setRecently(topRecent.toMutableList())
                (presenter.view as IDAppCollectView?)?.setCollections(sortedCollections.toMutableList())
            }

            17 -> {
                val presenter = target as RpcEditPresenter
                val rpcUrls = value as List<*>?
                if (rpcUrls != null) {
                    (presenter.view as IRpcEditView?)?.setCustomRpcUrls(rpcUrls as List<com.soldedex.iso.dbcore.table.RpcUrlTable>)
                }
            }

            18 -> {
                val presenter = target as RpcSettingPresenter
                val settingList = value as List<com.soldedex.iso.dbcore.table.NetworkTable>?

                // Load on a background scheduler, deliver on the main thread through a subject
                val subject = ReplaySubject.create<Any?>()
                io.reactivex.Observable.create(NetworkListSource(
                    settingList
                ))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subject)
                // ChainAccountList with mode 29 handles each item, and stackPrinterTen handles
                // errors. The subscription is held by the presenter.
                presenter.addDisposable(
                    subject.subscribe(
                        ChainAccountList(
                            presenter,
                            29
                        ),
                        MultiActionHandler.stackPrinterTen,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                )
            }

            19 -> {
                val presenter = target as UserCentrePresenter
                val userToken = value as String?
                if (KeyExchangeUtils.hasUserToken()) {
                    presenter.bindRxStream()
                }
            }

            20 -> {
                val presenter = target as WalletManagePresenter
                // The cast is to a non-null Int, so a null id throws before loadWallet runs.
                val walletId = value as Int
                presenter.loadWallet(walletId)
            }

            21 -> {
                val activity = target as CreateAccountActivity
                val tronAccount = value as TronAccount?
                if (tronAccount != null) {
                    val privateKey = tronAccount.privateKeyStr
                    ARouter.getInstance().build("/main/activity/tron/backup/private")
                        .withString("privateKey", privateKey)
                        .navigation()
                }
            }

            22 -> {
                val activity = target as ResourcesTronActivity
                val frozen = value as Boolean
                // On success, a toast is shown and the amount and receiver fields are emptied for
                // the next entry. On failure, only the failure toast is shown.
                if (frozen) {
                    ToastHelper.getInstance().show(R.string.tron_freeze_balance_success)
                    activity.binding.amountEdit.setText("")
                    activity.binding.receiverEdit.setText("")
                } else {
                    ToastHelper.getInstance().show(R.string.tron_freeze_balance_fail)
                }
            }

            23 -> {
                val activity = target as UnFreezeOthersActivity
                val unfrozenList = value as List<com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo>?
                activity.binding.refreshLayout.finishRefresh()
                if (unfrozenList != null) {
                    // The shared list is replaced in place and the adapter is told that the whole
                    // data set changed.
                    activity.delegatedInfos.clear()
                    activity.delegatedInfos.addAll(unfrozenList)
                    activity.adapter.notifyDataSetChanged()
                }
            }

            24 -> {
                val activity = target as VoteTronActivity
                val successful = value as Boolean
                // Only a false result ends refreshing here.
                if (!successful) {
                    activity.binding.refreshLayout.finishRefresh()
                }
            }

            25 -> {
                val activity = target as CustomNetworkRECActivity
                val loading = value as Boolean
                // True shows the presenter's dialog and false dismisses it.
                if (loading) {
                    activity.presenter.show()
                } else {
                    activity.presenter.dismiss()
                }
            }

            26 -> {
                val activity = target as CustomTokenCreateActivity
                val token = value as TokenTable
                // This switches the screen to edit mode: it sets the edit title, restyles the
                // action button with a fixed background and text color, and relabels it as delete.
                // It then fills the address, symbol and precision fields from the token.
                activity.binding.titleText.text = activity.getString(R.string.custom_token_edit_title)
                activity.binding.actionButton.setBackgroundResource(R.drawable.shape_b_r25_ce4_4)
                activity.binding.actionButton.setTextColor(Color.parseColor("#F95151"))
                activity.binding.actionButton.text = activity.getString(R.string.delete)
                activity.binding.addressEdit.setText(token.address)
                activity.binding.symbolEdit.setText(token.symbol)
                activity.binding.precisionEdit.setText(token.precision.toString())
            }

            27 -> {
                val activity = target as CustomTokenListActivity
                val tokenTables = value as List<TokenTable>
                // Tokens are replaced in place and the adapter is notified. The no-data layout is
                // shown only for an empty list.
                activity.tokens.clear()
                activity.tokens.addAll(tokenTables)
                activity.adapter.notifyDataSetChanged()
                activity.binding.noDataLayout.visibility =
                    if (tokenTables.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }

            28 -> {
                val activity = target as EthTransactionCancelActivity
                val walletTokenId = value as Int?
                activity.submitDialog.dismiss()
                SingleButtonDialog(
                    activity,
                    activity.getString(R.string.transfer_cancel_submit_title),
                    TransferRecordNavigator(activity, walletTokenId)
                ).show()
            }

            else -> {
                // Any kind outside 0 to 28 reaches this branch, which casts the target to
                // MainActivity and shows its API error dialog.
                val activity = target as MainActivity
                val exists = value as String?
                activity.showApiErrorDialog()
            }
        }
    }
}
