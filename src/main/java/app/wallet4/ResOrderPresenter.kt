/*
 * Presenter for the resource order list, keeping paging values and the loaded orders. loadOrders
 * runs an Observable on the io scheduler and passes its events through a ReplaySubject to the
 * result and error callbacks.
 */
package app.wallet4

import callbacks.MultiCallback
import com.soldedex.iso.netcore.bean.ResOrder
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IResOrderView

class ResOrderPresenter : BasePresenter<IResOrderView>() {
    var pageNo = 1
    var pageSize = 15
    val orders = ArrayList<ResOrder>()
    fun loadOrders() {
        // The ReplaySubject buffers every event, so the subscription made below still receives
        // items emitted before it was attached.
        val subject = io.reactivex.subjects.ReplaySubject.create<String>()
        io.reactivex.Observable.create(
                ActivityTransferDetailsBinding.INSTANCE
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Results go to MultiCallback 20 and errors to TaskDispatcher 12.
        val disposable = subject.subscribe(MultiCallback(this, 20), TaskDispatcher(this, 12), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }

    override fun onBindView() {
    }

    override fun onDetachView() {

    }
}
