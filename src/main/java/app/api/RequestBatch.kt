/*
 * Runs every ApiCall in the list, in order, on an IO thread, and passes all results in the same
 * order to callback on the main thread. If any call throws, the remaining calls are skipped and
 * onError receives that error. callback is lateinit and must be set before subscribe().
 */
package app.api

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RequestBatch(private val calls: ArrayList<ApiCall<*>>) {

    lateinit var callback: ResultCallback

    interface ResultCallback {
        fun onSuccess(data: List<Any?>)
        fun onError(error: Throwable)
    }

    private val disposables = CompositeDisposable()

    fun subscribe() {
        disposables.add(
            Observable.just(calls)
                .map { list -> list.map { it.execute() } }
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 请求全部完成
                    callback.onSuccess(it)
                }, {
                    // 有任一请求出错
                    callback.onError(it)
                })
        )
    }
}
