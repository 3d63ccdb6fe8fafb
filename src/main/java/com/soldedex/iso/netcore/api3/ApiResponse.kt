/*
 * Turns an HTTP call result into an ApiResponse, which is either an ApiSuccess holding the body or
 * an ApiError holding a message. fromResponse handles a finished call and fromError handles a
 * thrown exception. quickBody and quickErrorMessage read back whichever side is present. Side
 * effects on stored preferences and event channels happen only on successful HTTP responses whose
 * body is a BaseRes.
 */
package com.soldedex.iso.netcore.api3

import androidx.annotation.Keep
import app.api.ApiError
import app.api.ApiSuccess
import com.soldedex.iso.netcore.base.BaseRes
import com.jeremyliao.liveeventbus.LiveEventBus
import app.wallet.api.ApiErrors
import http.HttpResponseWrapper
import app.prefs.PreferenceStore

@Keep
open class ApiResponse<T> {

    companion object {
        fun <T> fromResponse(response: HttpResponseWrapper<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val data = response.body
                val success = ApiSuccess(data)
                if (data is BaseRes<*>) {
                    val errorCode = data.code
                    // An auth error code blanks both stored tokens and posts an empty string on
                    // "login_state" so observers see a logged-out state; the response is still
                    // returned as a success.
                    if (ApiErrors.isAuthError(errorCode)) { //登陆失效
                        PreferenceStore.put("key_user_token", "")
                        LiveEventBus.get("login_state", String::class.java)
                            .post("") //失效为空
                        PreferenceStore.put("key_token", "")
                    } else if (ApiErrors.blockedCodes.contains(errorCode)) {
                        PreferenceStore.put("key_exchange", "")
                        LiveEventBus.get("observe_exchange", String::class.java)
                            .post("")
                    }
                }
                success
            } else {
                val message = response.errorBody?.errorText()
                // An empty or missing error-body text falls back to the raw response message, and
                // then to "unknown error" if that is null.
                val actualMessage =
                    if (message.isNullOrEmpty()) {
                        response.raw.message
                    } else {
                        message
                    }
                ApiError(actualMessage ?: "unknown error")
            }
        }

        fun <T> fromError(error: Throwable): ApiError<T> {
            return ApiError(error.message ?: "unknown error")
        }
    }


    /**
     * Gives null for an ApiError; quickErrorMessage likewise gives "" for an ApiSuccess.
     */
    fun quickBody(): T? {
        return (this as? ApiSuccess)?.body
    }

    fun quickErrorMessage(): String {
        return (this as? ApiError)?.message ?: ""
    }

}
