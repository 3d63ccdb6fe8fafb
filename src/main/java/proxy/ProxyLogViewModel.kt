/*
 * Holds resource log state: RefreshProxyLogJob fills latestLogs and LoadProxyLogPageJob fills
 * pagedLogs.
 */
package proxy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.ProxyLogInfo

class ProxyLogViewModel : ViewModel() {

    val latestLogs = MutableLiveData<DataResult<List<ProxyLogInfo>>>()
    val pagedLogs = MutableLiveData<DataResult<List<ProxyLogInfo>>>()

    /**
     * Next page to request, set from the server's nextPage.
     */
    var page: Int = 1
    val pageSize = 20
}
