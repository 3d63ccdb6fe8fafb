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
        val subject = rb.d<String>(rb.d.c_2<String>())
        sa.p_2.d(
                ActivityTransferDetailsBinding.INSTANCE
        ).q(qb.a_2.c).l(ta.a_2.a()).c(subject)
        val disposable = subject.o(MultiCallback(this, 20), TaskDispatcher(this, 12), za.a_2.c, za.a_2.d)
        addDisposable(disposable)
    }

    override fun onBindView() {
        pageSize = 1
        loadOrders()
    }

    override fun onDetachView() {

    }
}
