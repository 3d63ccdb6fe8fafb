/*
 * Success flag and message; both have defaults, so either may be omitted when constructing.
 */
package com.soldedex.iso.netcore.bean.tron.bean

data class CommonResponse(
    val success: Boolean = false,
    val message: String = ""
)
