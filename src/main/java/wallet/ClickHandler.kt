/*
 * Handles clicks for PersonalFragment by type: 0 starts a query on the io scheduler through the
 * BalanceViewModel and feeds its results, passed through a replay subject, to ChainAccountList;
 * any other type navigates with ARouter to a fixed dapp route with a url extra.
 */
package wallet

import android.view.View
import app.wallet4.BalanceViewModel
import app.wallet4.ErrorHandlers
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList

internal class ClickHandler(val host: PersonalFragment,
                            val type: Int)
    : View.OnClickListener
{
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val presenter = host.viewModel as BalanceViewModel
                // A ReplaySubject keeps every emitted item, so its subscriber below still receives
                // values that arrive before it subscribes.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                // run the query on the io scheduler and deliver the result on the main thread
                io.reactivex.Observable.create(ErrorHandlers.printErrorHandlerH)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subject)
                // Results go to ChainAccountList and errors are printed.
                presenter.addSubscription(subject.subscribe(ChainAccountList(presenter, 23),
                        ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
            }
            else -> com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/main/activity/dapp/api")
                    .withString("url", "https://shop.example")
                    .navigation()
        }
    }
}
