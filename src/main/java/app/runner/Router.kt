package app.runner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiServiceHolder
import app.util.AppUtils
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.TickerTagBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The market screen's tab tags: the server's list (ApiService.getTickerTags) and the copy kept in
 * the app cache under [TAGS_KEY], which the market tabs are built from.
 */
class Router {

    /** The cached row, updated whenever the cache is written. */
    fun cachedTags(): LiveData<AppCacheTable?> =
        DBRecordHelper.getInstance().db.appCacheDao().getValueLiveData(TAGS_KEY)

    /** Asks the server for the tags off the main thread; the answer arrives in the returned LiveData. */
    fun fetchTags(): LiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>> {
        val answer = MutableLiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>>()
        GlobalScope.launch(Dispatchers.IO) {
            answer.postValue(ApiServiceHolder.apiService.getTickerTags().execute())
        }
        return answer
    }

    /** Keeps the server's tag list (the response's data) as the cached copy. */
    fun saveTags(response: BaseRes<MutableList<TickerTagBean>>) {
        val tags = response.data ?: return
        AppCacheTable(key = TAGS_KEY, value = AppUtils.gson.toJson(tags)).put()
    }

    companion object {
        const val TAGS_KEY = "ticker_tags"
    }
}
