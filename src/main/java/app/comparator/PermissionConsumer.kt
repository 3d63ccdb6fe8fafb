/*
 * Handles the result of a permission-warning check. When enabled, it runs a WalletLoadTask on the
 * io scheduler, delivers its output on the Android main thread through a ReplaySubject to a
 * TaskHandler, and adds the subscription to the owning checker's disposables.
 */
package app.comparator

import android.content.Context
import app.dispatch.WalletLoadTask
import app.feature.TaskHandler
import app.wallet4.RxActionHandler

class PermissionConsumer(
    private val enabled: Boolean,
    private val owner: AccountPermissionChecker,
    private val code: Int,
    private val context: Context
) : io.reactivex.functions.Consumer<Boolean> {

    override fun accept(bool: Boolean) {

        // A disabled consumer starts no task and subscribes nothing.
        if (!enabled) {
            return
        }
        // The ReplaySubject keeps every emitted item, so the subscriber attached below misses none
        // that arrive first.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(WalletLoadTask(owner, code, 5))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        owner.disposables.add(
            subject.subscribe(
                TaskHandler(owner, context, 7),
                RxActionHandler.ERROR_PRINTER_0,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }
}
