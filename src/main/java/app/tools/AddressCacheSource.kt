package app.tools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiSuccess
import app.api.NetworkBoundResource
import app.api.Resource
import app.api.ResultStatus
import app.runner.Router
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.TickerTagBean

/**
 * The market tab tags from the cache alone: no request is sent (the "call" answers at once with
 * nothing to save), so the cached copy is published as SUCCESS.
 */
class AddressCacheSource(private val router: Router) :
    NetworkBoundResource<AppCacheTable, BaseRes<MutableList<TickerTagBean>>>() {

    val liveData: LiveData<Resource<AppCacheTable>> get() = result

    override fun saveCallResult(item: BaseRes<MutableList<TickerTagBean>>) = router.saveTags(item)

    /** Holds null until a copy is cached. */
    @Suppress("UNCHECKED_CAST")
    override fun loadFromDb(): LiveData<AppCacheTable> = router.cachedTags() as LiveData<AppCacheTable>

    override fun onDbValue(it: Any?) = setResultIfChanged(Resource(ResultStatus.LOADING, it as AppCacheTable?))

    override fun createCall(): LiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>> =
        MutableLiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>>(ApiSuccess(null))
}
