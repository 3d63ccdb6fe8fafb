/*
 * Loads data for the view once it binds, and the mode chosen at construction selects the path.
 * Mode 0 reads a notice id from the view's bundle and, if present, fetches that notice's detail on
 * the io scheduler, delivering it on the main thread to CallbackDispatcher 18. Any other mode runs
 * EventRouter 2 the same way through a ReplaySubject into MultiCallback 22. Both subscriptions are
 * registered with addDisposable.
 */
package app.wallet4

import android.util.Log
import app.api2.ApiServiceHolder
import app.dialog3.LoadingDialog
import callbacks.MultiCallback
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.ISystemNoticeDetailView

class SystemNoticePresenter(val mode: Int) : BasePresenter<IBaseView>(){
    var noticeId:Int? = null
    /** The token the detail screen (mode 1) shows; set when it is loaded (MultiCallback 22). */
    var tokenInfo: TokenTable? = null
    override fun onBindView() {

        when(mode){
            0 ->{
                // Bundle.getInt returns 0 for a missing key, so noticeId is null only when the
                // view or its bundle is null.
                noticeId = (getView() as ISystemNoticeDetailView?)?.getBundle()?.getInt("noticeId")
               if(noticeId==null){

                   Log.d("NoticeDetail","noticeDatail:null")
               }else{
                   LoadingDialog((getView() as ISystemNoticeDetailView?)?.getContext(), "test").show()
                   // The id is sent as its string form, and errors go to testErrorHandler.
                   var subscribe: io.reactivex.disposables.Disposable = ApiServiceHolder.getApiService().getSystemNoticeDetail(noticeId.toString())
                       .toObservable()
                       .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                       .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(CallbackDispatcher(this,18), testErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                   addDisposable(subscribe)
               }
            }
            else->{
                // the subject receives the stream first and is subscribed to afterwards
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(EventRouter(this, 2))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subject)
                // ReplaySubject buffers every item, so anything EventRouter emitted before this
                // subscription still reaches MultiCallback 22.
                var subscribe: io.reactivex.disposables.Disposable = subject.subscribe(MultiCallback(this,22), RxActionHandler.ERROR_PRINTER_0, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                addDisposable(subscribe)
            }
        }
    }

    override fun onDetachView() {
    }

}
