package app.wallet4

import app.image.RxCallbacks
import app.search.TickerSearchEmitter
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationSearchView
import com.soldedex.iso.plugin.okex.presenter.OkexBalanceHandler

/**
 * 说明: 搜索
 */
class QuotationSearchPresenter : BasePresenter<IQuotationSearchView>() {

    /**
     * pageSize and pageIndex are not read by any method in this class.
     */
    private var pageSize = 20
    private var pageIndex = 1

    /**
     * onError receives only the throwable's message, which can be null.
     */
    fun searchTicker(code: String, onSuccess: (data: TickerBean) -> Unit, onError: (message: String?) -> Unit) {
        // 结果先在 io 线程发射到 subject，再在主线程回调
        val subject = rb.d<TickerBean>(rb.d.c_2())
        sa.p_2.d(androidx.constraintlayout.core.state.d(code, 5))
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .c(subject)
        val disposable = subject.o({ onSuccess(it) }, { onError(it.message) }, za.a_2.c, za.a_2.d)
        addDisposable(disposable)
    }


    fun searchByContent(content: String) {
        val subject = rb.d<List<TickerBean>>(rb.d.c_2())
        sa.p_2.d(TickerSearchEmitter(content, this, 28))
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .c(subject)
        // The integer passed to each shared callback class tells its instances apart;
        // PermissionMapLambda with 1 receives search errors here, and with 0 receives the list in
        // onBindView.
        val disposable = subject.o(
                OkexBalanceHandler(this, 26),
                PermissionMapLambda(this, 1),
                za.a_2.c,
                za.a_2.d
        )
        addDisposable(disposable)
    }

    fun loadAllTickers() {
        val subject = rb.d<List<TickerBean>>(rb.d.c_2())
        sa.p_2.d(TraceLogger.ALL_TICKERS_SOURCE)
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .c(subject)
        val disposable = subject.o(
                SearchResultCallback(this, 0),
                NetworkSaveObservable(this, 9),
                za.a_2.c,
                za.a_2.d
        )
        addDisposable(disposable)
    }

    override fun onDetachView() {

    }

    /**
     * Each bind starts the string-list load and then the full ticker load, so both subscriptions
     * are open at once.
     */
    override fun onBindView() {
        val subject = rb.d<List<String>>(rb.d.c_2())
        sa.p_2.d(RxCallbacks.VARIANT_27)
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .c(subject)
        val disposable = subject.o(PermissionMapLambda(this, 0), SearchResultCallback(this, 1), za.a_2.c, za.a_2.d)
        addDisposable(disposable)
        loadAllTickers()
    }
}
