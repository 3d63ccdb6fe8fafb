package app.wallet4

import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationOptinalView
import callbacks.MultiCallback
import app.image.RxCallbacks

class QuotationOptionalPresenter : BasePresenter<IQuotationOptinalView>() {

    override fun onDetachView() {

    }

    /**
     * Quotations reload each time the view binds.
     */
    override fun onBindView() {
        loadQuotation()
    }

    //通过Subject订阅数据源，便于统一释放
    fun loadQuotation() {
        val subject = rb.d<Any>(rb.d.c_2<Any>())
        sa.p_2.d(RxCallbacks.OPTIONAL_SOURCE)
            .q(qb.a_2.c)
            .l(ta.a_2.a())
            .c(subject)
        // Success goes to MultiCallback with tag 18, errors to ErrorConsumer with tag 10.
        subject.o(MultiCallback(this, 18), ErrorConsumer(this, 10), za.a_2.c, za.a_2.d)
            .let { addDisposable(it) }
    }

    fun loadMaybeQuotation() {
        val maybe = eb.c_2<Any>(MaybeSources.OPTIONAL_MAYBE)
            .f(qb.a_2.c)
        val observer = eb.b_2<Any>(RxCallbacks.OPTIONAL_SUCCESS, ErrorLogHandler.LOG_ERROR)
        maybe.a(observer)
        // The observer itself is registered so it is disposed with the presenter's other
        // subscriptions.
        addDisposable(observer)
    }
}
