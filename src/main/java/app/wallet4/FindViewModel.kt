/*
 * Loads the discovery screen's banners, documents and help link with three API calls and zips them
 * into one FindState. The zipped result is published on the main thread, each part to its own
 * LiveData, along with the elapsed load time. Action items are routed either to a web page or to
 * the coinApp LiveData. Recent DApp rows are exposed lazily, and a DApp row can be written back to
 * the database off the main thread. state keeps the last zipped result until onCleared.
 */
package app.wallet4

import io.reactivex.schedulers.Schedulers

import app.util.GsonUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.ActionTypeBean
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FindBannerBean
import com.soldedex.iso.netcore.bean.FindDocument
import com.soldedex.iso.netcore.bean.HelpLinkBean
import io.reactivex.internal.functions.ObjectHelper
import app.api2.ApiServiceHolder
import io.reactivex.subjects.ReplaySubject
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

        // Recorded before any request starts, and the subscriber subtracts it: a call at 1000 ms
        // with results at 1350 ms posts 350 to loadTime.
        lastLoadTime = System.currentTimeMillis()

        // ErrorHandlers.quotationLoadHandler's unwrapping (data list, or an empty one), held here.
        val bannerSource = ApiServiceHolder.getApiService().getDAppBanners().toObservable()
                .map { it.quickBody()?.data ?: emptyList() }

        // A missing body becomes an empty list, so the zip still gets a value from this source on
        // such a response.
        val documentSource = ApiServiceHolder.getApiService().getDAppDocuments().toObservable()
                .map { it.quickBody()?.data ?: emptyList() }

        // A missing body becomes a default HelpLinkBean rather than null, so the cast in the
        // zipper has a value to work with.
        val helpLinkSource = ApiServiceHolder.getApiService().getHelpLinks().toObservable()
                .map { it.quickBody()?.data ?: HelpLinkBean() }

        // Used as the prefetch amount for each zipped source; verifyPositive below throws if it is
        // not above zero.
        val bufferSize = Flowable.bufferSize()
        val sources = arrayOf<ObservableSource<*>>(bannerSource, documentSource, helpLinkSource)
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // zipArray waits for one item from every source and hands them over in array order, so
        // items[0], items[1] and items[2] are the banner, document and help link values, and the
        // casts rely on that order. With delayError false, the first failing request ends the zip
        // and goes to errorPrinterA, and nothing is published.
        addSubscription(Observable.zipArray(io.reactivex.functions.Function<Array<Any>, FindState> { items ->
            FindState(items[0] as List<FindBannerBean>, items[1] as List<FindDocument>, items[2] as HelpLinkBean)
        }, false, bufferSize, *sources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer<FindState> { respones ->
                    // callbacks.MultiCallback's kind 9, held here: the state is published, and the
                    // load time reported.
                    state = respones
                    // setValue is allowed here only because observeOn above delivers on the main
                    // thread.
                    banners.setValue(respones.banners)
                    documents.setValue(respones.documents)
                    helpLink.setValue(respones.helpLink)
                    loadTime.setValue(System.currentTimeMillis() - lastLoadTime)
                }, errorPrinterA, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

    }

    /**
     * The loader runs on first access only, and later reads return the same LiveData.
     */
    val dappList by lazy(DappListLoader)

    data class FindState(val banners: List<FindBannerBean>,
                         val documents: List<FindDocument>,
                         val helpLink: HelpLinkBean) {
        override fun toString(): String {
            // Renders all three parts as JSON.
            return GsonUtils.toJson(this)
        }
    }

    /**
     * actionType 1 opens the action's URL in the web view, and 2 publishes the action data as a
     * CoinApp. Any other type is ignored.
     */
    fun handleAction(actionTypeBean: ActionTypeBean) {
        when (actionTypeBean.actionType) {
            1 -> {
                val url = actionTypeBean.actionData.url
                openWebPage(url)
            }
            2 -> {
                // Serialising actionData and parsing the JSON back as CoinApp carries over the
                // fields whose names match.
                val app = GsonUtils.parse(GsonUtils.toJson(actionTypeBean.actionData), CoinApp::class.java)
                coinApp.value = app
            }
        }
    }

    fun openWebPage(url: String) {
        ARouter.getInstance().build("/main/activity/webview")
                .withString("url", url)
                .navigation()
    }

    fun observeDappDetail(dappDetail: DAppDetailTable?) {
        // A null row throws NullPointerException here, before any database work.
        val detail = dappDetail!!
        // callbacks.MultiCallback's kind 10, held here: the DApp row is updated.
        val onSubscribe = io.reactivex.ObservableOnSubscribe<Any?> { e ->
            e.onNext(DBRecordHelper.getInstance().getDb().dappDetailDao().updateAll(detail))
            e.onComplete()
        }
        // The database update feeds this subject, and only the subscription to the subject is
        // registered. The emitted update result is ignored, and errors go to errorPrinterI.
        val subject = ReplaySubject.create<Any?>()
        Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        addSubscription(subject.subscribe(Functions.emptyConsumer(), errorPrinterI, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the cached zipped result once the view model is cleared.
        state = null
    }

}
