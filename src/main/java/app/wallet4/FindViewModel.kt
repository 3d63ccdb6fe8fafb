package app.wallet4

import io.reactivex.schedulers.Schedulers

import app.keyexchange.BeanUtils
import app.util.GsonUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import app.wallet4.CallbackDispatcher
import callbacks.BannerHandler
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.ActionTypeBean
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FindBannerBean
import com.soldedex.iso.netcore.bean.FindDocument
import com.soldedex.iso.netcore.bean.HelpLinkBean
import app.util2.Preconditions
import gb.MapObservable
import gb.ZipObservable
import app.api2.ApiServiceHolder
import rb.EventSubject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import app.tron.BaseViewModel
import io.reactivex.internal.functions.Functions

class FindViewModel(application: Application) : BaseViewModel(application) {

    val banners = MutableLiveData<List<FindBannerBean>>()

    init {
        // created but never kept
        MutableLiveData<Any>()
    }

    val dappPairs = MutableLiveData<Pair<List<DAppDetailTable>, List<DAppDetailTable>>>()

    val helpLink = MutableLiveData<HelpLinkBean>()

    val documents = MutableLiveData<List<FindDocument>>()

    val loadTime = MutableLiveData<Long>()

    val coinApp = MutableLiveData<CoinApp>()

    var state: FindState? = null

    var lastLoadTime = 0L

    fun loadFindData() {

        // This marks when loading started, not when it finished.
        lastLoadTime = System.currentTimeMillis()

        val bannerSource = MapObservable(ApiServiceHolder.getApiService().getFindBanner().toObservable(),
                ErrorHandlers.quotationLoadHandler)

        val documentSource = MapObservable(ApiServiceHolder.getApiService().getFindDocument().toObservable(),
                CallbackDispatcher.documentMapper)

        val helpLinkSource = MapObservable(ApiServiceHolder.getApiService().getHowToCollect().toObservable(),
                CallbackDispatcher.helpLinkMapper)

        // Zip emits only after banner, document and help link have each produced an item. An error
        // from any of them fails the whole load.
        val bufferSize = Flowable.BUFFER_SIZE
        val sources = arrayOf<ObservableSource<*>>(bannerSource, documentSource, helpLinkSource)
        // Throws if the buffer size is not positive.
        Preconditions.verifyPositive(bufferSize, "bufferSize")
        addDisposable(ZipObservable(sources, Functions.ZipFunction(), bufferSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BannerHandler(this, 9), SubscribeErrorAction(this, 4), Functions.emptyAction, Functions.emptyConsumer))

    }

    /**
     * The query runs once, on first access, and the list is then cached for the life of this view
     * model.
     */
    val dappList by lazy(DappListLoader)

    data class FindState(val bannerList: List<FindBannerBean>,
                         val documentList: List<FindDocument>,
                         val helpLink: HelpLinkBean) {
        override fun toString(): String {
            // Logging this state prints it as JSON.
            return GsonUtils.toJson(this)
        }
    }

    fun handleAction(actionTypeBean: ActionTypeBean) {
        // Type 1 opens a web page and type 2 publishes an app through coinApp. Other types are
        // ignored.
        when (actionTypeBean.actionType) {
            1 -> {
                val url = actionTypeBean.actionData.url
                openWebPage(url)
            }
            2 -> {
                val app = CoinApp()
                BeanUtils.copyProperties(actionTypeBean.actionData, app)
                // Setting value directly must happen on the main thread.
                coinApp.value = app
            }
        }
    }

    fun openWebPage(url: String) {
        Router.getInstance().build("/main/activity/webview")
                .withString("url", url)
                .navigation()
    }

    fun observeDappDetail(dappDetail: DAppDetailTable?) {
        val onSubscribe = BannerHandler(dappDetail, 10)
        val subject = EventSubject<Any>(EventSubject.EventBuffer<Any>())
        // The save runs on IO. Its result and error go through the subject, which is disposed with
        // this view model.
        androidx.appcompat.graphics.drawable.a_2.l(Observable.create(onSubscribe).subscribeOn(Schedulers.io()), subject)
        addDisposable(subject.subscribe(RxCallbacks.dappSaveResult, ErrorHandlers.dappSaveError, Functions.emptyAction, Functions.emptyConsumer))
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the cached state so nothing is kept after the view model is cleared.
        state = null
    }

}
