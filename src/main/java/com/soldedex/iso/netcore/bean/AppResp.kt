/*
 * Like AppRes but adds status and msg beside message; status and code both default to 500.
 */
package com.soldedex.iso.netcore.bean

data class AppResp<T>(
    val status: Int = 500,
    val code: Int = 500,
    val data: T? = null,
    var relData: T? = null,
    val msg: String = "",
    val message: String = ""
)
