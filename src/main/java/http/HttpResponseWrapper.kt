package http

import okhttp3.ResponseBody
import retrofit2.Response

/** The parts of a Retrofit [Response] that ApiResponse.fromResponse reads. */
class HttpResponseWrapper<T>(response: Response<T>) {

    val isSuccessful: Boolean = response.isSuccessful

    val body: T? = response.body()

    val errorBody: ErrorBody? = response.errorBody()?.let { ErrorBody(it) }

    val raw: okhttp3.Response = response.raw()

    class ErrorBody(private val body: ResponseBody) {
        /** The error body as text; read once. */
        fun errorText(): String? = body.use { it.string() }
    }
}
