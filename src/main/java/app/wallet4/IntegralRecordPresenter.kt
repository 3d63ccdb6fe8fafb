/*
 * Loads the current score when a view binds and pages of score records on request, running each
 * request on the IO scheduler and delivering results on the main thread. Each subscription is
 * registered with addDisposable so the presenter owns its lifetime.
 */
package app.wallet4

import app.api2.ApiServiceHolder
import app.dialog3.LoadingDialog
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IIntegralRecordView
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class IntegralRecordPresenter : BasePresenter<IIntegralRecordView>() {

    private var mMapParams: HashMap<String, String> = HashMap()

    fun loadRecords(i: Int) {
        val dialog = LoadingDialog(getView()?.getContext(), "record")
        dialog.show()
        // Requests page i with a page size of 100; CallbackDispatcher with 7 takes results and
        // ChainAccountList with 20 takes errors.
        val disposable = ApiServiceHolder.getApiService().getScoreRecords(i, 100)
            .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 7), ChainAccountList(this, 20))
        addDisposable(disposable)
    }

    override fun onBindView() {
        // Skips the request entirely when there is no view or no context.
        if (getView() != null && getView()!!.getContext() != null) {
            val b = ApiServiceHolder.getApiService().getScore()
            // subscribeOn still applies after observeOn, so the request runs on IO while the
            // result reaches IntegralRecordConsumer on the main thread.
            val disposable = b.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(IntegralRecordConsumer(this, 0), ErrorHandlers.printErrorHandler)
            addDisposable(disposable)
        }
    }

    override fun onDetachView() {

    }
}
