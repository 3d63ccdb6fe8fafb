package app.wallet4

import android.webkit.URLUtil
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher
import app.image.RxCallbacks
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IFindSearchView

class SearchPresenter : BasePresenter<IFindSearchView>() {

    /**
     * Starts at -1, which is outside every index of searchResults.
     */
    var selectedIndex = -1

    val searchResults = ArrayList<CoinApp>()

    override fun onDetachView() {
    }

    override fun onBindView() {
    }

    /**
     * The subscription is kept in the presenter's disposables. Its outcome goes to
     * ErrorHandlers.ON_RECORD_SAVED.
     */
    private fun saveSearchRecord(searchData: DappSearchRecordTable) {
        val onSubscribe = SearchRecordOnSubscribe(searchData, 3)
        val subject = rb.d<Any>(rb.d.c_2<Any>())
        val observable = sa.p_2.d(onSubscribe)
        val scheduler = qb.a_2.c
        androidx.camera.core.impl.h_2.g(observable.q(scheduler), subject, scheduler)
            .l(ta.a_2.a())
            .o(ErrorHandlers.ON_RECORD_SAVED, RxCallbacks.VARIANT_16, za.a_2.c, za.a_2.d)
            .apply {
                addDisposable(this)
            }
    }

    fun openUrl(content: String) {
        val webUrl = URLUtil.isNetworkUrl(content).let {
            if (it) content else "http://$content"
        }
        b0.a_2.g().e("/main/activity/dapp/api")
            .withString("url", webUrl)
            .navigation(view?.context, object : NavCallback() {
                // A record is saved only once navigation arrives. It keeps both the raw input and
                // the resolved URL, stamped in milliseconds.
                override fun onArrival(postcard: Postcard) {
                    val searchData = DappSearchRecordTable(
                        0, "", content, System.currentTimeMillis(), webUrl
                    )
                    saveSearchRecord(searchData)
                }
            })
    }

    fun search(keyword: String?) {
        // The empty-result notice is cleared before every new search.
        view?.onDismissEmptySearchResult()
        // keyword may be null and is passed on as is.
        val onSubscribe = ActionDispatcher(keyword, this, 21)
        val subject = rb.d<Any>(rb.d.c_2<Any>())
        val observable = sa.p_2.d(onSubscribe)
        val scheduler = qb.a_2.c
        androidx.camera.core.impl.h_2.g(observable.q(scheduler), subject, scheduler)
            .l(ta.a_2.a())
            .o(
                CallbackDispatcher(this, keyword, 23),
                RxCallbacks.VARIANT_15,
                ActionRunnable2(this, 0),
                za.a_2.d
            ).let {
                addDisposable(it)
            }
    }

}
