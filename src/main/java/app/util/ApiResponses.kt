package app.util

import app.api.ApiError
import app.api.ApiSuccess
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes

/**
 * The data of a backend answer that succeeded: a 2xx reply whose body has the success code (1000).
 * Any other answer, or a reply without data, gives null.
 */
fun <T> ApiResponse<BaseRes<T>>.dataOrNull(): T? {
    val body = (this as? ApiSuccess<BaseRes<T>>)?.body ?: return null
    return if (body.isSuccess) body.data else null
}

/** The server's message of an answer that failed: the body's message, or the transport error's. */
fun <T> ApiResponse<BaseRes<T>>.errorMessage(): String? =
    (this as? ApiSuccess<BaseRes<T>>)?.body?.message ?: (this as? ApiError<BaseRes<T>>)?.message
