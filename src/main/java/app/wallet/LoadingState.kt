/*
 * Shares one process-wide loading flag as LiveData.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData

object LoadingState {

    val loadingLiveData = MutableLiveData<Boolean>()
}
