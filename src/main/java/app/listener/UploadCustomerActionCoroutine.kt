/*
 * Stamps one customer action with its exit time and uploads it as a JSON log. The request also
 * carries the contract actions held by the owning fragment's presenter, and the call suspends
 * until the server replies.
 */
package app.listener

import app.api2.ApiServiceHolder
import app.util.AppUtils
import app.wallet.api.ApiErrors
import app.util.GsonUtils
import app.wallet4.DAppApiPresenter
import com.soldedex.iso.netcore.bean.CustomerAction
import com.soldedex.iso.netcore.bean.UploadLogRequest
import okhttp3.RequestBody.Companion.toRequestBody

class UploadCustomerActionCoroutine(
    val action: CustomerAction,
    val owner: DAppFragment,
) {

    suspend operator fun invoke() {
        action.exitTime = AppUtils.data2StrTime(System.currentTimeMillis())
        val logs = arrayListOf(action)
        // The cast throws if the fragment's presenter is not a DAppApiPresenter.
        val json = GsonUtils.toJson(UploadLogRequest((owner.presenter as DAppApiPresenter).contractActions, logs))
        // The response is awaited but not checked.
        ApiServiceHolder.apiService.uploadLogs(json.toRequestBody(ApiErrors.jsonMediaType)).await()
    }

}
