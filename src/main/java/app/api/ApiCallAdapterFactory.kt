package app.api

import com.soldedex.iso.netcore.api3.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit service method return `ApiCall<ApiResponse<T>>`: the body is read as T and wrapped as an
 * [ApiResponse] when the call runs.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != ApiCall::class.java) return null
        check(returnType is ParameterizedType) { "ApiCall must be parameterized as ApiCall<ApiResponse<T>>" }
        val resultType = getParameterUpperBound(0, returnType)
        check(getRawType(resultType) == ApiResponse::class.java && resultType is ParameterizedType) {
            "ApiCall must be parameterized as ApiCall<ApiResponse<T>>"
        }
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any?, ApiCall<Any?>> {
            override fun responseType(): Type = bodyType

            @Suppress("UNCHECKED_CAST")
            override fun adapt(call: Call<Any?>): ApiCall<Any?> = ApiCall(call)
        }
    }
}
