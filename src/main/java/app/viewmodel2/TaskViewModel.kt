package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ua.b_2
import ua.c_2

open class TaskViewModel(application: Application) : AndroidViewModel(application) {
    val disposables = b_2()
    val tasks = arrayListOf<mh.b_2<*>>()

    /**
     * Unfinished tasks are cancelled, then the list is cleared so none is handled twice.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.e()
        tasks.forEach {
            if (!it.l()) {
                it.cancel()
            }
        }
        tasks.clear()
    }

    fun addSubscription(disposable: c_2?) {
        // A null disposable throws here.
        disposables.b(disposable!!)
    }
}
