package app.wallet4

import app.comparator.TickerStompClient
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher
import app.image.RxCallbacks
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationDetailView

class QuotationDetailPresenter : BasePresenter<IQuotationDetailView>() {
    /**
     * type goes to both ActionDispatcher and CallbackDispatcher. Results pass through the subject
     * so that the subscription added below is the one registered with addDisposable.
     */
    fun loadQuotation(code: String, type: String) {
        val subject = rb.d<Any>(rb.d.c_2())
        sa.p_2.d(ActionDispatcher(code, type, 23))
            .q(qb.a_2.c)
            .l(ta.a_2.a())
            .c(subject)
        addDisposable(subject
            .o(
                CallbackDispatcher<Any>(this, type, 27), RxCallbacks.VARIANT_23,
                za.a_2.c,
                za.a_2.d))
    }

    /**
     * The ticker client connects on bind and disconnects on detach, so quotes stream only while a
     * view is attached.
     */
    override fun onBindView() {
        TickerStompClient.instance.connect()
    }

    override fun onDetachView() {
        TickerStompClient.instance.disconnect()
    }
}
