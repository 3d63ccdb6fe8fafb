package app.wallet4

import android.util.Log
import app.api2.ApiServiceHolder
import app.dialog3.LoadingDialog
import callbacks.MultiCallback
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.ISystemNoticeDetailView

/**
 * Mode 0 loads one notice by the id in the view's bundle; any other mode delivers items to the
 * presenter through a subject.
 */
class SystemNoticePresenter(val mode: Int) : BasePresenter<IBaseView>(){
    var noticeId:Int? = null
    override fun onBindView() {

        when(mode){
            0 ->{
                // Bundle.getInt returns 0 for a missing key, so null here only means the view or
                // its bundle was null.
                noticeId = (getView() as ISystemNoticeDetailView?)?.getBundle()?.getInt("noticeId")
               if(noticeId==null){

                   Log.d("NoticeDetail","noticeDatail:null")
               }else{
                   LoadingDialog((getView() as ISystemNoticeDetailView?)?.context, "test").show()
                   var subscribe: ua.c_2? = ApiServiceHolder.getApiService().getNoticeDetail(noticeId.toString())
                       .b()
                       .q(qb.a_2.c)
                       .l(ta.a_2.a())
                       .o(NetworkSaveObservable(this,18), ActivityTransferDetailsBinding.loadError, za.a_2.c, za.a_2.d)
                   // The subscription is handed to the presenter rather than dropped, so it is
                   // held alongside its other disposables.
                   addDisposable(subscribe)
               }
            }
            else->{
                // the subject receives the stream first and is subscribed to afterwards
                val subject = rb.d<TokenTable>(rb.d.c_2())
                sa.p_2.d(EventRouter(this, 2))
                    .q(qb.a_2.c)
                    .l(ta.a_2.a())
                    .c(subject)
                var subscribe: ua.c_2? = subject.o(MultiCallback(this,22), SubscribeErrorAction.printError, za.a_2.c, za.a_2.d)
                addDisposable(subscribe)
            }
        }
    }

    override fun onDetachView() {
    }

}
