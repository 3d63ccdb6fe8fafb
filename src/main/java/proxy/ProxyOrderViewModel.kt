/*
 * Holds the package order lists for LoadLatestOrdersAction and LoadPagedOrdersAction, which share
 * page and pageSize.
 */
package proxy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.ProxyOrderInfo

class ProxyOrderViewModel : ViewModel() {

    val latestOrders = MutableLiveData<DataResult<List<ProxyOrderInfo>>>()
    val pagedOrders = MutableLiveData<DataResult<List<ProxyOrderInfo>>>()

    /**
     * Last page loaded; the next paged request asks for page + 1.
     */
    var page: Int = 1
    val pageSize = 20
}
