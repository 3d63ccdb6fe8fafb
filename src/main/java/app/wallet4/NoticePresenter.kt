/*
 * Fetches one page of system notices for an ISystemNoticeView. loadNotices sends page, pageSize
 * and a fixed third argument 2, calls on an IO thread and delivers on the main thread. Results go
 * to ViewActionConsumer key 16 and errors to CallbackDispatcher key 19.
 */
package app.wallet4

import app.api2.ApiServiceHolder
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ISystemNoticeView

class NoticePresenter : BasePresenter<ISystemNoticeView>() {

    val notices = ArrayList<SystemNoticeBean>()

    /**
     * Both values are read when loadNotices runs. Change page first to fetch another page;
     * it starts at 1.
     */
    var page: Int = 1
    /**
     * Sent with every request; 15 unless changed before loadNotices.
     */
    var pageSize: Int = 15

    override fun onBindView() {
    }

    fun loadNotices() {
        val disposable = ApiServiceHolder.getApiService().getSystemNotices(page, pageSize, 2)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ViewActionConsumer(this, 16),
                        CallbackDispatcher(this, 19),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }


    override fun onDetachView() {
    }

}
