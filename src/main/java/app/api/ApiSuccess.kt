package app.api

import com.soldedex.iso.netcore.api3.ApiResponse

/** A response the server answered with a 2xx status; [body] is the parsed body (null for an empty one). */
class ApiSuccess<T>(val body: T?) : ApiResponse<T>()
