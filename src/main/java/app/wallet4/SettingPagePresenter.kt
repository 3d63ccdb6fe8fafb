/*
 * Binds a settings page in one of two modes. Mode 0 streams items from TraceLogger.source on the
 * io scheduler, filters them on the main thread and feeds them to TransferHistoryObserver. Any
 * other mode only wires the password view's next button.
 */
package app.wallet4

import app.dialog3.ClickHandler2
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.SettingPasswordView

class SettingPagePresenter(val mode: Int): BasePresenter<IBaseView>() {

    override fun onBindView() {
        when (mode) {
            0 -> {
                val flowable = io.reactivex.Flowable.create(TraceLogger.source, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // Errors go to a stack trace printer, and items are requested without a limit.
                flowable.filter(TaskDispatcher(this, 19)).subscribe(
                    TransferHistoryObserver(this), MultiTaskSubscriber.STACK_TRACE_PRINTER_E, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
            }
            else -> {
                (view as SettingPasswordView?)?.next?.setOnClickListener(ClickHandler2(this, 17))
            }

        }
    }

    override fun onDetachView() {

    }



}
