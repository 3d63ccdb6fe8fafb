package app.tools

import androidx.lifecycle.LiveData
import app.api.NetworkBoundResource
import app.api.Resource
import app.api.ResultStatus
import app.runner.Router
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.TickerTagBean

/**
 * The market tab tags: the cached copy at once (LOADING), then the server's list, saved to the
 * cache and published from it (SUCCESS); on a failed request the cached copy stays (ERROR).
 */
open class AddressFetchSource(private val router: Router) :
    NetworkBoundResource<AppCacheTable, BaseRes<MutableList<TickerTagBean>>>() {

    val liveData: LiveData<Resource<AppCacheTable>> get() = result

    override fun saveCallResult(item: BaseRes<MutableList<TickerTagBean>>) = router.saveTags(item)

    /** Holds null until a copy is cached. */
    @Suppress("UNCHECKED_CAST")
    override fun loadFromDb(): LiveData<AppCacheTable> = router.cachedTags() as LiveData<AppCacheTable>

    override fun onDbValue(it: Any?) = setResultIfChanged(Resource(ResultStatus.LOADING, it as AppCacheTable?))

    override fun createCall(): LiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>> = router.fetchTags()
}
