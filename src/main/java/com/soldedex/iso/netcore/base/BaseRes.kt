/*
 * Generic envelope for a server reply with a payload, an error payload and several message fields;
 * ApiResponse.fromResponse reads code to detect auth and blocked codes.
 */
package com.soldedex.iso.netcore.base

import androidx.annotation.Keep
import com.soldedex.iso.netcore.api3.EmptyStringAsNullTypeAdapter
import com.google.gson.annotations.JsonAdapter

@Keep
open class BaseRes<T> {
    @JvmField
    @JsonAdapter(EmptyStringAsNullTypeAdapter::class)
    var data: T? = null
    @JvmField
    var errorData: T? = null
    @JvmField
    val status = 500
    @JvmField
    var code: Int = 1000
    @JvmField
    var message: String = ""
    @JvmField
    var errorMessage: String = ""
    @JvmField
    var msg: String = ""

    /**
     * code starts at 1000, so an instance whose code is never set reports success.
     */
    val isSuccess: Boolean
        get() = code == 1000

    /**
     * The reified T here shadows the class's T and yields the call-site type argument's class.
     */
    inline fun <reified T> getTClass(): Class<T> {
        return T::class.java
    }

    override fun toString(): String {
        return "[code:${code}===message:${message}===data:${data}===errorData:${errorData}]"
    }


}
