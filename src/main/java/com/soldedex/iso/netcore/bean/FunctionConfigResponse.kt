/*
 * Wraps a single required list of strings named buyRegistrationCode.
 */
package com.soldedex.iso.netcore.bean

data class FunctionConfigResponse(
    val buyRegistrationCode: List<String>
)
