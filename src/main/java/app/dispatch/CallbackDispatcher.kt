/*
 * Bundles many small callbacks into one class: a single instance implements RxJava consumer,
 * function and on-subscribe interfaces, an ExoPlayer listener event and a check-dialog callback,
 * and the integer kind picks which branch of the called method runs. Each branch casts target and
 * argument to the types it expects, so an instance works only when its kind matches both the pair
 * given to the constructor and the interface method it is called through; a mismatch fails with a
 * ClassCastException. In each method an else branch takes every kind not listed there, so a new
 * kind must be added to the when of the method it will be called through.
 */
package app.dispatch

import android.graphics.Bitmap
import android.text.Editable
import android.widget.ScrollView
import app.eos.EosRpcService as EosService
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TickerPage
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ClockInConfig
import com.soldedex.iso.netcore.bean.ClockInSuccess
import com.soldedex.iso.netcore.bean.QuotationCharts
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
import com.soldedex.iso.plugin.base.evm.presenter.EditAccountTextWatcher
import com.soldedex.iso.plugin.bsc.presenter.DialogDismissHandler
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList as PresenterCallbackHandler
import com.soldedex.iso.plugin.tron.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.tron.presenter.ImportTronAccountPresenter
import app.util.AppUtils
import app.util2.CoreUtils
import app.util.dataOrNull
import app.dispatch.PlayerAnalyticsListener
import app.dispatch.WalletTaskHandler
import app.dialog2.DialogManager
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.core.Request
import io.solvotec.jeos.net.protocol.Start
import io.solvotec.jeos.net.request.AccountInfoRequest
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.net.response.BaseResponse
import java.io.IOException
import java.lang.ref.WeakReference
import app.api2.ApiServiceHolder
import app.api2.TronServiceFactory
import app.prefs.PreferenceStore
import app.wallet4.InputAccountPresenter as AccountNamePresenter
import app.wallet4.BalanceViewModel
import app.wallet4.ChangePwdPresenter
import app.wallet4.CloudBackupPresenter
import app.wallet4.CodeRegisterPresenter
import app.wallet4.CreateAccountPresenter2 as CreateAccountPresenter
import app.wallet4.QuotationChainPresenter
import app.wallet4.QuotationDetailPresenter
import app.wallet4.QuotationSearchPresenter
import app.wallet4.RpcEditPresenter
import app.wallet4.SearchPresenter
import app.api.ApiSuccess
import app.viewmodel.ShareViewModel
import app.comparator.TickerRepository
import app.comparator.TickerStompClient
import app.model.TronCreate
import app.model.TronManager as TronCreateManager
import app.util.AppUtils.app
import app.dialog3.ConfirmCheckDialog
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

