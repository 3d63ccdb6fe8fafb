package app.viewmodel

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.ApiServiceHolder
import app.tron.BaseViewModel
import com.soldedex.iso.netcore.bean.NewsBean
import app.util.dataOrNull
import app.wallet4.errorPrinterA

class NewsViewModel(application: Application) : BaseViewModel(application){
    var newsList = MutableLiveData<List<NewsBean>>()
    var latestNews = MutableLiveData<List<NewsBean>>()
    var isLoading = MutableLiveData<Boolean>()
    var pageIndex=1
    /**
     * The pageIndex parameter shadows the property, which this call never updates. The page size
     * is fixed at 20, and action is handed to the result callback.
     */
    fun loadNews(pageIndex:Int,action:String) {
        addSubscription(ApiServiceHolder.getApiService().getNewsFlashes(pageIndex, 20).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNewsLoaded(action, it.dataOrNull()) },errorPrinterA,Functions.EMPTY_ACTION,Functions.emptyConsumer()))
    }

    /**
     * A news page (the merged CallbackDispatcher2 kind 25, written here): "refresh" replaces newsList, any other action
     * fills latestNews; the page index and the has-more flag come from the page. No page changes nothing.
     */
    private fun onNewsLoaded(action: String, bean: com.soldedex.iso.netcore.bean.NewsPageBean?) {
        if (bean == null) return
        pageIndex = bean.pageNum
        bean.list?.let { if (action == "refresh") newsList.value = it else latestNews.value = it }
        isLoading.postValue(bean.hasNextPage)
    }
}
