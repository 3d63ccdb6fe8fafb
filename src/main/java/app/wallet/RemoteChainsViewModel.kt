/*
 * Holds the loading flag and the filtered chain list that FetchRemoteChainsCoroutine posts for the
 * remote chains screen.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import com.soldedex.iso.netcore.bean.CustomNetworkChainInfo

class RemoteChainsViewModel(application: Application) : BaseViewModel(application) {

    val loading = MutableLiveData<Boolean>()
    val chains = MutableLiveData<List<CustomNetworkChainInfo>>()
}
