/*
 * Submits the junior KYC identifier and content to the API with the stored token, then reports the
 * outcome on the activity. On success it shows a toast and finishes the activity. On failure it
 * dismisses the loading dialog and shows the server's message, or a generic failure text when no
 * message exists. The private extension below picks that message from either response shape.
 */
package app.listener

import app.api2.ApiServiceHolder
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.api.ApiError
import app.api.ApiSuccess
import app.util.dataOrNull
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.JuniorCertificationActivity

class CertificationSubmitCoroutine(val identifier: String, val content: String, val activity: JuniorCertificationActivity) {

    /**
     * 提交初级KYC
     */
    suspend operator fun invoke() {
        val result = ApiServiceHolder.apiService.submitJuniorAuth(
            identifier,
            content,
            PreferenceStore.get("key_token", "") as String
        ).await()
        // Success means only that the response carries data, so a response with a body but no data
        // still takes the failure branch.
        if (result.dataOrNull() != null) {
            ToastHelper.getInstance().showText(activity.getString(R.string.sumbmit_success))
            activity.finish()
        } else {
            (activity.loadingDialog as LoadingDialog).dismiss()
            // The message comes from the success body first and then from the error response, so
            // an empty or missing message from both falls back to the resource text.
            if (result.errorMessage().isNullOrEmpty()) {
                ToastHelper.getInstance().showText(activity.getString(R.string.sumbmit_fail))
            } else {
                ToastHelper.getInstance().showText(result.errorMessage())
            }
        }
    }

}

/** The server's message of an answer that failed: the body's message, or the transport error's. */
private fun <T> ApiResponse<BaseRes<T>>.errorMessage(): String? =
    (this as? ApiSuccess<BaseRes<T>>)?.body?.message ?: (this as? ApiError<BaseRes<T>>)?.message
