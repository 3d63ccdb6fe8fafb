/*
 * Loads data for a selected DApp item off the main thread and then offers a scan options menu.
 * onItemSelected shows a loading dialog tagged "dappLoading", runs DataLoader on the io scheduler
 * and relays its events into a ReplaySubject observed on the main thread. A fresh
 * DappBridgeHandler consumes each item through accept, which dismisses the dialog by that same
 * tag. Both subscriptions and the menu's result subscription are handed to the fragment
 * presenter's disposables.
 */
package app.listener

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import app.callback.ActionDispatcher
import app.dialog.ScanOptionsFragment
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.wallet4.DataLoader
import app.wallet4.ErrorDispatcher
import io.solvotec.application.view.widget.DappWebView

class DappBridgeHandler(val mDAppFragment: DAppFragment) : DappWebView.OnItemSelectedListener,
    io.reactivex.functions.Consumer<Any> {
    override fun onItemSelected(type: String) {
        LoadingDialog(mDAppFragment.activity, "dappLoading").show()
        // A ReplaySubject replays earlier events, so the second subscription still receives items
        // emitted before it attaches.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        mDAppFragment.presenter.addDisposable(io.reactivex.Observable.create(DataLoader(type, 3))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject::onNext, subject::onError, subject::onComplete))
        mDAppFragment.presenter.addDisposable(subject.subscribe(
            DappBridgeHandler(mDAppFragment),
            ErrorDispatcher.DAPP_LOADING_ERROR_A,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        ))
    }

    override fun accept(t: Any) {
        val pair = t as Pair<*, *>
        val (tipDapp, type) = pair
        DialogManager.getInstance().dismissByTag("dappLoading")
        if (tipDapp != null) {
            // Each item must be a Pair, or the cast throws. No menu opens when the first element
            // is null, and the scan option is enabled only when the second element is a non-empty
            // CharSequence.
            val isShowScan = (type as CharSequence).isNotEmpty()
            ScanOptionsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isShowScan", isShowScan)
                }
            }.showForResult(mDAppFragment.parentFragmentManager, "menuDialog").subscribe(
                ActionDispatcher(mDAppFragment, pair, 21)
            ).let { mDAppFragment.presenter.addDisposable(it) }
        }
    }
}
