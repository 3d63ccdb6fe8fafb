/*
 * Callback pair for a chain result: transaction id on success, code and message on error.
 */
package com.soldedex.iso.plugin.eos.presenter.error

interface OnResultCall {
    fun onCall(transactionId: String)
    fun onErrorCall(code: Int, message: String?)
}
