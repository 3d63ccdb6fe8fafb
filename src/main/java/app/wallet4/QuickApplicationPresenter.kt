/*
 * After wallet initialisation, passes the wallet table and its network's token symbols to the
 * view, then loads the tool applications. ToolListObserver runs on the IO scheduler, and its
 * results arrive on the main thread through a ReplaySubject. TaskDispatcher(this, 9) consumes the
 * items and a shared handler consumes errors. Detaching the view runs ToolDataCleaner through
 * AppUtils.execute.
 */
package app.wallet4

import app.util.AppUtils
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.QuickApplicationView

class QuickApplicationPresenter : WalletPresenter<QuickApplicationView>() {
    override fun initWalletFinish() {
        getView()?.walletTable = pWalletTable
        getView()?.tokenTables = WalletUtil.getTokenSymbol(pWalletTable.networkId)
        loadToolApplications()
    }

    fun loadToolApplications() {
        val source = ToolListObserver(this)
        // A ReplaySubject buffers the emitted items and replays them to the subscriber attached
        // below.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        val disposable = subject.subscribe(
            TaskDispatcher(this, 9),
            SharedLambdas.TOOL_LIST_ERROR_HANDLER,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        // The subscription is added to the presenter's disposables.
        this.addDisposable(disposable)
    }

    override fun onDetachView() {
        // The base detach logic runs before the cleanup task is scheduled.
        super.onDetachView()
        AppUtils.execute(ToolDataCleaner(this))
    }


}
