/*
 * Wraps a response whose untyped result sits beside a mutable typed relData.
 */
package com.soldedex.iso.netcore.bean

data class EtherBean<T>(
    val status: String = "1",
    val result: Any? = null,
    var relData: T? = null,
    val message: String = ""
)
