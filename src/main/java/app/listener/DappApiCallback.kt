/*
 * Loads a QR image for a URL chosen in the DApp web view, then offers scan options once the image
 * arrives. onItemSelected shows a loading dialog tagged dappLoading and runs TickerQrSubscriber on
 * the io scheduler. A ReplaySubject carries the result to accept on the main thread, and the
 * subscription is registered with the activity.
 */
package app.listener

import android.graphics.Bitmap
import android.os.Bundle
import app.dialog.ScanOptionsFragment
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.wallet4.MultiTaskSubscriber
import app.wallet4.WalletActionHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.widget.DappWebView

/**
 * Acts both as the web view's item listener and as the success consumer of the subscription it
 * creates.
 */
class DappApiCallback(val activity: DAppApiActivity) : DappWebView.OnItemSelectedListener, Consumer<Any> {

    override fun onItemSelected(url: String) {
        val callback = this
        LoadingDialog(activity, "dappLoading").show2()
        val source = Observable.create(TickerQrSubscriber(url))
        // The subject replays what it has received, so the subscriber attached just after still
        // gets every pair.
        val subject = ReplaySubject.create<Pair<Bitmap?, String>>()
        // Work runs on the io scheduler and results arrive on the main thread, so accept
        // can touch dialogs and fragments.
        source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe(
            callback,
            MultiTaskSubscriber.DAPP_LOADING_ERROR_HANDLER_B,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        activity.addDisposable(disposable)
    }

    override fun accept(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val pair = value as Pair<Bitmap?, String>
        DialogManager.getInstance().dismiss("dappLoading")
        // With a null bitmap, accept only closes the loading dialog.
        if (pair.first != null) {
            // A string of length one or more sets isShowScan to true.
            val isShowScan = pair.second.length > 0
            val fragment = ScanOptionsFragment()
            val bundle = Bundle()
            bundle.putBoolean("isShowScan", isShowScan)
            fragment.arguments = bundle
            // The sheet's result goes to WalletActionHandler with kind 3 and the loaded pair.
            val callback = WalletActionHandler(activity, pair, 3)
            val disposable = fragment.showForResult(activity.supportFragmentManager, "menuDialog")
                .subscribe(callback)
            activity.addDisposable(disposable)
        }
    }
}
