/*
 * Reports a transfer's outcome: success flag, hint text, code, time and transaction id.
 */
package com.soldedex.iso.netcore.bean

class TransferAccountsReturnBean {
    var time: String? = ""
    var transactionId: String? = ""
    var isSuccess = false
    var contentHint = ""
    /**
     * Starts at -1, with isSuccess false, until a result is assigned.
     */
    var code = -1
}
