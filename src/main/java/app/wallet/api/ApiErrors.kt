/*
 * Shared API error helpers: a JSON media type, a table of error codes, and the choice of which
 * message to show, which hides the text for authorization error codes.
 */
package app.wallet.api

import android.text.TextUtils
import com.soldedex.iso.netcore.base.BaseRes
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object ApiErrors {
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * authorize error code
     */
    val blockedCodes = intArrayOf(-9001, -9901, -9902, 9902)

    /**
     * get error message
     *
     * @param baseRes [BaseRes]
     */
    @JvmStatic
    fun getErrorMessage(baseRes: BaseRes<*>): String? {
        // Any of the five codes in isAuthError gives an empty string rather than null, so callers
        // show no text.
        return if (isAuthError(baseRes.code)) {
            ""
        } else {
            // TextUtils.isEmpty is true for null or "", so msg is used then, and msg may itself be
            // null.
            if (TextUtils.isEmpty(baseRes.message)) baseRes.msg else {
                baseRes.message
            }
        }
    }

    /**
     * authorize is error code
     *
     * @param errorCode error code
     */
    fun isAuthError(errorCode: Int): Boolean {
        return errorCode == -6001 || errorCode == -6101 || errorCode == -6102 || errorCode == -6103 || errorCode == -6104
    }

}
