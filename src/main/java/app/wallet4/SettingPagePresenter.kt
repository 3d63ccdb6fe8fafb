package app.wallet4

import app.dialog3.ClickHandler2
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.SettingPasswordView

class SettingPagePresenter(val mode: Int): BasePresenter<IBaseView>() {

    override fun onBindView() {
        when (mode) {
            0 -> {
                val flowable = sa.g_2.d(TraceLogger.source, 2).s(
                    qb.a_2.c).m(
                    ta.a_2.a())
                db.j(flowable, TaskDispatcher(this, 19)).p(
                    TransferHistoryObserver(this), MultiTaskSubscriber.STACK_TRACE_PRINTER_E, za.a_2.c, db.s_2.INSTANCE)
            }
            else -> {
                (view as SettingPasswordView?)?.next?.setOnClickListener(ClickHandler2(this, 17))
            }

        }
    }

    override fun onDetachView() {

    }



}
