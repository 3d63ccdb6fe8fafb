/*
 * Base for response beans with a code, message and error, where a non-null error means hasError is
 * true.
 */
package com.soldedex.iso.plugin.eos.presenter.bean

abstract class EOSAbstractRes {
    var code: Int = 0
        private set
    val message: String = ""
    var error: Error? = null
        private set

    fun hasError(): Boolean {
        return error != null
    }
}
