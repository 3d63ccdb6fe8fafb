/*
 * Holds the loading and result state that a screen observes. showLoading, hideState, showError and
 * showSuccess post an ErrorResult with codes 1, 0, 2 and 3 to a lazily created state LiveData.
 * showDone posts 3 to a separate status LiveData.
 */
package app.tron

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel2.TaskViewModel
import state.ErrorResult

/**
 * VM层的基类
 */
abstract class BaseViewModel(application: Application) : TaskViewModel(application) {

    private var stateLiveData: MutableLiveData<ErrorResult>? = null
    var flagLiveData: MutableLiveData<Boolean>? = null
    private var statusLiveData: MutableLiveData<Int>? = null
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Created on the first call, so repeated calls return the same LiveData.
     */
    fun getStateLiveData(): MutableLiveData<ErrorResult>? {
        if (null == stateLiveData) {
            stateLiveData = MutableLiveData()
        }
        return stateLiveData
    }

    fun getStatusLiveData(): MutableLiveData<Int> {
        if (null == statusLiveData) {
            statusLiveData = MutableLiveData()
        }
        return statusLiveData!!
    }

    fun hideState() {
        postState(
            ErrorResult(
                0
            )
        )
    }

    fun showDone() {
        getStatusLiveData().postValue(3)
    }

    fun showLoading() {
        postState(ErrorResult(1))
    }

    /**
     * Resolves the string resource through the application, then posts code 2 with that text.
     */
    fun showError(msgRes: Int) {
        val message = getApplication<Application>().resources.getString(msgRes)
        postState(
            ErrorResult(
                2,
                message
            )
        )
    }

    /**
     * 显示执行成功的状态
     */
    fun showSuccess(msgRes: Int) {
        val message = getApplication<Application>().resources.getString(msgRes)
        postState(
            ErrorResult(
                3,
                message
            )
        )
    }

    /**
     * postValue can be called from any thread. Values posted before the main thread runs are
     * merged into the last one.
     */
    fun postState(errorResult: ErrorResult) {
        val liveData = getStateLiveData()
        liveData?.postValue(errorResult)
    }


}
