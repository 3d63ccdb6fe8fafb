/*
 * Response envelope with code defaulting to 500, payload and message; relData is the only
 * reassignable field.
 */
package com.soldedex.iso.netcore.bean

data class AppRes<T>(
    val code: Int = 500,
    val data: T? = null,
    var relData: T? = null,
    val message: String = ""
)
