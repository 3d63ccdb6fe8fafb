package app.api

import com.soldedex.iso.netcore.api3.ApiResponse

/** A request that failed: a non-2xx status or a network error, told by [message]. */
class ApiError<T>(val message: String) : ApiResponse<T>()
