package app.wallet4

import app.api2.ApiServiceHolder
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ISystemNoticeView

class NoticePresenter : BasePresenter<ISystemNoticeView>() {

    val notices = ArrayList<SystemNoticeBean>()

    /**
     * Both values are read when loadNotices runs. Change pageNumber first to fetch another page;
     * it starts at 1.
     */
    var pageNumber: Int = 1
    var pageSize: Int = 15

    override fun onBindView() {
    }

    fun loadNotices() {
        val disposable = ApiServiceHolder.getApiService().getNotices(pageNumber, pageSize, 2)
                .b()
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .o(ViewActionConsumer(this, 16),
                        NetworkSaveObservable(this, 19),
                        za.a_2.c,
                        za.a_2.d)
        addDisposable(disposable)
    }


    override fun onDetachView() {
    }

}
