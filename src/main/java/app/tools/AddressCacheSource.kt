package app.tools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiSuccess
import app.runner.Router
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.TickerTagBean

/**
 * The market tab tags from the cache alone: no request is sent (the "call" answers at once with
 * nothing to save), so the cached copy is published as SUCCESS.
 */
class AddressCacheSource(router: Router) : AddressFetchSource(router) {

    override fun createCall(): LiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>> =
        MutableLiveData<ApiResponse<BaseRes<MutableList<TickerTagBean>>>>(ApiSuccess(null))
}
