/*
 * Stamps a customer action with its exit time and uploads it as a JSON log request through the
 * shared API service, suspending until the call returns.
 */
package app.listener

import app.api2.ApiServiceHolder
import app.util.AppUtils
import app.util.GsonUtils
import app.wallet.api.ApiErrors
import com.soldedex.iso.netcore.bean.CustomerAction
import com.soldedex.iso.netcore.bean.UploadLogRequest
import io.solvotec.application.view.activity.DAppApiActivity
import okhttp3.RequestBody.Companion.toRequestBody

class ActionLogUploadCoroutine(private val action: CustomerAction, private val activity: DAppApiActivity) {

    suspend fun upload() {
        // The exit time is the current epoch milliseconds, formatted by AppUtils.data2StrTime at
        // the moment upload runs.
        action.exitTime = AppUtils.data2StrTime(System.currentTimeMillis())
        // Each request carries only this one action, with the presenter's contract actions.
        val uploadLogs = arrayListOf(action)
        val json = GsonUtils.toJson(UploadLogRequest(DAppApiActivity.presenterOf(activity).contractActions, uploadLogs))
        val request = json.toRequestBody(ApiErrors.jsonMediaType)
        // Nothing here catches errors from the call or reads its response.
        ApiServiceHolder.apiService.uploadLogs(request).await()
    }

}
