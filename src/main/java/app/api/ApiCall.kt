package app.api

import com.soldedex.iso.netcore.api3.ApiResponse
import http.HttpResponseWrapper
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * What the Retrofit services of app.api2 return (made by [ApiCallAdapterFactory]): one request whose result is
 * always an [ApiResponse], [ApiSuccess] or [ApiError], never a thrown error. Each run sends the request anew.
 */
class ApiCall<R>(private val call: Call<Any?>) {

    /** Sends the request on the calling thread. */
    @Suppress("UNCHECKED_CAST")
    fun execute(): R {
        val response: ApiResponse<Any?> = try {
            ApiResponse.fromResponse(HttpResponseWrapper(call.clone().execute()))
        } catch (e: Exception) {
            ApiResponse.fromError(e)
        }
        return response as R
    }

    /** Sends the request on the IO dispatcher. */
    suspend fun await(): R = withContext(Dispatchers.IO) { execute() }

    /** Sends the request when subscribed to, on the subscriber's scheduler. */
    fun toObservable(): Observable<R> = Observable.fromCallable { execute() }
}
