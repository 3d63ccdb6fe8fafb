/*
 * Routes many unrelated callbacks through one class: each instance holds an owner object o and an
 * integer type, and the interface method that is called, together with type, decides how o is cast
 * and what happens. accept handles RxJava results by type for presenters, view models, an EditText
 * or a lambda, mostly passing data to the owner's view, showing toasts, closing tagged dialogs and
 * updating the stored login state. subscribe runs database work for Observable.create by type, and
 * apply bulk-inserts the wallets held in o. test gates a stream on an activity still being alive,
 * and onInputFinish and onLoadMore pass UI events on. The owner's runtime class must match what
 * the chosen type expects, or the cast throws ClassCastException.
 */
package callbacks

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import app.biometric.BiometricHelper
import com.soldedex.iso.dbcore.crypt.Sha512
import androidx.camera.core.impl.getStringResource
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.api2.VelleRaServices
import app.util.AppUtils
import app.util.dataOrNull
import app.util.errorMessage
import com.google.gson.Gson
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.PageBean
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.base.view.IAddressDetailsView
import com.soldedex.iso.plugin.base.view.IAddressListView
import com.soldedex.iso.plugin.base.view.IEstablishAccountHistoryView
import com.soldedex.iso.plugin.base.view.IQuotationDetailView
import com.soldedex.iso.plugin.base.view.IQuotationOptinalView
import com.soldedex.iso.plugin.base.view.ITokenDetailView
import com.soldedex.iso.plugin.base.view.IWalletMainView
import com.soldedex.iso.plugin.base.view.IWalletView
import com.soldedex.iso.plugin.base.view.IostAccountCreateView
import com.soldedex.iso.plugin.base.view.NewWalletListView
import com.soldedex.iso.plugin.base.view.WalletSystemView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.DismissDispatcher
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.soldedex.iso.uicore.widget.CashEditText
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dispatch2.EmptyCookieJar
import app.dialog2.DialogManager
import io.solvotec.application.news.NewsListActivity
import io.solvotec.application.tron.activity.TransferDetailsActivity
import app.comparator.TickerRepository
import app.comparator.TickerStompClient
import app.viewmodel.NewsViewModel
import app.prefs.PreferenceStore
import app.wallet4.testErrorHandler
import app.wallet4.AddressBookPresenter
import app.wallet4.AddressDetailsPresenter
import app.wallet4.BalanceViewModel
import app.wallet4.BindPhonePresenter
import app.wallet4.CallbackDispatcher
import app.wallet4.DappCategoryPresenter
import app.wallet4.EstablishAccountPresenter
import app.wallet4.FeedbackPresenter
import app.wallet4.FindViewModel
import app.wallet4.ImportSelectPresenter
import app.wallet4.IostAccountCreatePresenter
import app.wallet4.LoginPresenter
import app.wallet4.QuotationDetailPresenter
import app.wallet4.QuotationOptionalPresenter
import app.wallet4.ResOrderPresenter
import app.wallet4.SystemNoticePresenter
import app.wallet4.SystemPresenter
import app.wallet4.UserCentrePresenter
import app.wallet4.WalletCloudBackupPresenter
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import app.wallet4.WalletSearchPresenter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.api.ApiSuccess
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.util2.CoreUtils

/**
 * Shared callback whose behaviour is selected by [type]; [o] is the captured owner of the callback.
 */
