/*
 * Owns RxJava disposables and Retrofit calls for a view model and releases them together when the
 * model is cleared: disposables are disposed, and calls not yet canceled are canceled. Calls are
 * only canceled if callers add them to tasks.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.Call

open class TaskViewModel(application: Application) : AndroidViewModel(application) {
    val disposables = CompositeDisposable()
    val tasks = arrayListOf<Call<*>>()

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
        tasks.forEach {
            if (!it.isCanceled) {
                it.cancel()
            }
        }
        tasks.clear()
    }

    fun addSubscription(disposable: Disposable?) {
        // A null argument throws here rather than being skipped.
        disposables.add(disposable!!)
    }

    /** The name the view models' callers use for addSubscription. */
    fun addDisposable(disposable: Disposable?) = addSubscription(disposable)
}
