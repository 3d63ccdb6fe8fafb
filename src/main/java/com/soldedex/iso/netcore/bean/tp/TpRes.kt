/*
 * Wraps a payload of type T with a result code and message. Only relData is mutable.
 */
package com.soldedex.iso.netcore.bean.tp

data class TpRes<T>(
    val result: Int = 0,
    val data: T? = null,
    var relData: T? = null,
    val message: String = ""
)