class MultiCallback(@JvmField val o: Any, @JvmField val type: Int) : CashEditText.OnInputFinishListener,
    OnLoadMoreListener, Function<Any?, Any?>, ObservableOnSubscribe<Any?>, Consumer<Any?>,
    Predicate<Any?> {
    /**
     * Inside this method the parameter o is the emitted value and this.o is the captured owner.
     * Any type value not listed, including the codes that subscribe and the other interface
     * methods use, falls to the else branch, which casts the owner to SystemPresenter.
     */
    override fun accept(o: Any?) {
        when (type) {
            2 -> {
                // Type 2: gives the loaded contact to the address-details view while the view is
                // still attached.
                val addressDetailsPresenter: AddressDetailsPresenter = this.o as AddressDetailsPresenter
                val contactTable = o as ContactTable?
                val addressDetailsView: IAddressDetailsView? = addressDetailsPresenter.getView() as IAddressDetailsView?
                addressDetailsView?.setContactTables(contactTable!!)
                // This runs outside the safe call, so the dialog tagged "test" is closed even when
                // the view has already gone.
                DialogManager.getInstance().dismissByTag("test")
            }
            3 -> {
                val addressBookPresenter: AddressBookPresenter = this.o as AddressBookPresenter
                // Type 3: the cast to List of NetworkTable is unchecked, so the element type is
                // not verified here and the list goes to the address-list view as it is.
                val walletDatas = o as List<com.soldedex.iso.dbcore.table.NetworkTable>
                val addressListView: IAddressListView? = addressBookPresenter.getView() as IAddressListView?
                addressListView?.getWalletData(walletDatas)
            }
            4 -> {
                val bindPhonePresenter: BindPhonePresenter = this.o as BindPhonePresenter
                val responses = o as ApiResponse<*>
                // The dialog is closed before the result is checked, so it closes on success and
                // on failure alike.
                DialogManager.getInstance().dismissByTag("test")
                // Type 4: dataOrNull gives null both for a failed response and for one with no
                // data, and either case shows the error toast. On success, the raw token and the
                // full bean as JSON are saved under two keys. The same JSON is posted on the
                // "login_state" bus, and the success toast gets a PresenterDismissDispatcher built
                // on this presenter with code 6.
                val token: UserTokenBean? = (responses as ApiResponse<BaseRes<Any?>>).dataOrNull() as UserTokenBean?
                if (token != null) {
                    val json: String = Gson().toJson(token)
                    PreferenceStore.put("key_token", token.token)
                    PreferenceStore.put("key_user_token", json)
                    LiveEventBus.get("login_state", String::class.java).post(json)
                    ToastHelper.getInstance().showRes(R.string.proxy_pay_login_alert, ToastHelper.Type.SUCCESS, 0, PresenterDismissDispatcher(bindPhonePresenter, 6))
                } else {
                    ToastHelper.getInstance().show(responses.quickErrorMessage())
                }
            }
            5 -> {
                val dappCategoryPresenter: DappCategoryPresenter = this.o as DappCategoryPresenter
                val page = o as PageBean<com.soldedex.iso.netcore.bean.CoinApp>
                // Type 5, paged dapp results: the first page clears the list, so a refresh
                // replaces the items instead of appending to them. The clear must come before the
                // addAll below.
                if (page.isFirstPage()) {
                    dappCategoryPresenter.dapps.clear()
                }
                // On the last page the view is told there is no more data and page stays the same.
                // Otherwise page goes up by one, so the next request asks for the following page.
                if (page.isLastPage()) {
                    dappCategoryPresenter.getView()?.onLoadMoreFinishWithNoMoreData()
                } else {
                    dappCategoryPresenter.page++
                }
                // Both the refresh and load-more indicators are stopped whichever action started
                // the request.
                dappCategoryPresenter.getView()?.onRefreshFinish()
                dappCategoryPresenter.getView()?.onLoadMoreFinish()
                val datas = page.getList()
                val firstPage = page.isFirstPage()
                // Ranking categories split only the first page. With 5 items, items 0 to 2 go to
                // the top-three header and items 3 to 4 go to the list. With 2 items, both go to
                // the header and the list gets none. subList returns views backed by datas.
                if (firstPage && dappCategoryPresenter.category?.getIsRank() == true) {
                    val topThree = if (datas.size > 3) datas.subList(0, 3) else datas
                    val othreThree = if (datas.size > 3) datas.subList(3, datas.size) else emptyList()
                    dappCategoryPresenter.dapps.addAll(othreThree)
                    dappCategoryPresenter.getView()?.onTopThreeRanking(topThree)
                } else {
                    dappCategoryPresenter.dapps.addAll(datas)
                }
                dappCategoryPresenter.getView()?.onDappsChanged()
                // The empty or data state is set only on the first page, so an empty later page
                // keeps the items already shown. With a ranking category and exactly 3 items,
                // dapps stays empty but onDataView is still chosen, because datas is not empty.
                if (firstPage) {
                    if (datas.isEmpty()) {
                        dappCategoryPresenter.getView()?.onEmptyView()
                    } else {
                        dappCategoryPresenter.getView()?.onDataView()
                    }
                }
            }
            6 -> {
                val establishAccountPresenter: EstablishAccountPresenter = this.o as EstablishAccountPresenter
                val transferRecordTables = o as MutableList<com.soldedex.iso.dbcore.table.record.AccountTable>
                // Type 6: a non-empty history switches the view to its data state before giving it
                // the list. An empty one shows the empty state and sends no list.
                if (!transferRecordTables.isEmpty()) {
                    val iEstablishAccountHistoryView: IEstablishAccountHistoryView? = establishAccountPresenter.getView() as IEstablishAccountHistoryView?
                    iEstablishAccountHistoryView?.onDataView()
                    val establishAccountHistoryView: IEstablishAccountHistoryView? = establishAccountPresenter.getView() as IEstablishAccountHistoryView?
                    establishAccountHistoryView?.getDataList(transferRecordTables)
                } else {
                    val iEstablishAccountHistoryView: IEstablishAccountHistoryView? = establishAccountPresenter.getView() as IEstablishAccountHistoryView?
                    iEstablishAccountHistoryView?.onEmptyView()
                }
            }
            7 -> {
                val feedbackPresenter: FeedbackPresenter = this.o as FeedbackPresenter
                val response = o as ApiResponse<*>
                // Type 7: only an ApiSuccess has its body checked. A null body shows no toast at
                // all. A body that reports failure shows its own message. Success shows a toast
                // that is passed a DismissDispatcher on the presenter with code 4.
                if (response is ApiSuccess<*>) {
                    val t: BaseRes<*>? = response.body as BaseRes<*>?
                    if (t != null) {
                        if (t.isSuccess) {
                            ToastHelper.getInstance().show(AppUtils.getApp().getString(R.string.sumbmit_success), ToastHelper.Type.SUCCESS, 1, DismissDispatcher(feedbackPresenter, 4))
                        } else {
                            ToastHelper.getInstance().show(t.message)
                        }
                    }
                } else {
                    ToastHelper.getInstance().show(response.quickErrorMessage())
                }
                // These two steps run on every path, so the progress dialog always closes and a
                // new submission is allowed again.
                DialogManager.getInstance().dismissByTag("submit_feedback")
                feedbackPresenter.submitting = false
            }
            9 -> {
                val findViewModel: FindViewModel = this.o as FindViewModel
                val respones = o as FindViewModel.FindState?
                findViewModel.state = respones
                respones?.let {
                    findViewModel.banners.setValue(respones.banners)
                    findViewModel.documents.setValue(respones.documents)
                    findViewModel.helpLink.setValue(respones.helpLink)
                }
                // loadTime is always posted as the time since lastLoadTime. For example,
                // lastLoadTime 1000 and a current time of 1450 post 450.
                findViewModel.loadTime.setValue(System.currentTimeMillis() - findViewModel.lastLoadTime)
            }
            11 -> {
                val createAccountCallback: CreateAccountPresenter.AccountCallback = this.o as CreateAccountPresenter.AccountCallback
                // Type 11, used as an error consumer: the callback is told the account was not
                // created, then the stack trace is printed.
                val errorResult = o as Throwable
                createAccountCallback.onAccountCallback(false)
                errorResult.printStackTrace()
            }
            13 -> {
                val importSelectPresenter = this.o as ImportSelectPresenter
                val count = o as Int
                // Type 13: count is the number of existing wallets, and the name is the chain's
                // default name plus "-" plus count + 1. For example, count 2 gives the "-3"
                // suffix. A chain not listed gets the resource without any suffix.
                val name: String
                name = when (importSelectPresenter.chainId) {
                    Network.BTC.id -> AppUtils.getApp().getString(R.string.btc_wallet_default_name) + "-" + (count + 1)
                    Network.TRON.id -> AppUtils.getApp().getString(R.string.tron_wallet_default_name) + "-" + (count + 1)
                    Network.ETH.id -> AppUtils.getApp().getString(R.string.eth_wallet_default_name) + "-" + (count + 1)
                    Network.HECO.id -> AppUtils.getApp().getString(R.string.heco_wallet_default_name) + "-" + (count + 1)
                    Network.BSC.id -> AppUtils.getApp().getString(R.string.bsc_wallet_default_name) + "-" + (count + 1)
                    Network.OKEX.id -> AppUtils.getApp().getString(R.string.okex_wallet_default_name) + "-" + (count + 1)
                    Network.POLYGON.id -> AppUtils.getApp().getString(R.string.polygon_wallet_default_name) + "-" + (count + 1)
                    Network.OPTIMISM.id -> AppUtils.getApp().getString(R.string.optimism_wallet_default_name) + "-" + (count + 1)
                    else -> getStringResource(R.string.eth_wallet_default_name, "app.getString(R.string.eth_wallet_default_name)")
                }
                // postValue can be called from any thread, because it hands the update to the main
                // thread.
                importSelectPresenter.nameLiveData.postValue(name)
            }
            15 -> {
                val walletSearchPresenter: WalletSearchPresenter = this.o as WalletSearchPresenter
                // Type 15: the wallet list goes to the search view if one is attached.
                val datas = o as MutableList<WalletTable>
                val walletSearchView: NewWalletListView? = walletSearchPresenter.getView() as NewWalletListView?
                walletSearchView?.setWalletData(datas)
            }
            16 -> {
                val balanceViewModel: BalanceViewModel = this.o as BalanceViewModel
                val rep = o as ApiResponse<*>
                // Type 16: closes the "test" dialog and then refreshes the user profile.
                DialogManager.getInstance().dismissByTag("test")
                val error: String = rep.quickErrorMessage()
                // On success, only profile fields are copied onto the in-memory userToken and its
                // token is kept. Each copy is a safe call, so a null userToken skips them all. The
                // token JSON is saved and posted, and loadUserToken(false) reloads it.
                val userToken: UserTokenBean? = (rep as ApiResponse<BaseRes<Any?>>).dataOrNull() as UserTokenBean?
                if (userToken != null) {
                    balanceViewModel.userToken?.visitType = userToken.registerType
                    balanceViewModel.userToken?.userMobile = userToken.userMobile
                    balanceViewModel.userToken?.userEmail = userToken.userEmail
                    balanceViewModel.userToken?.userNick = userToken.userNick
                    balanceViewModel.userToken?.userAvatar = userToken.userAvatar
                    balanceViewModel.userToken?.userName = userToken.userName
                    val json: String = Gson().toJson(balanceViewModel.userToken)
                    PreferenceStore.put("key_user_token", json)
                    LiveEventBus.get("login_state", String::class.java).post(json)
                    PreferenceStore.put("key_token", balanceViewModel.userToken?.token ?: "")
                    balanceViewModel.loadUserToken(false)
                } else {
                    // On failure, the error is shown and both stored keys are blanked. An empty
                    // string is posted on "login_state", the same value the logout path of type 23
                    // posts.
                    ToastHelper.getInstance().show(error)
                    PreferenceStore.put("key_user_token", "")
                    LiveEventBus.get("login_state", String::class.java).post("")
                    PreferenceStore.put("key_token", "")
                }
            }
            17 -> {
                val quotationDetailPresenter: QuotationDetailPresenter = this.o as QuotationDetailPresenter
                val datas = o as List<com.soldedex.iso.dbcore.table.record.ExchangeBean>
                val quotationDetailView: IQuotationDetailView? = quotationDetailPresenter.getView() as IQuotationDetailView?
                quotationDetailView?.onInitExchangeList(datas)
            }
            18 -> {
                // Type 18: the tickers are first published to the repository.
                val presenter = this.o as QuotationOptionalPresenter
                val tickers = o as ArrayList<TickerBean>
                TickerRepository.tickers.setValue(tickers)
                val instance = TickerStompClient
                // When the client is connected, the old subscriptions are reset before "optional"
                // is subscribed, so the earlier topics are dropped first. When it is not
                // connected, a connect is tried only if the view's context reports a network
                // connection.
                if (instance.isConnected()) {
                    instance.resetSubscriptions()
                    instance.subscribeTickers("optional")
                } else {
                    val mView: IQuotationOptinalView? = presenter.getView() as IQuotationOptinalView?
                    if (CoreUtils.isNetworkConnected(mView?.getContext())) {
                        instance.connect()
                    }
                }
            }
            19 -> {
                // Type 19: the owner is a Kotlin lambda. The cast is unchecked, so a lambda with a
                // different parameter type only fails when it is invoked.
                val consumer = this.o as (TickerBean) -> Unit
                val tickerInfo = o as TickerBean
                consumer.invoke(tickerInfo)
            }
            20 -> {
                val feedbackPresenter: ResOrderPresenter = this.o as ResOrderPresenter
                val address = o as String
                // Type 20: the query uses the emitted address and the presenter's current pageNo
                // and pageSize. Results go to CallbackDispatcher code 11 and errors to
                // ChainAccountList code 27.
                val startMap: HashMap<String, String> = HashMap()
                startMap["account"] = address
                startMap["pageNum"] = feedbackPresenter.pageNo.toString()
                startMap["pageSize"] = feedbackPresenter.pageSize.toString()
                val d = ApiServiceHolder.getApiService().getResOrders(startMap).toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(CallbackDispatcher(feedbackPresenter, 11), ChainAccountList(feedbackPresenter, 27), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                // The subscription is added to the presenter's disposables, so the presenter can
                // dispose of it with its other requests.
                feedbackPresenter.addDisposable(d)
            }
            21 -> {
                val editText = this.o as EditText
                val rpcUrlTables = o as RpcUrlTable?
                DialogManager.getInstance().dismissByTag("useCustomRpc")
                // Type 21: after the custom RPC call returns, the "useCustomRpc" dialog is closed,
                // the input field is cleared and a success toast is shown.
                editText.setText("")
                ToastHelper.getInstance().showRes(R.string.success)
            }
            22 -> {
                val systemNoticePresenter: SystemNoticePresenter = this.o as SystemNoticePresenter
                val tokenBean: TokenTable? = o as TokenTable?
                systemNoticePresenter.tokenInfo = tokenBean
                tokenBean?.let { token ->
                    val dialog = LoadingDialog((systemNoticePresenter.getView() as ITokenDetailView?)?.getContext(), "test")
                    dialog.show()
                    val d = VelleRaServices.getVelleRaCasApi()
                        .getCoinDetail(token.address, token.symbol, token.network.chainName)
                        .toObservable()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackDispatcher(systemNoticePresenter, 20), testErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    // The detail result goes to CallbackDispatcher code 20 and errors go to
                    // testErrorHandler. The subscription is added to the presenter's disposables.
                    systemNoticePresenter.addDisposable(d)
                }
            }
            23 -> {
                val mainPresenter: UserCentrePresenter = this.o as UserCentrePresenter
                val res = o as ApiResponse<*>
                val b: BaseRes<*>? = res.quickBody() as BaseRes<*>?
                if (b != null && b.isSuccess) {
                    ToastHelper.getInstance().showRes(R.string.wallet_delete_success)
                    PreferenceStore.put("key_user_token", "")
                    LiveEventBus.get("login_state", String::class.java).post("")
                    PreferenceStore.put("key_token", "")
                    EmptyCookieJar.ready = false
                    PreferenceStore.put("kyc_authorization_adopt", 0)
                    (mainPresenter.getView() as AppCompatActivity).finish()
                } else {
                    ToastHelper.getInstance().showRes(R.string.wallet_delete_fail)
                }
            }
            24 -> {
                val loginPresenter: LoginPresenter = this.o as LoginPresenter
                val rep = o as ApiResponse<*>
                // Type 24: the "logon" dialog is closed first. A response with data is saved as
                // the logged-in user, and anything else shows its error message.
                DialogManager.getInstance().dismissByTag("logon")
                val userToken: UserTokenBean? = (rep as ApiResponse<BaseRes<Any?>>).dataOrNull() as UserTokenBean?
                if (userToken != null) {
                    loginPresenter.saveLoginUser(userToken)
                } else {
                    ToastHelper.getInstance().show((rep as ApiResponse<BaseRes<Any?>>).errorMessage())
                }
            }
            25 -> {
                val presenter: WalletCloudBackupPresenter = this.o as WalletCloudBackupPresenter
                val password = o as String
                // Typed in the form the backup password was set in (the route's SHA-512 where biometrics are offered).
                presenter.verifyPassword(if (BiometricHelper.canAuthenticate2() == BiometricManager.BIOMETRIC_SUCCESS)
                    Sha512.from(password.toByteArray()).toString() else password)
            }
            26 -> {
                // Type 26: the network list goes to the wallet-main view if one is attached.
                val walletMainPresenter: app.wallet4.WalletSelectPresenter = this.o as app.wallet4.WalletSelectPresenter
                val coinList = o as MutableList<com.soldedex.iso.dbcore.table.NetworkTable>
                val walletMainView: IWalletMainView? = walletMainPresenter.getView() as IWalletMainView?
                walletMainView?.getCoinList(coinList)
            }
            27 -> {
                // Type 27: the wallet list goes to the wallet view. The presenter's type argument
                // is not checked.
                val walletPresenter: WalletPresenter<*> = this.o as WalletPresenter<*>
                val wallets = o as List<WalletTable>
                val walletView: IWalletView? = walletPresenter.getView() as IWalletView?
                walletView?.getWallets(wallets)
            }
            else -> {
                // The fallback for every unlisted type: the system list goes to the owner's
                // WalletSystemView.
                val walletMainPresenter: SystemPresenter = this.o as SystemPresenter
                val walletInfoList = o as List<com.soldedex.iso.netcore.bean.SystemBean>
                val walletMainView: WalletSystemView? = walletMainPresenter.getView() as WalletSystemView?
                walletMainView?.getdataList(walletInfoList)
            }
        }
    }

    /**
     * The incoming value is ignored. Every wallet in the captured list is inserted in one call,
     * then a single true is returned as a Flowable for the Flowable.flatMap that uses it.
     */
    override fun apply(t: Any): Any {
        val list = this.o as ArrayList<WalletTable>
        val dao = DBHelper.getInstance().getWalletDao()
        // toTypedArray copies the list into an array, so it can be spread into the vararg
        // insertAll.
        val tables = list.toTypedArray()
        dao.insertAll(*tables)
        return io.reactivex.Flowable.just(true)
    }

    /** Type 0: the flash exchange's amount, once typing rests, gives the amount to receive. */
    override fun onInputFinish(text: String) {
        (this.o as io.solvotec.application.velleRa.VelleRaHomeActivity).refreshToAmount()
    }

    /**
     * Load-more on the news list asks for the page after the view model's pageIndex, with the tag
     * "loadMore". pageIndex is not changed here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val newsListActivity: NewsListActivity = this.o as NewsListActivity
        val viewModel = newsListActivity.viewModel
        viewModel.loadNews(viewModel.pageIndex + 1, "loadMore")
    }

    /**
     * Runs each time the Observable is subscribed. Types 8 and 10 write the captured record and
     * emit the value updateAll returns, then complete.
     */
    override fun subscribe(e: ObservableEmitter<Any?>) {
        when (type) {
            8 -> {
                val b = DBRecordHelper.getInstance().getDb().dappSearchRecordDao().updateAll(this.o as DappSearchRecordTable)
                e.onNext(b)
                e.onComplete()
            }
            10 -> {
                val t: DAppDetailTable = this.o as DAppDetailTable
                val result = DBRecordHelper.getInstance().getDb().dappDetailDao().updateAll(t)
                e.onNext(result)
                e.onComplete()
            }
            else -> {
                // Any other type reads the chain id from the view's bundle, with the IOST id as
                // the default. A missing row emits nothing before onComplete, so the stream ends
                // empty.
                val iostAccountCreatePresenter: IostAccountCreatePresenter = this.o as IostAccountCreatePresenter
                val networkTable = DBHelper.getInstance().db.networkDao().getById(
                    (iostAccountCreatePresenter.getView() as IostAccountCreateView?)
                        ?.getBundle()?.getInt("chain_id", Network.IOST.id)!!
                )
                networkTable?.let({
                    e.onNext(it)
                })
                e.onComplete()
            }
        }
    }

    /**
     * Used as a filter: items pass only while the activity is not DESTROYED, so results that
     * arrive after it is destroyed are dropped.
     */
    override fun test(bitmap: Any): Boolean {
        return (this.o as TransferDetailsActivity).lifecycle.currentState !== Lifecycle.State.DESTROYED
    }
}