/**
 * Shared callback implementation; [kind] selects which captured action runs,
 * [target] and [argument] are the values it works on.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : com.google.android.exoplayer2.util.ListenerSet.Event<PlayerAnalyticsListener>, io.reactivex.FlowableOnSubscribe<Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, io.reactivex.CompletableOnSubscribe,
    ConfirmCheckDialog.CheckDialogCallback, io.reactivex.functions.Function<String, Any?> {

    /**
     * Ignores kind: target must be a CloudBackupPresenter and argument its account list, and the
     * dialog is dismissed by its tag before the import starts, whether or not the box is ticked.
     */
    override fun onCheckedChanged(checked: Boolean) {
        val presenter = target as CloudBackupPresenter
        val accounts = argument as List<Nothing>
        if (checked) {
            // Runs only when checked is true, so the stored value is always true; unticking writes
            // nothing, so an earlier true stays in place.
            PreferenceStore.putBoolean("import_usdt_cloud_no_warn", checked)
        }
        DialogManager.getInstance().dismiss("checkBackupUsdtDialog")
        presenter.importAccounts(accounts)
    }

    /**
     * Consumer entry: value is the emitted item, while target and argument are the context
     * captured when the instance was built; any kind not listed here falls to the quotation-chart
     * branch at the end.
     */
    override fun accept(value: Any?) {
        when (kind) {
            5 -> (target as ImportAccountPresenter).onImportError(argument as String, value as Throwable)
            // Kinds 7, 9, 11 and 17 make the same updateRecordStatus call with the same record and
            // an Int value, and differ only in which chain plugin's presenter class target is cast
            // to.
            7 -> (target as TransferRecordPresenter).updateRecordStatus(argument as TransferRecordTable, value as Int)
            9 -> (target as com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter).updateRecordStatus(
                argument as TransferRecordTable, value as Int
            )
            11 -> (target as com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter).updateRecordStatus(
                argument as TransferRecordTable, value as Int
            )
            17 -> (target as com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter).updateRecordStatus(
                argument as TransferRecordTable, value as Int
            )
            20 -> {
                val loadingDialog = target as LoadingDialog
                val presenter = argument as ChangePwdPresenter
                // The loading dialog is closed before the success toast appears, and the toast's
                // last argument is a DialogDismissHandler built from the presenter with kind 7.
                loadingDialog.dismiss()
                ToastHelper.getInstance()
                    .show(R.string.change_success, ToastHelper.Type.SUCCESS, 1, DialogDismissHandler(presenter, 7))
            }
            21 -> {
                val presenter = target as CodeRegisterPresenter
                val accountName = argument as String
                val response = value as ApiResponse<*>
                // The name is stored before the response is checked, so the presenter keeps it
                // even when registration fails.
                presenter.name = accountName
                val res = response.quickBody() as BaseRes<*>?
                if (res != null && res.isSuccess) {
                    presenter.checkAccountAfterDelay(accountName, 0L)
                } else {
                    // Both a null body and a body that is not a success land here; the dialog
                    // tagged code_register is closed and the body's message is shown, which is
                    // null when the body is null.
                    DialogManager.getInstance().dismiss("code_register")
                    val toast = ToastHelper.getInstance()
                    val res1 = response.quickBody() as BaseRes<*>?
                    toast.showMessage(res1?.message)
                }
            }
            22 -> {
                val presenter = target as CreateAccountPresenter
                val accountName = argument as String
                val response: BaseResponse = value as AccountResponse
                if (response.isError()) {
                    // Retries the account lookup up to 10 times before giving up
                    val retryCount = presenter.retryCount
                    // With retryCount at 9 the lookup runs once more and the count becomes 10; the
                    // next error then finds 10 and takes the give-up branch.
                    if (retryCount < 10) {
                        presenter.retryCount = retryCount + 1
                        presenter.registerAccount(accountName, 3L)
                    } else {
                        DialogManager.getInstance().dismiss("create")
                        // The counter is set back to 0 once the retries are used up.
                        presenter.retryCount = 0
                        ToastHelper.getInstance().showRes(R.string.account_create_fail)
                    }
                } else {
                    // Success path: this dialog uses the same create tag that the failure paths
                    // dismiss, and its context is null when the presenter has no view.
                    val loadingDialog = LoadingDialog(
                        presenter.getView()?.getContext(),
                        "create",
                        app.getString(R.string.importing)
                    )
                    loadingDialog.show()
                    // The default wallet name follows the network id; a null network or an id not
                    // listed falls back to the EOS name.
                    val defaultName = when (presenter.networkTable?.id) {
                        Network.EOS.id -> app.getString(R.string.eos_wallet_default_name)
                        Network.BOS.id -> app.getString(R.string.bos_wallet_default_name)
                        Network.WAX.id -> app.getString(R.string.wax_wallet_default_name)
                        Network.SOLLAZA.id -> app.getString(R.string.sollaza_wallet_default_name)
                        Network.IOST.id -> app.getString(R.string.iost_wallet_default_name)
                        else -> app.getString(R.string.eos_wallet_default_name)
                    }
                    // The account name goes through WalletTaskHandler with kind 4 on the io
                    // scheduler, and its results come back on the main thread to the
                    // ChainAccountList handler with kind 15; RequestMax asks the source for an
                    // unbounded number of items.
                    val disposable = io.reactivex.Flowable.just(accountName)
                        .flatMap(WalletTaskHandler(presenter, defaultName, accountName, 4) as io.reactivex.functions.Function<String, org.reactivestreams.Publisher<Any?>>)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            PresenterCallbackHandler(presenter, 15),
                            { e: Throwable ->
                                // the import failed: close the "create" dialog the success path closes, and say so
                                DialogManager.getInstance().dismiss("create")
                                ToastHelper.getInstance().showRes(R.string.account_create_fail)
                                e.printStackTrace()
                            },
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                        )
                    // Registering the disposable with the presenter lets the import be disposed
                    // together with the presenter's other subscriptions.
                    presenter.addDisposable(disposable)
                }
            }
            23 -> {
                val presenter = target as SearchPresenter
                val content = argument as String
                val pair = value as Pair<*, *>
                // Value is a pair of the total result count and the items of the page just loaded.
                val total = (pair.first as Number).toInt()
                val items = pair.second as List<Nothing>
                // A selectedIndex of -1 clears earlier results so the page replaces them; any
                // other value appends. For example, with a total of 25, 20 results held and 5 new
                // ones, the size becomes 25 and 25 >= 25 tells the view there is no more data.
                if (presenter.selectedIndex == -1) {
                    presenter.searchResults.clear()
                }
                presenter.searchResults.addAll(items)
                presenter.getView()?.onLoadMoreFinishWithNoMoreData(presenter.searchResults.size >= total)
                // The empty-result message is judged after merging, and the search text is
                // formatted into it.
                if (presenter.searchResults.isEmpty()) {
                    presenter.getView()?.onShowEmptySearchResult(
                        app.getString(R.string.search_txt_temporary, content)
                    )
                } else {
                    presenter.getView()?.onDismissEmptySearchResult()
                }
                presenter.getView()?.onDappSearchChanged()
            }
            25 -> {
                val clockInfo = target as ClockInSuccess
                val viewModel = argument as BalanceViewModel
                // The config may be null; it is set on the captured ClockInSuccess before that
                // object is published to the view model.
                clockInfo.clockInConfig = value as ClockInConfig?
                viewModel.clockInResult.setValue(clockInfo)
            }
            26 -> {
                val chain = target as String
                val presenter = argument as QuotationChainPresenter
                val tickers = value as List<Nothing>
                // The tickers are stored only when the repository has an entry for this chain.
                TickerRepository.tickersFor(chain)?.setValue(tickers)
                // When the socket is connected, every subscription is dropped and only this chain
                // is subscribed; when it is not, a connection is opened only if the network is up,
                // and nothing is subscribed here after connecting. Offline, nothing happens.
                if (TickerStompClient.isConnected()) {
                    TickerStompClient.unsubscribeAll()
                    TickerStompClient.subscribeChain(chain)
                } else if (CoreUtils.isNetworkConnected(presenter.getView()?.getContext())) {
                    TickerStompClient.connect()
                }
            }
            else -> {
                val presenter = target as QuotationDetailPresenter
                val type = argument as String
                val charts = value as QuotationCharts
                // Fallback for any kind not listed above: the chart data is passed to the view
                // together with the type string from argument.
                presenter.getView()?.onGetChartsData(charts, type)
            }
        }
    }

    /**
     * The incoming name parameter is not used; the account looked up is the one in argument. The
     * result is null when the network, the RPC URL chain or the request yields null.
     */
    override fun apply(name: String): Any? {
        val presenter = target as AccountNamePresenter
        val accountName = argument as String
        // The RPC URL is queried before rpcUrl is read, and the service falls back to the EOS
        // network id when the presenter has no network.
        presenter.network?.queryRpcUrl()
        val rpcUrl = presenter.network?.rpcUrl?.toUrl()
        val start: Start? = StartFactory.build(EosService(rpcUrl, (presenter.network ?: Network.EOS).id))
        val request: Request<AccountInfoRequest, AccountResponse>? = start?.accountInfo(accountName)
        return request?.rxJava()
    }

    /**
     * Kinds 0, 1 and 2 call fixed listener methods; every other kind needs argument to be a
     * VideoSize.
     */
    override fun invoke(listener: PlayerAnalyticsListener) {
        when (kind) {
            0 -> listener.B0()
            1 -> listener.i0()
            2 -> {
                listener.h0()
                listener.K()
            }
            else -> {
                val size = argument as com.google.android.exoplayer2.video.VideoSize
                listener.M0()
                val width = size.width
                listener.H0()
            }
        }
    }

    @Throws(PasswordException::class)
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            8 -> (argument as com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter).fetchTokenBalance(
                target as WalletTokenTable, emitter
            )
            10 -> (target as com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter).fetchTokenBalance(
                argument as WalletTokenTable, emitter
            )
            13 -> (argument as com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter).fetchTokenBalance(
                target as WalletTokenTable, emitter
            )
            // The password string and the emitter are handed to the presenter, which then drives
            // the emitter itself.
            14 -> (target as ConfirmTransferPresenter).subscribePasswordTransfer(
                argument as String, emitter
            )
            18 -> {
                val viewModel = target as ShareViewModel
                val scrollView = argument as ScrollView
                // checkNotNull throws IllegalStateException if capturing or scaling yields null,
                // and RxJava sends an exception thrown from subscribe to the emitter's onError.
                val bitmap = checkNotNull(viewModel.captureBitmap(scrollView))
                val thumbnail = checkNotNull(Bitmap.createScaledBitmap(bitmap, 150, 150, true))
                // Only the 150 by 150 thumbnail is kept, and only weakly; the full bitmap is what
                // subscribers receive.
                viewModel.screenshotRef = WeakReference(thumbnail)
                emitter.onNext(bitmap)
                emitter.onComplete()
            }
            28 -> {
                val content = target as String
                val presenter = argument as QuotationSearchPresenter
                // execute() blocks, so this runs on whichever scheduler the subscriber chose; the
                // query uses the presenter's current page index and size.
                val response = ApiServiceHolder.getApiService()
                    .searchCoins(content, presenter.pageIndex, presenter.pageSize).execute()
                val page = response.dataOrNull() as TickerPage<*>?
                if (page != null) {
                    emitter.onNext(page.content)
                }
                emitter.onComplete()
            }
            else -> {
                // Fallback for any kind not listed above: the RPC URL is saved only if fetching
                // the current block through it returns ApiSuccess; otherwise the error carries the
                // check-network message.
                val urlTable = target as RpcUrlTable
                val presenter = argument as RpcEditPresenter
                TronCreateManager.getInstance().getTronCreate()
                val rpc = urlTable.toUrl()
                if (TronServiceFactory.getService(rpc).getNowBlock().execute() is ApiSuccess<*>) {
                    emitter.onNext(presenter.saveRpcUrl(urlTable))
                } else {
                    emitter.onError(Throwable(app.getString(R.string.please_check_rpc_network)))
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Ignores kind: argument must be an ImportTronAccountPresenter and target a String, and the
     * presenter completes or fails the emitter.
     */
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        (argument as ImportTronAccountPresenter).importAccount(target as String, emitter)
    }

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        // Kinds 4, 6 and 12 check the account typed into an Editable, each through its own
        // plugin's TransferPresenter; every other kind asks the Tron presenter whether the account
        // named by argument is active.
        when (kind) {
            4 -> EditAccountTextWatcher.checkAccount(
                target as TransferPresenter, argument as Editable, emitter
            )
            6 -> com.soldedex.iso.plugin.eth.presenter.AddEditAccountChangedListener.checkAccount(
                target as com.soldedex.iso.plugin.eth.presenter.TransferPresenter, argument as Editable, emitter
            )
            12 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenterAddEditAccountChangedListener.checkAccount(
                target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter, argument as Editable, emitter
            )
            else -> com.soldedex.iso.plugin.tron.presenter.TransferPresenter.queryAccountActive(
                target as TronCreate, argument as String, emitter
            )
        }
    }
}
